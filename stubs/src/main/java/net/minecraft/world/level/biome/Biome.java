// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.biome;

public class Biome {
}
