// Stand-in for TFC's PlantableInfo: what an item says about planting it.
package net.dries007.tfc.common.items;

import net.dries007.tfc.util.climate.ClimateRange;

import org.jetbrains.annotations.Nullable;

public interface PlantableInfo
{
    @Nullable
    ClimateRange getClimateRangeInfo();

    int getGrowthTimeInfo();
}
