// Stand-in for NeoForge's FML, not the real one.
package net.neoforged.fml;

import java.util.Collection;
import java.util.Set;

/** The mods the host loaded. */
public class ModList {
    private static ModList instance = new ModList(Set.of());

    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    /** Called by the host once it has loaded these mods. */
    public static ModList of(Collection<String> modIds) {
        instance = new ModList(Set.copyOf(modIds));
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
