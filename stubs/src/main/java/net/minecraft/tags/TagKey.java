// Stand-in for Minecraft's TagKey: a tag id with the members that the stand-in blocks declare.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> members) {}
