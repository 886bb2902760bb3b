/*
 * Turns abstract blueprint cell kinds into concrete block states for six looks, one per village
 * biome plus a quartz look. forBiome picks the look, or null when the biome has no village tag,
 * and WellStructure stores the result by ordinal. stateFor then maps each cell's kind and variant
 * to a block for WellPiece. Lining, parapet and floor come from fixed pools indexed by variant
 * modulo pool size. Directional kinds use the variant directly as an index into a four-way
 * direction table. Everything else is one fixed block per style or shared by all styles.
 */
package com.welmevex.abandonedwell;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.Half;
import net.neoforged.fml.ModList;

/**
 * How a well looks in each village biome. Lining and parapet blocks are picked from a pool by variant,
 * so walls are a broken mix rather than one uniform material.
 */
public enum WellStyle {
    /**
     * Repeats in a pool act as weights. Here cobblestone holds 4 of the 10 lining slots, so it
     * appears for 4 of every 10 consecutive variants.
     */
    PLAINS(
            new Block[]{Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE,
                    Blocks.MOSSY_COBBLESTONE, Blocks.STONE_BRICKS, Blocks.MOSSY_STONE_BRICKS, Blocks.CRACKED_STONE_BRICKS,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS},
            new Block[]{Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE,
                    Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE,
                    Blocks.COBBLESTONE, Blocks.MOSSY_STONE_BRICKS},
            Blocks.OAK_LOG, Blocks.OAK_STAIRS, Blocks.OAK_PLANKS, Blocks.OAK_PLANKS),
    DESERT(
            new Block[]{Blocks.SANDSTONE, Blocks.SANDSTONE, Blocks.SANDSTONE, Blocks.SANDSTONE,
                    Blocks.CUT_SANDSTONE, Blocks.CUT_SANDSTONE, Blocks.SMOOTH_SANDSTONE, Blocks.SANDSTONE,
                    Blocks.CUT_SANDSTONE, Blocks.SANDSTONE},
            new Block[]{Blocks.SANDSTONE, Blocks.CUT_SANDSTONE, Blocks.SANDSTONE, Blocks.SMOOTH_SANDSTONE,
                    Blocks.SANDSTONE, Blocks.CUT_SANDSTONE, Blocks.SANDSTONE, Blocks.SANDSTONE,
                    Blocks.SMOOTH_SANDSTONE, Blocks.CUT_SANDSTONE},
            Blocks.CUT_SANDSTONE, Blocks.SANDSTONE_STAIRS, Blocks.SANDSTONE, Blocks.SMOOTH_SANDSTONE),
    SAVANNA(
            new Block[]{Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.STONE_BRICKS,
                    Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.CRACKED_STONE_BRICKS, Blocks.STONE_BRICKS,
                    Blocks.COBBLESTONE, Blocks.TERRACOTTA},
            new Block[]{Blocks.COBBLESTONE, Blocks.ACACIA_PLANKS, Blocks.COBBLESTONE, Blocks.ORANGE_TERRACOTTA,
                    Blocks.COBBLESTONE, Blocks.ACACIA_PLANKS, Blocks.COBBLESTONE, Blocks.TERRACOTTA,
                    Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE},
            Blocks.ACACIA_LOG, Blocks.ACACIA_STAIRS, Blocks.ACACIA_PLANKS, Blocks.ACACIA_PLANKS),
    TAIGA(
            new Block[]{Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.MOSSY_COBBLESTONE,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.MOSSY_STONE_BRICKS, Blocks.COBBLESTONE,
                    Blocks.COBBLESTONE, Blocks.CRACKED_STONE_BRICKS},
            new Block[]{Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.SPRUCE_PLANKS,
                    Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.COBBLESTONE,
                    Blocks.MOSSY_STONE_BRICKS, Blocks.COBBLESTONE},
            Blocks.SPRUCE_LOG, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_PLANKS, Blocks.SPRUCE_PLANKS),
    SNOWY(
            new Block[]{Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.STONE_BRICKS,
                    Blocks.COBBLESTONE, Blocks.CRACKED_STONE_BRICKS, Blocks.COBBLESTONE, Blocks.STONE_BRICKS,
                    Blocks.COBBLESTONE, Blocks.PACKED_ICE},
            new Block[]{Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.SNOW_BLOCK,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.SNOW_BLOCK,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS},
            Blocks.SPRUCE_LOG, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_PLANKS, Blocks.SNOW_BLOCK),
    /**
     * Not tied to any biome; forBiome returns it for every village biome when a particular mod is
     * loaded. Its cap is a light-giving sea lantern rather than a plain block.
     */
    FUTURE(
            new Block[]{Blocks.WHITE_CONCRETE, Blocks.WHITE_CONCRETE, Blocks.QUARTZ_BRICKS, Blocks.QUARTZ_BRICKS,
                    Blocks.SMOOTH_QUARTZ, Blocks.WHITE_CONCRETE, Blocks.QUARTZ_BLOCK, Blocks.QUARTZ_BRICKS,
                    Blocks.WHITE_CONCRETE, Blocks.SMOOTH_QUARTZ},
            new Block[]{Blocks.QUARTZ_BLOCK, Blocks.SMOOTH_QUARTZ, Blocks.WHITE_CONCRETE, Blocks.QUARTZ_BLOCK,
                    Blocks.SMOOTH_QUARTZ, Blocks.WHITE_CONCRETE, Blocks.QUARTZ_BLOCK, Blocks.CHISELED_QUARTZ_BLOCK,
                    Blocks.SMOOTH_QUARTZ, Blocks.WHITE_CONCRETE},
            Blocks.QUARTZ_PILLAR, Blocks.QUARTZ_STAIRS, Blocks.SMOOTH_QUARTZ, Blocks.SEA_LANTERN);

    /**
     * Clockwise from north, so variant 0 to 3 means north, east, south and west wherever a kind
     * uses a facing.
     */
    private static final Direction[] DIRS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    /**
     * Shared by all styles for FLOOR and TUNNEL cells, so floors do not change with the biome.
     */
    private static final Block[] FLOOR = {Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.STONE,
            Blocks.STONE_BRICKS, Blocks.CRACKED_STONE_BRICKS, Blocks.COBBLESTONE, Blocks.STONE,
            Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.STONE};

    /**
     * Pools picked by variant modulo their length; the arrays are kept as passed, not copied.
     */
    private final Block[] lining, parapet;
    private final Block post;      // the roof posts
    private final Block stairs;    // pitched roof / awning
    private final Block roof;      // solid roof block
    private final Block cap;       // centre cap

    WellStyle(Block[] lining, Block[] parapet, Block post, Block stairs, Block roof, Block cap) {
        this.lining = lining;
        this.parapet = parapet;
        this.post = post;
        this.stairs = stairs;
        this.roof = roof;
        this.cap = cap;
    }

    /** The style for a village biome, finished in futuristic quartz when FuturaVillages is installed. */
    public static WellStyle forBiome(Holder<Biome> biome) {
        // Any one of the five village tags qualifies the biome, including the plains tag, which is
        // never tested again below.
        boolean village = biome.is(BiomeTags.HAS_VILLAGE_PLAINS) || biome.is(BiomeTags.HAS_VILLAGE_DESERT)
                || biome.is(BiomeTags.HAS_VILLAGE_SAVANNA) || biome.is(BiomeTags.HAS_VILLAGE_SNOWY)
                || biome.is(BiomeTags.HAS_VILLAGE_TAIGA);
        if (!village) {
            return null;
        }
        // Checked before the biome-specific tags, so with this mod present every village well uses
        // the quartz look.
        if (ModList.get().isLoaded("futuravillages")) {
            return FUTURE;
        }
        // A biome carrying several village tags gets the first match in this order: desert,
        // savanna, snowy, taiga.
        if (biome.is(BiomeTags.HAS_VILLAGE_DESERT)) {
            return DESERT;
        }
        if (biome.is(BiomeTags.HAS_VILLAGE_SAVANNA)) {
            return SAVANNA;
        }
        if (biome.is(BiomeTags.HAS_VILLAGE_SNOWY)) {
            return SNOWY;
        }
        if (biome.is(BiomeTags.HAS_VILLAGE_TAIGA)) {
            return TAIGA;
        }
        // Reached by biomes that have only the plains village tag.
        return PLAINS;
    }

    /**
     * variant must not be negative, because Java's % keeps the sign and a negative index throws.
     * Kinds that index DIRS directly also need variant to be 0 to 3.
     */
    public BlockState stateFor(WellBlueprint.Kind kind, int variant) {
        switch (kind) {
            case AIR:
                return Blocks.AIR.defaultBlockState();
            case LINING:
                // For example, variant 13 with a 10-entry pool gives index 3.
                return lining[variant % lining.length].defaultBlockState();
            case PARAPET:
                return parapet[variant % parapet.length].defaultBlockState();
            case POST:
                return post.defaultBlockState();
            case ROOF_FULL:
                return roof.defaultBlockState();
            case ROOF_CAP:
                return cap.defaultBlockState();
            case ROOF_STAIR:
                // Only the facing is set; stair half and shape keep their defaults.
                return stairs.defaultBlockState().setValue(StairBlock.FACING, DIRS[variant]);
            case COBWEB:
                return Blocks.COBWEB.defaultBlockState();
            case CHAIN:
                return Blocks.CHAIN.defaultBlockState();
            case TRAPDOOR_FLOOR:
                // Closed and bottom half, so the trapdoor lies flat at the bottom of its block.
                return Blocks.SPRUCE_TRAPDOOR.defaultBlockState().setValue(TrapDoorBlock.OPEN, false).setValue(TrapDoorBlock.HALF, Half.BOTTOM);
            case TRAPDOOR_WALL:
                // Open trapdoors stand upright, so this one stands against the side named by its
                // facing.
                return Blocks.SPRUCE_TRAPDOOR.defaultBlockState().setValue(TrapDoorBlock.FACING, DIRS[variant]).setValue(TrapDoorBlock.OPEN, true).setValue(TrapDoorBlock.HALF, Half.BOTTOM);
            case LADDER:
                return Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, DIRS[variant]);
            case BARREL:
                // Facing up, so the opening is on top.
                return Blocks.BARREL.defaultBlockState().setValue(BarrelBlock.FACING, Direction.UP);
            case FLOOR:
                return FLOOR[variant % FLOOR.length].defaultBlockState();
            case FLOOR_STONE:
                return Blocks.STONE.defaultBlockState();
            case PLATE:
                return Blocks.STONE_PRESSURE_PLATE.defaultBlockState();
            case TNT:
                return Blocks.TNT.defaultBlockState();
            case TUNNEL:
                // Uses the same pool and indexing as FLOOR, so a tunnel cell and a floor cell with
                // equal variants give the same block.
                return FLOOR[variant % FLOOR.length].defaultBlockState();
            case DOOR_LOWER:
                // Each door half comes from its own cell, so the two halves match only when both
                // cells carry the same variant.
                return door(variant, DoubleBlockHalf.LOWER);
            case DOOR_UPPER:
                return door(variant, DoubleBlockHalf.UPPER);
            case TORCH:
                return Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, DIRS[variant]);
            case DRIP_UP:
                // Each drip is a single tip block, pointing up here and down in the next case.
                return Blocks.POINTED_DRIPSTONE.defaultBlockState().setValue(PointedDripstoneBlock.TIP_DIRECTION, Direction.UP).setValue(PointedDripstoneBlock.THICKNESS, DripstoneThickness.TIP);
            case DRIP_DOWN:
                return Blocks.POINTED_DRIPSTONE.defaultBlockState().setValue(PointedDripstoneBlock.TIP_DIRECTION, Direction.DOWN).setValue(PointedDripstoneBlock.THICKNESS, DripstoneThickness.TIP);
            case LAVA:
                return Blocks.LAVA.defaultBlockState();
            // Any kind not listed above becomes air.
            default:
                return Blocks.AIR.defaultBlockState();
        }
    }

    /**
     * Both halves get the same fixed left hinge, closed and unpowered, so only dir and half vary.
     */
    private static BlockState door(int dir, DoubleBlockHalf half) {
        return Blocks.OAK_DOOR.defaultBlockState()
                .setValue(DoorBlock.FACING, DIRS[dir])
                .setValue(DoorBlock.HALF, half)
                .setValue(DoorBlock.HINGE, DoorHingeSide.LEFT)
                .setValue(DoorBlock.OPEN, false)
                .setValue(DoorBlock.POWERED, false);
    }
}
