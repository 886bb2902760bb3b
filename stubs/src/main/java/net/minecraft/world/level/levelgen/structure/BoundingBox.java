// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

/** A box of blocks, bounds included. */
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    /**
     * Inverted bounds are kept as given here, so no position is inside, while Minecraft swaps
     * them.
     */
    public boolean isInside(BlockPos pos) {
        return pos.getX() >= minX && pos.getX() <= maxX && pos.getY() >= minY && pos.getY() <= maxY
                && pos.getZ() >= minZ && pos.getZ() <= maxZ;
    }
}
