// Stand-in for TFC's TickCounterBlockEntity: counts calendar ticks since its last update.
package net.dries007.tfc.common.blockentities;

import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TickCounterBlockEntity extends BlockEntity
{
    /** A counter never reset reads as updated long ago. */
    private long lastUpdateTick = Integer.MIN_VALUE;

    protected TickCounterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        super(type, pos, state);
    }

    public long getTicksSinceUpdate()
    {
        return Calendars.SERVER.getTicks() - lastUpdateTick;
    }

    public void resetCounter()
    {
        lastUpdateTick = Calendars.SERVER.getTicks();
        setChanged();
    }

    public void increaseCounter(long ticks)
    {
        lastUpdateTick -= ticks;
        setChanged();
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider)
    {
        super.loadAdditional(tag, provider);
        lastUpdateTick = tag.contains("tick") ? tag.getLong("tick") : Integer.MIN_VALUE;
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider provider)
    {
        super.saveAdditional(tag, provider);
        tag.putLong("tick", lastUpdateTick);
    }
}
