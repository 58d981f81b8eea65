// Stand-in for Minecraft's SoundType: the sounds the mod's blocks name.
package net.minecraft.world.level.block;

public enum SoundType
{
    GRASS,
    SWEET_BERRY_BUSH
}
