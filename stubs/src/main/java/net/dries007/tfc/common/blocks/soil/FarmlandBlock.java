// Stand-in for TFC's FarmlandBlock: its hydration rules and climate tooltip lines.
package net.dries007.tfc.common.blocks.soil;

import java.util.Locale;

import net.dries007.tfc.util.climate.ClimateRange;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public final class FarmlandBlock
{
    /** Maps 0-500 mm of rain onto 0-100 hydration. */
    public static int getInstantRainHydration(float rainfall)
    {
        return (int) Math.max(0, Math.min(100, rainfall / 5));
    }

    /** The host has no water beside its plants, so a position's hydration is the rain's. */
    public static int getInstantHydrationFromRainHydration(LevelReader level, BlockPos pos, int rainHydration)
    {
        return rainHydration;
    }

    public static Component getHydrationTooltip(ClimateRange range, boolean allowWiggle, int hydration)
    {
        return line("Hydration: " + hydration + "%", range.checkHydration(hydration, allowWiggle), range.minHydration() + "-" + range.maxHydration() + "%");
    }

    /** The label key's text is TFC's own; the host labels the line plainly. */
    public static Component getInstantTemperatureTooltip(Level level, BlockPos pos, ClimateRange range, float temperature, boolean allowWiggle, String labelKey)
    {
        return line(String.format(Locale.ROOT, "Temperature: %.1f°C", temperature), range.checkTemperature(temperature, allowWiggle),
            String.format(Locale.ROOT, "%.1f-%.1f°C", range.minTemperature(), range.maxTemperature()));
    }

    private static Component line(String value, boolean valid, String range)
    {
        return Component.literal(value + (valid ? " (valid, " : " (invalid, ") + range + ")");
    }
}
