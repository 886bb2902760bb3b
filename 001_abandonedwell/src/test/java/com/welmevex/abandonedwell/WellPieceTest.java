/*
 * Builds wells that the Wells helper finds on flat plains and checks the result block by block.
 * Each blueprint cell becomes its style's state, offset from the tag's centre cx gy cz. A single
 * chunk's postProcess writes only inside that chunk, and the rolled mobs stand one per cell on the
 * bottom. Each mob is spawned by exactly the chunk that holds it, and a piece saved to a tag and
 * loaded through the piece registry builds the same blocks. The saved tag's cx, gy, cz, depth,
 * seed and style are the reference that every test reads.
 */
package com.welmevex.abandonedwell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WellPieceTest {
    /**
     * Ground at 70 everywhere with sea level 63, so the site check never refuses a well for slope
     * or water.
     */
    private static final ChunkGenerator FLAT = Host.terrain("flat");

    @BeforeAll
    static void start() throws Exception {
        Wells.start();
    }

    @Test
    void aBuiltWellHoldsEveryBlueprintCellAndItsBarrelTheLootTable() {
        // Searches world seeds from 0 upward for the first plains well whose regenerated blueprint
        // includes a barrel.
        StructurePiece piece = Wells.first(p -> Wells.blueprint(p).hasBarrel);
        WorldGenLevel level = new WorldGenLevel(Host.MIN_Y);
        // Calls postProcess once for each chunk the piece's box touches, each time with that
        // chunk's box, so all cells end up in the one level.
        Host.build(piece, level, FLAT);

        CompoundTag tag = Wells.tag(piece);
        // The tag stores the style as an index into WellStyle.values(), so reordering the enum
        // changes which style a saved well gets.
        WellStyle style = WellStyle.values()[tag.getIntOr("style", -1)];
        Map<BlockPos, BlockState> expected = new HashMap<>();
        for (WellBlueprint.Cell cell : Wells.blueprint(piece).cells) {
            expected.put(new BlockPos(tag.getIntOr("cx", 0) + cell.dx, tag.getIntOr("gy", 0) + cell.dy,
                    tag.getIntOr("cz", 0) + cell.dz), style.stateFor(cell.kind, cell.variant));
        }
        // Exact map equality, so any stray block or any missing cell fails, not just a wrong
        // state.
        assertEquals(expected, level.blocks());
        Set<String> placed = new TreeSet<>();
        level.blocks().values().forEach(state -> placed.add(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString()));
        assertTrue(placed.containsAll(List.of("minecraft:oak_log", "minecraft:oak_stairs", "minecraft:chain",
                "minecraft:spruce_trapdoor", "minecraft:ladder", "minecraft:oak_door", "minecraft:wall_torch",
                "minecraft:barrel")), placed.toString());

        // Takes the first barrel found; the loot table check then reads that barrel's block
        // entity.
        BlockPos barrel = level.blocks().entrySet().stream().filter(e -> e.getValue().getBlock() == Blocks.BARREL)
                .findFirst().orElseThrow().getKey();
        RandomizableContainerBlockEntity container = (RandomizableContainerBlockEntity) level.getBlockEntity(barrel);
        assertEquals(Identifier.parse("abandonedwell:chests/abandoned_well"), container.getLootTable().location());
        assertNotNull(getClass().getResource("/data/abandonedwell/loot_table/chests/abandoned_well.json"));
    }

    @Test
    void aChunkPlacesOnlyInsideItsBox() {
        StructurePiece piece = Wells.first(p -> true);
        CompoundTag tag = Wells.tag(piece);
        // >> 4 floors toward negative infinity, so a centre at x -3 lies in chunk -1, not 0.
        ChunkPos chunk = new ChunkPos(tag.getIntOr("cx", 0) >> 4, tag.getIntOr("cz", 0) >> 4);
        WorldGenLevel level = new WorldGenLevel(Host.MIN_Y);
        Host.postProcess(piece, level, FLAT, chunk);

        // Guards against passing vacuously: the well's own chunk must receive at least one block.
        assertFalse(level.blocks().isEmpty());
        for (BlockPos pos : level.blocks().keySet()) {
            assertTrue(pos.getX() >> 4 == chunk.x && pos.getZ() >> 4 == chunk.z, pos.toString());
        }
    }

    @Test
    void theRolledMobsStandOnePerCellAtTheBottomPersistentAndFinalizedForAStructure() {
        // Needs two or more mobs so the one-per-cell check below can catch a shared cell.
        StructurePiece piece = Wells.first(p -> Wells.blueprint(p).mobCount > 1);
        WellBlueprint blueprint = Wells.blueprint(piece);
        CompoundTag tag = Wells.tag(piece);
        WorldGenLevel level = new WorldGenLevel(Host.MIN_Y);
        Host.build(piece, level, FLAT);

        assertEquals(blueprint.mobCount, level.entities().size());
        Set<BlockPos> cells = new HashSet<>();
        for (Entity entity : level.entities()) {
            Mob mob = assertInstanceOf(Mob.class, entity);
            assertEquals(Identifier.withDefaultNamespace(blueprint.mob), BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()));
            assertTrue(mob.isPersistenceRequired());
            assertEquals(EntitySpawnReason.STRUCTURE, mob.getSpawnType());
            // Floors x and z because a mob may stand at a fractional position within the cell,
            // such as 12.5.
            BlockPos cell = new BlockPos((int) Math.floor(mob.getX()), (int) mob.getY(), (int) Math.floor(mob.getZ()));
            // Mobs stand at gy - depth; for example, gy 70 and depth 40 puts them at y 30.
            assertEquals(tag.getIntOr("gy", 0) - tag.getIntOr("depth", 0), cell.getY());
            assertTrue(Math.abs(cell.getX() - tag.getIntOr("cx", 0)) <= WellBlueprint.R
                    && Math.abs(cell.getZ() - tag.getIntOr("cz", 0)) <= WellBlueprint.R, cell.toString());
            // Set.add returns false for a cell already taken, which flags two mobs on one cell.
            assertTrue(cells.add(cell), "two mobs on " + cell);
        }
    }

    @Test
    void eachMobIsSpawnedOnceByTheChunkThatHoldsIt() {
        // A well whose mobs stand in more than one chunk.
        StructurePiece piece = Wells.first(p -> {
            CompoundTag tag = Wells.tag(p);
            // Maps each spawn cell to its chunk x and z pair and keeps only wells whose spawns
            // fall in two or more chunks.
            return Wells.blueprint(p).spawns.stream().map(s -> List.of((tag.getIntOr("cx", 0) + s.dx) >> 4,
                    (tag.getIntOr("cz", 0) + s.dz) >> 4)).distinct().count() > 1;
        });
        BoundingBox box = piece.getBoundingBox();
        int spawned = 0;
        // Builds each chunk into its own level so that every chunk's spawns are counted apart from
        // the others.
        for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++) {
            for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++) {
                WorldGenLevel level = new WorldGenLevel(Host.MIN_Y);
                Host.postProcess(piece, level, FLAT, new ChunkPos(x, z));
                for (Entity entity : level.entities()) {
                    // A mob outside the chunk being processed would be spawned by the wrong chunk
                    // and could be spawned twice.
                    assertTrue((int) Math.floor(entity.getX()) >> 4 == x && (int) Math.floor(entity.getZ()) >> 4 == z);
                }
                spawned += level.entities().size();
            }
        }
        // The sum over all chunks must equal mobCount exactly, so no mob is lost and none is
        // duplicated.
        assertEquals(Wells.blueprint(piece).mobCount, spawned);
    }

    @Test
    void aSavedWellLoadsThroughItsPieceTypeAndBuildsTheSameWell() {
        StructurePiece piece = Wells.find("desert", FLAT, new WorldGenLevel(Host.MIN_Y), 0).orElseThrow();
        CompoundTag tag = Wells.tag(piece);
        // Looks up the piece type by the tag's "id" string and calls its load method with the tag.
        StructurePiece loaded = Host.load(tag);
        assertInstanceOf(WellPiece.class, loaded);
        // Comparing the tag text checks that every saved field survives a save and load.
        assertEquals(tag.toString(), Wells.tag(loaded).toString());

        WorldGenLevel built = new WorldGenLevel(Host.MIN_Y);
        WorldGenLevel rebuilt = new WorldGenLevel(Host.MIN_Y);
        Host.build(piece, built, FLAT);
        Host.build(loaded, rebuilt, FLAT);
        // Both builds run over all touched chunks into fresh levels, so equal maps mean an
        // identical well.
        assertEquals(built.blocks(), rebuilt.blocks());
    }
}
