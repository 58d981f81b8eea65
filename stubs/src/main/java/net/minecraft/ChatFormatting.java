// Stand-in for Minecraft's ChatFormatting: the colour the mod styles its tooltip lines with.
package net.minecraft;

public enum ChatFormatting
{
    GRAY
}
