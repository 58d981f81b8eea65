// Stand-in for TFC's ClimateModel: one climate for a whole level, set by the host (degrees C, mm).
package net.dries007.tfc.util.climate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public class ClimateModel
{
    private float averageTemperature, averageRainfall;

    public void setClimate(float averageTemperature, float averageRainfall)
    {
        this.averageTemperature = averageTemperature;
        this.averageRainfall = averageRainfall;
    }

    public float getAverageTemperature(LevelReader level, BlockPos pos) { return averageTemperature; }
    public float getAverageRainfall(LevelReader level, BlockPos pos) { return averageRainfall; }
}
