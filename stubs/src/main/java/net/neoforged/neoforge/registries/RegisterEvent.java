// Stand-in for NeoForge's RegisterEvent: posted once per registry; collects that registry's entries.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event
{
    public final Map<ResourceLocation, Object> entries = new LinkedHashMap<>();
    private final ResourceKey<?> registryKey;

    public RegisterEvent(ResourceKey<?> registryKey)
    {
        this.registryKey = registryKey;
    }

    public ResourceKey<?> getRegistryKey()
    {
        return registryKey;
    }

    public void register(ResourceLocation id, Object value)
    {
        if (entries.putIfAbsent(id, value) != null)
        {
            throw new IllegalStateException("Duplicate registration " + id);
        }
    }
}
