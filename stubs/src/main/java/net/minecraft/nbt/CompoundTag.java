// Stand-in for the Minecraft API, not the real one.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** Named values of their own types; a read of a missing name, or of another type, gives the default. */
public class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Stores a copy; Minecraft's tag keeps the given array itself.
     */
    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int getIntOr(String key, int fallback) {
        // Only an int entry counts; Minecraft also converts other numeric entries, such as a long.
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return values.get(key) instanceof Long value ? value : fallback;
    }

    public int getInt(String key) {
        return getIntOr(key, 0);
    }

    public long getLong(String key) {
        return getLongOr(key, 0L);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        values.forEach((key, value) -> text.append(text.length() > 1 ? ", " : "").append(key).append(": ")
                .append(value instanceof int[] array ? Arrays.toString(array) : value));
        return text.append('}').toString();
    }
}
