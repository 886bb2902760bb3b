/*
 * Maps a biome to one of six block palettes and turns abstract blueprint kinds into concrete block
 * states. forBiome picks the palette from village biome tags. A loaded mod with a specific id
 * forces the FUTURE palette everywhere. stateFor takes a kind plus an integer variant. For palette
 * arrays the variant is reduced modulo the array length, and for directional kinds it is an index
 * into a four-direction table. A few blocks are looked up by registry id with fallbacks, so a
 * missing id degrades to another block instead of failing.
 */
package com.welmevex.abandonedwell;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.neoforged.fml.ModList;

/**
 * Palette for a well, chosen by the biome it belongs to.
 */
public enum WellStyle {

    /**
     * The constructor arguments are, in order: lining, parapet, post, stairs, roof and cap.
     * Repeated entries weight the pick. Here cobblestone fills 4 of the 10 lining slots, so
     * variants ending in 0, 1, 2 or 8 yield it.
     */
    PLAINS(new Block[] {
                    Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE,
                    Blocks.MOSSY_COBBLESTONE, Blocks.STONE_BRICKS, Blocks.MOSSY_STONE_BRICKS,
                    Blocks.CRACKED_STONE_BRICKS, Blocks.COBBLESTONE, Blocks.STONE_BRICKS },
            new Block[] {
                    Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE,
                    Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE,
                    Blocks.COBBLESTONE, Blocks.MOSSY_STONE_BRICKS },
            Blocks.OAK_LOG, Blocks.OAK_STAIRS, Blocks.OAK_PLANKS, Blocks.OAK_PLANKS),

    DESERT(new Block[] {
                    Blocks.SANDSTONE, Blocks.SANDSTONE, Blocks.SANDSTONE, Blocks.SANDSTONE,
                    Blocks.CUT_SANDSTONE, Blocks.CUT_SANDSTONE, Blocks.SMOOTH_SANDSTONE, Blocks.SANDSTONE,
                    Blocks.CUT_SANDSTONE, Blocks.SANDSTONE },
            new Block[] {
                    Blocks.SANDSTONE, Blocks.CUT_SANDSTONE, Blocks.SANDSTONE, Blocks.SMOOTH_SANDSTONE,
                    Blocks.SANDSTONE, Blocks.CUT_SANDSTONE, Blocks.SANDSTONE, Blocks.SANDSTONE,
                    Blocks.SMOOTH_SANDSTONE, Blocks.CUT_SANDSTONE },
            Blocks.CUT_SANDSTONE, Blocks.SANDSTONE_STAIRS, Blocks.SANDSTONE, Blocks.SMOOTH_SANDSTONE),

    SAVANNA(new Block[] {
                    Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.STONE_BRICKS,
                    Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.CRACKED_STONE_BRICKS,
                    Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.TERRACOTTA },
            new Block[] {
                    Blocks.COBBLESTONE, Blocks.ACACIA_PLANKS, Blocks.COBBLESTONE, blk("orange_terracotta"),
                    Blocks.COBBLESTONE, Blocks.ACACIA_PLANKS, Blocks.COBBLESTONE, Blocks.TERRACOTTA,
                    Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE },
            Blocks.ACACIA_LOG, Blocks.ACACIA_STAIRS, Blocks.ACACIA_PLANKS, Blocks.ACACIA_PLANKS),

    TAIGA(new Block[] {
                    Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.MOSSY_COBBLESTONE,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.MOSSY_STONE_BRICKS, Blocks.COBBLESTONE,
                    Blocks.COBBLESTONE, Blocks.CRACKED_STONE_BRICKS },
            new Block[] {
                    Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.SPRUCE_PLANKS,
                    Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.COBBLESTONE,
                    Blocks.MOSSY_STONE_BRICKS, Blocks.COBBLESTONE },
            Blocks.SPRUCE_LOG, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_PLANKS, Blocks.SPRUCE_PLANKS),

    SNOWY(new Block[] {
                    Blocks.COBBLESTONE, Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.STONE_BRICKS,
                    Blocks.COBBLESTONE, Blocks.CRACKED_STONE_BRICKS, Blocks.COBBLESTONE, Blocks.STONE_BRICKS,
                    Blocks.COBBLESTONE, Blocks.PACKED_ICE },
            new Block[] {
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.SNOW_BLOCK,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.COBBLESTONE, Blocks.SNOW_BLOCK,
                    Blocks.COBBLESTONE, Blocks.STONE_BRICKS },
            Blocks.SPRUCE_LOG, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_PLANKS, Blocks.SNOW_BLOCK),

    /**
     * FUTURE is returned only when the mod check in forBiome passes. White concrete goes through
     * blk and falls back to stone, and the cap is a sea lantern rather than a roof block.
     */
    FUTURE(new Block[] {
                    blk("white_concrete"), blk("white_concrete"), Blocks.QUARTZ_BRICKS, Blocks.QUARTZ_BRICKS,
                    Blocks.SMOOTH_QUARTZ, blk("white_concrete"), Blocks.QUARTZ_BLOCK, Blocks.QUARTZ_BRICKS,
                    blk("white_concrete"), Blocks.SMOOTH_QUARTZ },
            new Block[] {
                    Blocks.QUARTZ_BLOCK, Blocks.SMOOTH_QUARTZ, blk("white_concrete"), Blocks.QUARTZ_BLOCK,
                    Blocks.SMOOTH_QUARTZ, blk("white_concrete"), Blocks.QUARTZ_BLOCK, Blocks.CHISELED_QUARTZ_BLOCK,
                    Blocks.SMOOTH_QUARTZ, blk("white_concrete") },
            Blocks.QUARTZ_PILLAR, Blocks.QUARTZ_STAIRS, Blocks.SMOOTH_QUARTZ, Blocks.SEA_LANTERN);

    /**
     * The order is clockwise from north. Any kind that uses the variant as an index here needs a
     * variant from 0 to 3, or the array access throws.
     */
    private static final Direction[] DIRS = { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };

    /**
     * This floor palette is shared by every style, and both FLOOR and TUNNEL draw from it.
     */
    private static final Block[] FLOOR = {
            Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.STONE, Blocks.STONE_BRICKS, Blocks.CRACKED_STONE_BRICKS,
            Blocks.COBBLESTONE, Blocks.STONE, Blocks.MOSSY_COBBLESTONE, Blocks.COBBLESTONE, Blocks.STONE };

    /**
     * The lining and parapet arrays must be non-empty, because stateFor divides by their length.
     */
    private final Block[] lining;
    private final Block[] parapet;
    private final Block post;
    private final Block stairs;
    private final Block roof;
    private final Block cap;

    /**
     * The arrays are stored as given, so every use of a constant reads the same array.
     */
    WellStyle(Block[] lining, Block[] parapet, Block post, Block stairs, Block roof, Block cap) {
        this.lining = lining;
        this.parapet = parapet;
        this.post = post;
        this.stairs = stairs;
        this.roof = roof;
        this.cap = cap;
    }

    /** The style for a village-biome well, or null where wells do not belong. */
    public static WellStyle forBiome(Holder<Biome> biome) {
        // A biome counts as a village biome if it carries any of the five village tags.
        boolean village = biome.is(BiomeTags.HAS_VILLAGE_PLAINS) || biome.is(BiomeTags.HAS_VILLAGE_DESERT)
                || biome.is(BiomeTags.HAS_VILLAGE_SAVANNA) || biome.is(BiomeTags.HAS_VILLAGE_SNOWY)
                || biome.is(BiomeTags.HAS_VILLAGE_TAIGA);
        if (!village) {
            return null;
        }
        // With the futuravillages mod loaded, every well uses the future style.
        if (ModList.get().isLoaded("futuravillages")) {
            return FUTURE;
        }
        // The checks run in a fixed order, so a biome with several tags gets the first match:
        // desert, then savanna, snowy and taiga. Only the plains tag, or none of these four, falls
        // through to PLAINS.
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
        return PLAINS;
    }

    /**
     * The variant must be non-negative, because Java's % keeps the sign and a negative index
     * throws. Example: LINING with variant 13 gives 13 % 10 = 3, which for PLAINS is mossy
     * cobblestone.
     */
    public BlockState stateFor(WellBlueprint.Kind kind, int variant) {
        return switch (kind) {
            case AIR -> Blocks.AIR.defaultBlockState();
            case LINING -> lining[variant % lining.length].defaultBlockState();
            case PARAPET -> parapet[variant % parapet.length].defaultBlockState();
            case POST -> post.defaultBlockState();
            case ROOF_FULL -> roof.defaultBlockState();
            case ROOF_CAP -> cap.defaultBlockState();
            // For stairs, trapdoors, ladders, torches and doors, the variant is a direction index
            // into DIRS, not a palette slot.
            case ROOF_STAIR -> stairs.defaultBlockState().setValue(StairBlock.FACING, DIRS[variant]);
            // The chain state is resolved from the registry on every call rather than cached.
            case CHAIN -> chain();
            // A closed bottom-half trapdoor lies flat, so it works as a floor hatch.
            case TRAPDOOR_FLOOR ->
                    Blocks.SPRUCE_TRAPDOOR.defaultBlockState().setValue(TrapDoorBlock.OPEN, false)
                            .setValue(TrapDoorBlock.HALF, Half.BOTTOM);
            // An open trapdoor stands upright against the side given by the variant.
            case TRAPDOOR_WALL ->
                    Blocks.SPRUCE_TRAPDOOR.defaultBlockState().setValue(TrapDoorBlock.FACING, DIRS[variant])
                            .setValue(TrapDoorBlock.OPEN, true).setValue(TrapDoorBlock.HALF, Half.BOTTOM);
            case LADDER -> Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, DIRS[variant]);
            case BARREL -> Blocks.BARREL.defaultBlockState().setValue(BarrelBlock.FACING, Direction.UP);
            case FLOOR -> FLOOR[variant % FLOOR.length].defaultBlockState();
            case FLOOR_STONE -> Blocks.STONE.defaultBlockState();
            case PLATE -> Blocks.STONE_PRESSURE_PLATE.defaultBlockState();
            case TNT -> Blocks.TNT.defaultBlockState();
            case COBWEB -> Blocks.COBWEB.defaultBlockState();
            // TUNNEL uses the same shared floor blocks as FLOOR, so tunnels ignore the style's
            // palette.
            case TUNNEL -> FLOOR[variant % FLOOR.length].defaultBlockState();
            case DOOR_LOWER -> door(variant, DoubleBlockHalf.LOWER);
            case DOOR_UPPER -> door(variant, DoubleBlockHalf.UPPER);
            case TORCH -> Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, DIRS[variant]);
            // Dripstone is parsed from block-state text on each call, and a parse failure yields
            // the default pointed dripstone.
            case DRIP_UP -> parse("minecraft:pointed_dripstone[thickness=tip,vertical_direction=up]", Blocks.POINTED_DRIPSTONE);
            case DRIP_DOWN -> parse("minecraft:pointed_dripstone[thickness=tip,vertical_direction=down]", Blocks.POINTED_DRIPSTONE);
            case LAVA -> Blocks.LAVA.defaultBlockState();
            // Any kind not listed above becomes air.
            default -> Blocks.AIR.defaultBlockState();
        };
    }

    /** Resolves the chain by id, trying "iron_chain" before "chain" and falling back to iron bars. */
    private static BlockState chain() {
        // Each fallback is tried only if the previous id is absent, and iron bars are the final
        // fallback.
        return BuiltInRegistries.BLOCK
                .getOptional(Identifier.parse("minecraft:iron_chain"))
                .or(() -> BuiltInRegistries.BLOCK.getOptional(Identifier.parse("minecraft:chain")))
                .orElse(Blocks.IRON_BARS)
                .defaultBlockState();
    }

    /** Resolves a vanilla block by id, falling back to stone if it is missing. */
    private static Block blk(String name) {
        return BuiltInRegistries.BLOCK
                .getOptional(Identifier.parse("minecraft:" + name))
                .orElse(Blocks.STONE);
    }

    private static BlockState parse(String text, Block fallback) {
        try {
            // The false argument refuses NBT in the text. Both syntax and runtime errors are
            // caught below, so callers always get a state.
            return BlockStateParser.parseForBlock(BuiltInRegistries.BLOCK, text, false).blockState();
        } catch (CommandSyntaxException | RuntimeException e) {
            return fallback.defaultBlockState();
        }
    }

    /**
     * Doors are always oak, closed and unpowered, with a left hinge. The two halves of one door
     * must be built with the same direction index so they match.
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
