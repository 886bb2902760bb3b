// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.entity;

/** The older name of EntitySpawnReason, as the 1.21.1 API calls it. */
public enum MobSpawnType {
    STRUCTURE
}
