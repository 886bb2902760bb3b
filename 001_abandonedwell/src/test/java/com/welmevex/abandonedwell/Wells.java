package com.welmevex.abandonedwell;

import host.Host;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/** Test helper: starts the mod through the host example, and finds wells in its stand-in worlds. */
final class Wells {
    /**
     * One shared context serializes every tag the tests read.
     */
    static final StructurePieceSerializationContext CONTEXT = new StructurePieceSerializationContext();

    /**
     * This is null until start runs, so find called before start has no structure to search.
     */
    private static Structure structure;

    /** Starts the mod and reads the shipped structure once, as the game does. */
    static void start() throws ReflectiveOperationException, IOException {
        Host.start(AbandonedWell.class.getName());
        structure = Host.structure(Identifier.fromNamespaceAndPath(AbandonedWell.MODID, "abandoned_well"));
    }

    /** The well that the shipped structure finds in chunk 0 0 of a world of this seed, if any. */
    static Optional<StructurePiece> find(String biome, ChunkGenerator terrain, WorldGenLevel level, long seed) {
        // Only the first piece of the start is kept, so the tests treat a well as that one piece.
        return Host.find(structure, Host.biome(biome), terrain, level, seed)
                .map(stub -> stub.getPiecesBuilder().build().get(0));
    }

    /** The first well on flat plains, from world seed 0 on, that has what the test wants. */
    static StructurePiece first(Predicate<StructurePiece> wanted) {
        // Every seed must give a plains well. A seed without one fails here rather than being
        // skipped.
        for (long seed = 0; seed < 1000; seed++) {
            StructurePiece piece = find("plains", Host.terrain("flat"), new WorldGenLevel(Host.MIN_Y), seed).orElseThrow();
            if (wanted.test(piece)) {
                return piece;
            }
        }
        throw new AssertionError("No such well in 1000 worlds");
    }

    static CompoundTag tag(StructurePiece piece) {
        return piece.createTag(CONTEXT);
    }

    /** The blueprint that the piece builds, from its saved depth and seed. */
    static WellBlueprint blueprint(StructurePiece piece) {
        CompoundTag tag = tag(piece);
        // A missing key gives -1. The result matches the built piece only because the same depth
        // and seed always give the same blueprint.
        return WellBlueprint.generate(tag.getIntOr("depth", -1), tag.getLongOr("seed", -1));
    }
}
