package com.g1739.tfccoconutpatch.common.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Hook for greenhouse mods. None is a dependency, so no position is a controlled greenhouse and
 * temperatures pass through unchanged.
 */
public final class GreenhouseCompat
{
    private GreenhouseCompat()
    {
    }

    public static float getControlledTemperature(Level level, BlockPos pos, float temperature)
    {
        // Always the input temperature, consistent with isControlledGreenhouse never returning
        // true.
        return temperature;
    }

    public static boolean isControlledGreenhouse(Level level, BlockPos pos)
    {
        return false;
    }
}
