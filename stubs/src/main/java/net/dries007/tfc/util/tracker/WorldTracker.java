// Stand-in for TFC's WorldTracker: per-level data, here the level's climate model.
package net.dries007.tfc.util.tracker;

import java.util.Map;
import java.util.WeakHashMap;

import net.dries007.tfc.util.climate.ClimateModel;
import net.minecraft.world.level.Level;

public class WorldTracker
{
    private static final Map<Level, WorldTracker> TRACKERS = new WeakHashMap<>();

    private final ClimateModel climateModel = new ClimateModel();

    public static synchronized WorldTracker get(Level level)
    {
        return TRACKERS.computeIfAbsent(level, key -> new WorldTracker());
    }

    public ClimateModel getClimateModel()
    {
        return climateModel;
    }
}
