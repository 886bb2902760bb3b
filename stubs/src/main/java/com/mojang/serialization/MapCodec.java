// Stand-in for Mojang's DataFixerUpper, not the real one: a codec that decodes from JSON only.
package com.mojang.serialization;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface MapCodec<A> {
    A parse(JsonObject json);
}
