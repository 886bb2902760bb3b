// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block.state.properties;

public enum DoorHingeSide {
    LEFT
}
