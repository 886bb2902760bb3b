// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/** A block state property: its name and the values it allows, the first being the default. */
public record Property<T>(String name, List<T> values) {
    /** The allowed value of this name, as a block state string writes it. */
    public Optional<T> getValue(String value) {
        return values.stream().filter(v -> v.toString().toLowerCase(Locale.ROOT).equals(value)).findFirst();
    }
}
