// Stand-in for NeoForge's DeferredHolder: a registry entry's id, bound to its value when registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T>
{
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id)
    {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    void bind(R value)
    {
        this.value = (T) value;
    }

    @Override
    public T get()
    {
        // IllegalStateException here, where NeoForge throws NullPointerException for an unbound
        // entry.
        if (value == null)
        {
            throw new IllegalStateException("Registry entry not present: " + id);
        }
        return value;
    }

    public ResourceLocation getId()
    {
        return id;
    }
}
