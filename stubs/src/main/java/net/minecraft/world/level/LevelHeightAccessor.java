// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinY();

    /** The 1.21.1 name of getMinY. */
    default int getMinBuildHeight() {
        return getMinY();
    }
}
