// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** The game's blocks that the mod places, each registered under its id. */
public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block COBBLESTONE = register("cobblestone", new Block());
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", new Block());
    public static final Block STONE_BRICKS = register("stone_bricks", new Block());
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", new Block());
    public static final Block CRACKED_STONE_BRICKS = register("cracked_stone_bricks", new Block());
    /**
     * Logs get no properties in this stub; Minecraft's oak, spruce and acacia logs, and its quartz
     * pillar, have an axis property, so a state string naming axis fails to parse here.
     */
    public static final Block OAK_LOG = register("oak_log", new Block());
    public static final Block OAK_PLANKS = register("oak_planks", new Block());
    public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock());
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock());
    public static final Block SPRUCE_LOG = register("spruce_log", new Block());
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block());
    public static final Block SPRUCE_STAIRS = register("spruce_stairs", new StairBlock());
    public static final Block SPRUCE_TRAPDOOR = register("spruce_trapdoor", new TrapDoorBlock());
    public static final Block ACACIA_LOG = register("acacia_log", new Block());
    public static final Block ACACIA_PLANKS = register("acacia_planks", new Block());
    public static final Block ACACIA_STAIRS = register("acacia_stairs", new StairBlock());
    public static final Block SANDSTONE = register("sandstone", new Block());
    public static final Block CUT_SANDSTONE = register("cut_sandstone", new Block());
    public static final Block SMOOTH_SANDSTONE = register("smooth_sandstone", new Block());
    public static final Block SANDSTONE_STAIRS = register("sandstone_stairs", new StairBlock());
    public static final Block TERRACOTTA = register("terracotta", new Block());
    public static final Block ORANGE_TERRACOTTA = register("orange_terracotta", new Block());
    public static final Block WHITE_CONCRETE = register("white_concrete", new Block());
    public static final Block PACKED_ICE = register("packed_ice", new Block());
    public static final Block SNOW_BLOCK = register("snow_block", new Block());
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block());
    public static final Block QUARTZ_BRICKS = register("quartz_bricks", new Block());
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", new Block());
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block", new Block());
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", new Block());
    public static final Block QUARTZ_STAIRS = register("quartz_stairs", new StairBlock());
    public static final Block SEA_LANTERN = register("sea_lantern", new Block());
    public static final Block LADDER = register("ladder", new LadderBlock());
    public static final Block BARREL = register("barrel", new BarrelBlock());
    /**
     * The pressure plate, TNT, lava, iron bars and chain get no properties here; in Minecraft they
     * have powered, unstable, level, side-connection and waterlogged properties, and chain an
     * axis.
     */
    public static final Block STONE_PRESSURE_PLATE = register("stone_pressure_plate", new Block());
    public static final Block TNT = register("tnt", new Block());
    public static final Block COBWEB = register("cobweb", new Block());
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock());
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new PointedDripstoneBlock());
    public static final Block LAVA = register("lava", new Block());
    public static final Block IRON_BARS = register("iron_bars", new Block());
    public static final Block CHAIN = register("chain", new Block());

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}
