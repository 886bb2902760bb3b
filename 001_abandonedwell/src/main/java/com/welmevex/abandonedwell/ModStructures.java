/*
 * Holds the two deferred registers that AbandonedWell attaches to the mod event bus, plus one
 * entry in each. The first is the well's structure type, whose codec is WellStructure.CODEC. The
 * second is the piece type, which rebuilds a WellPiece from saved NBT. Both WellPiece constructors
 * call WELL_PIECE.get(), so the registers must be attached before any piece is built.
 */
package com.welmevex.abandonedwell;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The registry entries: the well's structure type and its single piece type,
 * a WellPiece.
 */
public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, AbandonedWell.MODID);

    public static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, AbandonedWell.MODID);

    public static final DeferredHolder<StructureType<?>, StructureType<WellStructure>> WELL =
            STRUCTURE_TYPES.register("abandoned_well", () -> () -> WellStructure.CODEC);

    /**
     * The cast picks the context-free form of the piece type, so the loader only passes the
     * CompoundTag to the WellPiece(CompoundTag) constructor.
     */
    public static final DeferredHolder<StructurePieceType, StructurePieceType> WELL_PIECE =
            PIECE_TYPES.register("abandoned_well_piece",
                    () -> (StructurePieceType.ContextlessType) WellPiece::new);
}
