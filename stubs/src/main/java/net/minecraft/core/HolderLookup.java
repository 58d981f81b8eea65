// Stand-in for Minecraft's HolderLookup: only its Provider is passed through block entity saving.
package net.minecraft.core;

public interface HolderLookup
{
    interface Provider {}
}
