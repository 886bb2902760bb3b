// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

/** The seeded random of world generation. */
public class WorldgenRandom extends Random implements RandomSource {
    /**
     * Seeded from a long in this stub, while Minecraft's constructor takes a RandomSource to wrap.
     */
    public WorldgenRandom(long seed) {
        super(seed);
    }
}
