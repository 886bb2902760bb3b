/*
 * Asks the shipped structure for a site in chunk 0 0 on shaped terrains and checks where the well
 * lands. A well stands on a ring around the chunk centre and only in village biomes on dry ground.
 * It tolerates an 8-block spread in ground height, and on mixed ground it lands in the flat half.
 * Its depth is cut to fit above the world bottom.
 */
package com.welmevex.abandonedwell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WellStructureTest {

    @BeforeAll
    static void start() throws Exception {
        Wells.start();
    }

    @Test
    void aVillageWellStandsOnTheRingAroundTheChunkCentre() {
        for (long seed = 0; seed < 20; seed++) {
            CompoundTag tag = Wells.tag(Wells.find("plains", Host.terrain("flat"), new WorldGenLevel(Host.MIN_Y), seed)
                    .orElseThrow());
            // Measured from chunk 0 0's centre block 8 8; for example, cx 68 and cz 8 gives 60,
            // inside the open band from 53 to 71.
            double distance = Math.hypot(tag.getIntOr("cx", 0) - 8, tag.getIntOr("cz", 0) - 8);
            assertTrue(distance > 53 && distance < 71, "distance " + distance);
            // The flat terrain's ground is at 70, which gy records.
            assertEquals(70, tag.getIntOr("gy", 0));
            int depth = tag.getIntOr("depth", 0);
            // Depth stays between 30 and 100 when the bottom is at -64 and does not limit it.
            assertTrue(depth >= 30 && depth <= 100, "depth " + depth);
        }
    }

    @Test
    void noWellOutsideVillageBiomesOrOnWater() {
        assertTrue(Wells.find("forest", Host.terrain("flat"), new WorldGenLevel(Host.MIN_Y), 0).isEmpty());
        // The water terrain has its ground at 50, below sea level 63.
        assertTrue(Wells.find("plains", Host.terrain("water"), new WorldGenLevel(Host.MIN_Y), 0).isEmpty());
    }

    @Test
    void theGroundMaySpreadEightBlocksButNoMore() {
        // Ground alternates by x between 70 and 78, a spread of 8, which is accepted; the next
        // case, with 79 and a spread of 9, is refused.
        assertTrue(Wells.find("plains", new ChunkGenerator((x, z) -> 70 + 8 * (x & 1), 63),
                new WorldGenLevel(Host.MIN_Y), 0).isPresent());
        assertTrue(Wells.find("plains", new ChunkGenerator((x, z) -> 70 + 9 * (x & 1), 63),
                new WorldGenLevel(Host.MIN_Y), 0).isEmpty());
    }

    @Test
    void onMixedGroundTheWellStandsWhereItIsFlat() {
        // Flat at 70 where z is below 0; elsewhere the ground alternates between 70 and 80 by x.
        ChunkGenerator northFlat = new ChunkGenerator((x, z) -> z < 0 ? 70 : 70 + 10 * (x & 1), 63);
        for (long seed = 0; seed < 10; seed++) {
            CompoundTag tag = Wells.tag(Wells.find("plains", northFlat, new WorldGenLevel(Host.MIN_Y), seed).orElseThrow());
            // Keeps more than 5 blocks of margin on the z side toward the rough half: cz -6
            // passes, cz -5 fails.
            assertTrue(tag.getIntOr("cz", 0) + 5 < 0, "cz " + tag.getIntOr("cz", 0));
        }
    }

    @Test
    void theDepthIsCutToTheWorldBottomLessEightButNotUnderTwenty() {
        // The ground is at 70: a bottom at 42 leaves 20 blocks, one at 43 leaves 19.
        assertEquals(20, Wells.tag(Wells.find("plains", Host.terrain("flat"), new WorldGenLevel(42), 0).orElseThrow())
                .getIntOr("depth", 0));
        assertTrue(Wells.find("plains", Host.terrain("flat"), new WorldGenLevel(43), 0).isEmpty());
    }
}
