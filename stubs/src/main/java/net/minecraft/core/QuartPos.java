// Stand-in for the Minecraft API, not the real one.
package net.minecraft.core;

/** Biome coordinates: one quart is four blocks. */
public final class QuartPos {
    public static int fromBlock(int block) {
        return block >> 2;
    }
}
