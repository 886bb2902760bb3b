// Stand-in for the Minecraft API, not the real one.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** A registry entry as the game holds it, with the tags it is in. */
public class Holder<T> {
    private final Set<TagKey<T>> tags;

    public Holder(Set<TagKey<T>> tags) {
        this.tags = tags;
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }
}
