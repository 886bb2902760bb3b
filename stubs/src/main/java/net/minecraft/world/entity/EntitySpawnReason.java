// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    STRUCTURE
}
