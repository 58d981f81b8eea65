package com.g1739.tfccoconutpatch.common.util;

import com.g1739.tfccoconutpatch.common.compat.GreenhouseCompat;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blocks.soil.FarmlandBlock;
import net.dries007.tfc.util.climate.Climate;
import net.dries007.tfc.util.climate.ClimateRange;
import net.dries007.tfc.util.tracker.WorldTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/**
 * Centralizes the TFC climate, ground and growth rules for coconut trees.
 */
public final class CoconutTreeHelpers
{
    /** Minimum TFC hydration required for trunk survival. */
    public static final int SURVIVAL_MIN_HYDRATION = 18;

    /** Minimum TFC hydration required for natural coconut production. */
    public static final int FRUITING_MIN_HYDRATION = 40;

    /** Minimum TFC local temperature required for trunk survival. */
    public static final float SURVIVAL_MIN_TEMPERATURE = 5.0f;

    /** Minimum TFC local temperature required for natural coconut production. */
    public static final float FRUITING_MIN_TEMPERATURE = 20.0f;

    /**
     * Static helpers only; not instantiable.
     */
    private CoconutTreeHelpers()
    {
    }

    /**
     * Accepts {@code tfc:plants/bush_plantable_on} ground as well as any sand.
     */
    public static boolean isCoconutGround(BlockState state)
    {
        return state.is(TFCTags.Blocks.BUSH_PLANTABLE_ON)
            || state.is(BlockTags.SAND)
            || state.is(Tags.Blocks.SANDS);
    }

    /**
     * Ground accepted by the worldgen feature; the same as {@link #isCoconutGround(BlockState)}.
     */
    public static boolean isBeachWorldgenGround(BlockState state)
    {
        // Kept as a separate entry point so worldgen ground can diverge from placement ground
        // without touching callers.
        return isCoconutGround(state);
    }

    /**
     * Base TFC farmland/plant hydration calculation keeps coconut hydration tied to regional rainfall.
     */
    public static int getHydration(Level level, BlockPos rootPos)
    {
        // Uses average rainfall, not current weather, so hydration does not swing with rain
        // events.
        float rainfall = WorldTracker.get(level).getClimateModel().getAverageRainfall(level, rootPos);
        return FarmlandBlock.getInstantHydrationFromRainHydration(level, rootPos, FarmlandBlock.getInstantRainHydration(rainfall));
    }

    /**
     * Average temperature at the climate position, adjusted by a controlled greenhouse when one applies.
     */
    public static float getTemperature(Level level, BlockPos queryPos, BlockPos climatePos)
    {
        // Climate is read at climatePos while the greenhouse check uses queryPos, so a tree can
        // take climate from its root but greenhouse control from its own block.
        float temperature = Climate.getAverageTemperature(level, climatePos);
        return GreenhouseCompat.getControlledTemperature(level, queryPos, temperature);
    }

    /**
     * Both minimums must be met; for example hydration 40 at 19.9 degrees does not fruit.
     */
    public static boolean canFruit(int hydration, float temperature)
    {
        return hydration >= FRUITING_MIN_HYDRATION && temperature >= FRUITING_MIN_TEMPERATURE;
    }

    /**
     * Requires the survival minimum temperature in addition to the climate range check.
     */
    public static boolean canSurvive(ClimateRange range, int hydration, float temperature)
    {
        // The fixed temperature floor is checked first, so a data-driven range that allows colder
        // values still rejects anything below 5.
        return temperature >= SURVIVAL_MIN_TEMPERATURE && range.checkBoth(hydration, temperature, false);
    }

    /**
     * Growth upward needs sky access above the new position, or a controlled greenhouse at either position.
     */
    public static boolean canGrowUpward(Level level, BlockPos currentPos, BlockPos growPos)
    {
        // A controlled greenhouse at either the current or the new position allows growth even
        // with no sky access.
        return hasSkyAccess(level, growPos)
            || GreenhouseCompat.isControlledGreenhouse(level, currentPos)
            || GreenhouseCompat.isControlledGreenhouse(level, growPos);
    }

    /**
     * Air, replaceable blocks and blocks that let skylight through do not block sky access.
     */
    public static boolean allowsSkyGrowth(LevelReader level, BlockPos pos, BlockState state)
    {
        return state.isAir() || state.canBeReplaced() || state.propagatesSkylightDown(level, pos);
    }

    /**
     * Checks the level's sky visibility first, then scans the column above up to the build height.
     */
    public static boolean hasSkyAccess(Level level, BlockPos pos)
    {
        // Fast path; the column scan below only runs when the level reports no sky view.
        if (level.canSeeSky(pos))
        {
            return true;
        }

        BlockPos.MutableBlockPos mutablePos = pos.mutable();
        // Scans strictly above pos up to the build height; the first block that stops skylight and
        // is neither air nor replaceable ends with false. An empty column returns true.
        for (int y = pos.getY() + 1; y < level.getMaxBuildHeight(); y++)
        {
            mutablePos.setY(y);
            BlockState state = level.getBlockState(mutablePos);
            if (!allowsSkyGrowth(level, mutablePos, state))
            {
                return false;
            }
        }
        return true;
    }
}
