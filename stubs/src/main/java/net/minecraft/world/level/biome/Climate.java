// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.biome;

public final class Climate {
    /** Samples the climate that picks a biome. */
    public static final class Sampler {
    }
}
