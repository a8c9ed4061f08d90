// Stand-in of the host: an entity's saved data, as JSON.
package net.minecraft.nbt;

import java.util.*;
import com.google.gson.*;

public class CompoundTag {
    public final JsonObject json;

    public CompoundTag() { this(new JsonObject()); }
    public CompoundTag(JsonObject json) { this.json = json; }

    public void putUUID(String key, UUID id) { json.addProperty(key, id.toString()); }
    /**
     * Only checks the key, while the game's also checks for an int array.
     */
    public boolean hasUUID(String key) { return json.has(key); }
    public UUID getUUID(String key) { return UUID.fromString(json.get(key).getAsString()); }
    public void putBoolean(String key, boolean v) { json.addProperty(key, v); }
    public boolean getBoolean(String key) { return json.has(key) && json.get(key).getAsBoolean(); }
    public void putString(String key, String v) { json.addProperty(key, v); }
    public String getString(String key) { return json.has(key) ? json.get(key).getAsString() : ""; }
}
