// Stand-in for Minecraft's ResourceKey: names a registry (or an entry) by its id.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
