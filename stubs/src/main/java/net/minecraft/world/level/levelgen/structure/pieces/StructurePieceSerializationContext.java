// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {
}
