// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/** Terrain from a height function, with water up to the sea level. */
public class ChunkGenerator {
    private final IntBinaryOperator ground;
    private final int seaLevel;

    /** ground gives the first free height above the solid terrain at x and z. */
    public ChunkGenerator(IntBinaryOperator ground, int seaLevel) {
        this.ground = ground;
        this.seaLevel = seaLevel;
    }

    /** The first free height: over water the surface stands at the sea level, above the ocean floor. */
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        int floor = Math.max(ground.applyAsInt(x, z), level.getMinY());
        return type == Heightmap.Types.OCEAN_FLOOR_WG ? floor : Math.max(floor, seaLevel);
    }
}
