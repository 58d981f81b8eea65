// Stand-in for Minecraft's Direction: the two vertical directions the mod walks.
package net.minecraft.core;

public enum Direction
{
    DOWN(-1),
    UP(1);

    final int stepY;

    Direction(int stepY)
    {
        this.stepY = stepY;
    }
}
