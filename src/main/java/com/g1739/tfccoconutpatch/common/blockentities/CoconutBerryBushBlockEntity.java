/*
 * Block entity for the grown coconut plant. It extends TFC's berry bush entity with a growth plan
 * (a planned total height of at least 1 and a count of remaining growth bursts) and the tick at
 * which the current fruiting cycle began, and saves all three in NBT. Long.MIN_VALUE in
 * fruitingStartTick means no cycle has started: beginFruitingCycle records only the first start
 * tick, resetFruitingStartTick clears it, and the elapsed time is measured from it. The static
 * helpers find the entity at a position and apply TFC's counter operations to it.
 */
package com.g1739.tfccoconutpatch.common.blockentities;

import net.dries007.tfc.common.blockentities.BerryBushBlockEntity;
import net.dries007.tfc.common.blockentities.TickCounterBlockEntity;
import net.dries007.tfc.common.blockentities.TickingPlantBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CoconutBerryBushBlockEntity extends BerryBushBlockEntity
{
    public static void reset(Level level, BlockPos pos)
    {
        // The typed lookup gives an empty Optional when the block entity is missing or of another
        // type, so these helpers then do nothing.
        level.getBlockEntity(pos, ModBlockEntities.COCONUT_BERRY_BUSH.get()).ifPresent(TickCounterBlockEntity::resetCounter);
    }

    public static void addTicks(Level level, BlockPos pos, long ticks)
    {
        level.getBlockEntity(pos, ModBlockEntities.COCONUT_BERRY_BUSH.get()).ifPresent(berryBush -> berryBush.increaseCounter(ticks));
    }

    public static void resetPickedTick(Level level, BlockPos pos)
    {
        level.getBlockEntity(pos, ModBlockEntities.COCONUT_BERRY_BUSH.get()).ifPresent(TickingPlantBlockEntity::resetLastPickedCounter);
    }

    private int plannedTotalHeight;
    private int remainingGrowthBursts;
    /**
     * Long.MIN_VALUE is the "no cycle" marker.
     */
    private long fruitingStartTick;

    public CoconutBerryBushBlockEntity(BlockPos pos, BlockState state)
    {
        super(ModBlockEntities.COCONUT_BERRY_BUSH.get(), pos, state);
        plannedTotalHeight = 1;
        remainingGrowthBursts = 0;
        fruitingStartTick = Long.MIN_VALUE;
    }

    @Override
    public void loadAdditional(CompoundTag nbt, HolderLookup.Provider provider)
    {
        // getInt yields 0 for a missing key, so data without these keys loads as height 1 and zero
        // bursts.
        plannedTotalHeight = Math.max(1, nbt.getInt("plannedTotalHeight"));
        remainingGrowthBursts = Math.max(0, nbt.getInt("remainingGrowthBursts"));
        // Checked with contains, because getLong would return 0 for a missing key, which would
        // read as a cycle started at tick 0.
        fruitingStartTick = nbt.contains("fruitingStartTick") ? nbt.getLong("fruitingStartTick") : Long.MIN_VALUE;
        super.loadAdditional(nbt, provider);
    }

    @Override
    public void saveAdditional(CompoundTag nbt, HolderLookup.Provider provider)
    {
        nbt.putInt("plannedTotalHeight", plannedTotalHeight);
        nbt.putInt("remainingGrowthBursts", remainingGrowthBursts);
        // The marker is written as is, so loading brings back Long.MIN_VALUE through the contains
        // branch.
        nbt.putLong("fruitingStartTick", fruitingStartTick);
        super.saveAdditional(nbt, provider);
    }

    public void setGrowthPlan(int plannedTotalHeight, int remainingGrowthBursts)
    {
        this.plannedTotalHeight = Math.max(1, plannedTotalHeight);
        this.remainingGrowthBursts = Math.max(0, remainingGrowthBursts);
        setChanged();
    }

    public int getPlannedTotalHeight()
    {
        return plannedTotalHeight;
    }

    public int getRemainingGrowthBursts()
    {
        return remainingGrowthBursts;
    }

    public boolean hasRemainingGrowthBursts()
    {
        return remainingGrowthBursts > 0;
    }

    public void resetFruitingStartTick()
    {
        // setChanged is called only when the value actually changes.
        if (fruitingStartTick != Long.MIN_VALUE)
        {
            fruitingStartTick = Long.MIN_VALUE;
            setChanged();
        }
    }

    public void beginFruitingCycle(long tick)
    {
        // Only the first call of a cycle sets the start; later calls keep the original tick until
        // it is reset.
        if (fruitingStartTick == Long.MIN_VALUE)
        {
            fruitingStartTick = tick;
            setChanged();
        }
    }

    public long getFruitingElapsedTicks(long currentTick)
    {
        // The marker is checked first because currentTick minus Long.MIN_VALUE would overflow.
        // Start 1000 and current 1500 give 500; a current tick below the start is clamped to 0.
        return fruitingStartTick == Long.MIN_VALUE ? 0L : Math.max(0L, currentTick - fruitingStartTick);
    }
}
