package com.welmevex.abandonedwell;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/** Entry point: registers the structure type and its piece type. */
@Mod(AbandonedWell.MODID)
public class AbandonedWell {
    public static final String MODID = "abandonedwell";

    public AbandonedWell(IEventBus modBus) {
        // Both deferred registers must be attached to the mod bus here, or their holders never
        // resolve.
        ModStructures.STRUCTURE_TYPES.register(modBus);
        ModStructures.PIECE_TYPES.register(modBus);
    }
}
