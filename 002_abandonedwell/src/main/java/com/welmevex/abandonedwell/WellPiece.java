/*
 * Builds one well shaft inside whichever chunk is being generated, from six saved values: centre
 * x, ground y, centre z, depth, seed and style index. Each postProcess call rebuilds the blueprint
 * from depth and seed, looks up the WellStyle by its index, and writes only the cells and mobs
 * that fall inside the chunk slice it was given. The tag constructor and addAdditionalSaveData use
 * the same keys, so a piece reloaded from a save keeps drawing the same blueprint. A barrel cell
 * also gets the loot table, and each spawn entry becomes a persistent mob.
 */
package com.welmevex.abandonedwell;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

import org.slf4j.Logger;

/**
 * One placed abandoned-well shaft. Its blocks are re-derived from {@link WellBlueprint} and
 * {@link WellStyle} during generation, so only the position, depth, seed and style index are saved.
 */
public class WellPiece extends StructurePiece {
    /**
     * The barrel stores this table id plus a per-barrel seed; the container rolls the actual
     * contents later, not this piece.
     */
    private static final ResourceKey<LootTable> LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.fromNamespaceAndPath(AbandonedWell.MODID, "chests/abandoned_well"));
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These six values are everything the piece keeps; all block positions are offsets from (cx,
     * groundY, cz).
     */
    private final int cx, groundY, cz, depth, style;
    private final long seed;

    /**
     * The box spans 16 blocks each way in x and z, and runs from 4 below the shaft bottom to 12
     * above ground. For example, groundY 70 and depth 40 give y 26 to 82.
     */
    public WellPiece(int cx, int groundY, int cz, int depth, long seed, int style) {
        super(ModStructures.WELL_PIECE.get(), 0,
                new BoundingBox(cx - 16, groundY - depth - 4, cz - 16,
                        cx + 16, groundY + 12, cz + 16));
        this.cx = cx;
        this.groundY = groundY;
        this.cz = cz;
        this.depth = depth;
        this.seed = seed;
        this.style = style;
    }

    /**
     * The keys must match addAdditionalSaveData exactly, including "gy" for groundY, or a reloaded
     * piece reads zeros.
     */
    public WellPiece(CompoundTag tag) {
        super(ModStructures.WELL_PIECE.get(), tag);
        this.cx = tag.getInt("cx");
        this.groundY = tag.getInt("gy");
        this.cz = tag.getInt("cz");
        this.depth = tag.getInt("depth");
        this.seed = tag.getLong("seed");
        this.style = tag.getInt("style");
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("cx", cx);
        tag.putInt("gy", groundY);
        tag.putInt("cz", cz);
        tag.putInt("depth", depth);
        tag.putLong("seed", seed);
        tag.putInt("style", style);
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        // The style is stored as an enum ordinal, so reordering WellStyle constants changes how
        // already saved wells are drawn.
        WellStyle wellStyle = WellStyle.values()[style];
        // The blueprint is rebuilt on every chunk call; pieces in neighbouring chunks line up only
        // as far as generate returns the same cells for the same depth and seed.
        WellBlueprint blueprint = WellBlueprint.generate(depth, seed);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Logs only in the chunk holding the shaft centre; >> 4 floors toward negative infinity,
        // so cx -5 falls in chunk -1 as the game expects.
        if (chunkPos.x == (cx >> 4) && chunkPos.z == (cz >> 4)) {
            LOGGER.info("Abandoned Well at {} {} {}: depth {}, mobs {} x{}, barrel {}", cx, groundY, cz, depth,
                    blueprint.mob, blueprint.mobCount, blueprint.hasBarrel);
        }

        for (WellBlueprint.Cell cell : blueprint.cells) {
            pos.set(cx + cell.dx, groundY + cell.dy, cz + cell.dz);
            // The box passed in is the current chunk's slice, so each cell is written by exactly
            // one chunk call.
            if (!box.isInside(pos)) {
                continue;
            }
            // UPDATE_CLIENTS sends the change without neighbour updates, so stacked blocks such as
            // doors and dripstone are not re-checked while half built.
            level.setBlock(pos, wellStyle.stateFor(cell.kind, cell.variant), Block.UPDATE_CLIENTS);
            // Only a barrel cell whose block entity is a randomizable container gets loot, each
            // with its own seed from this chunk's random.
            if (cell.kind == WellBlueprint.Kind.BARREL && level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity container) {
                container.setLootTable(LOOT, random.nextLong());
            }
        }

        for (WellBlueprint.Spawn spawn : blueprint.spawns) {
            int x = cx + spawn.dx;
            int y = groundY + spawn.dy;
            int z = cz + spawn.dz;
            pos.set(x, y, z);
            // Uses the same box test as the blocks, so each mob is created only in the chunk that
            // contains its spawn cell.
            if (!box.isInside(pos)) {
                continue;
            }
            // Any type string other than these two falls back to a spider.
            EntityType<?> type = switch (spawn.type) {
                case "creeper" -> EntityType.CREEPER;
                case "enderman" -> EntityType.ENDERMAN;
                default -> EntityType.SPIDER;
            };
            Entity entity = type.create(level.getLevel());
            if (entity == null) {
                continue;
            }
            // Centres the mob on its block and gives it a random yaw between 0 and 360 degrees,
            // with level pitch.
            entity.moveTo(x + 0.5, y, z + 0.5, random.nextFloat() * 360f, 0f);
            if (entity instanceof Mob mob) {
                // Persistence keeps the mob from despawning when players are far away, and
                // finalizeSpawn applies normal structure-spawn setup for the local difficulty,
                // with no group data.
                mob.setPersistenceRequired();
                mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.STRUCTURE, null);
            }
            level.addFreshEntityWithPassengers(entity);
            LOGGER.info("Abandoned Well: spawned {} at {} {} {}", spawn.type, x, y, z);
        }
    }
}
