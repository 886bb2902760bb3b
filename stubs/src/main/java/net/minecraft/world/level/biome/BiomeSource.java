// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

/** One biome everywhere, as the game's fixed biome source gives. */
public class BiomeSource {
    private final Holder<Biome> biome;

    public BiomeSource(Holder<Biome> biome) {
        this.biome = biome;
    }

    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return biome;
    }
}
