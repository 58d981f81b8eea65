// Stand-in for TFC's Climate: a level's average temperature, from its climate model.
package net.dries007.tfc.util.climate;

import net.dries007.tfc.util.tracker.WorldTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class Climate
{
    public static float getAverageTemperature(Level level, BlockPos pos)
    {
        return WorldTracker.get(level).getClimateModel().getAverageTemperature(level, pos);
    }
}
