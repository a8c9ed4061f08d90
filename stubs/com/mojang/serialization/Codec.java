// Stand-in of DataFixerUpper: turns a value into JSON for the save and back.
package com.mojang.serialization;

import com.google.gson.*;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override public JsonElement encode(Integer v) { return new JsonPrimitive(v); }
        @Override public Integer decode(JsonElement json) { return json.getAsInt(); }
    };

    JsonElement encode(A value);

    A decode(JsonElement json);
}
