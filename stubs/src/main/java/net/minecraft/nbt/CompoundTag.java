// Stand-in for Minecraft's CompoundTag: named int and long values; a missing key reads as 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag
{
    private final Map<String, Number> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public int getInt(String key) { return values.getOrDefault(key, 0).intValue(); }
    public long getLong(String key) { return values.getOrDefault(key, 0).longValue(); }
    public boolean contains(String key) { return values.containsKey(key); }
}
