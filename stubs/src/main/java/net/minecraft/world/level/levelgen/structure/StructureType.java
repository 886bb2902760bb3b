// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

/** A kind of structure, registered under its id; its codec builds the structure from data. */
public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
