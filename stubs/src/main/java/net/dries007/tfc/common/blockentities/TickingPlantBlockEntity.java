// Stand-in for TFC's TickingPlantBlockEntity: a tick counter that also knows its plant's stem and
// when it was last picked.
package net.dries007.tfc.common.blockentities;

import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TickingPlantBlockEntity extends TickCounterBlockEntity
{
    private BlockPos stemPos;
    private long lastPickedTick;

    protected TickingPlantBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        super(type, pos, state);
        stemPos = getBlockPos();
    }

    public BlockPos getStemPos() { return stemPos; }

    public void setStemPos(BlockPos stemPos)
    {
        this.stemPos = stemPos.immutable();
        setChanged();
    }

    public void resetLastPickedCounter()
    {
        lastPickedTick = Calendars.SERVER.getTicks();
        setChanged();
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider)
    {
        super.loadAdditional(tag, provider);
        stemPos = tag.contains("stemY") ? new BlockPos(tag.getInt("stemX"), tag.getInt("stemY"), tag.getInt("stemZ")) : getBlockPos();
        lastPickedTick = tag.getLong("lastPicked");
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider provider)
    {
        super.saveAdditional(tag, provider);
        tag.putInt("stemX", stemPos.getX());
        tag.putInt("stemY", stemPos.getY());
        tag.putInt("stemZ", stemPos.getZ());
        tag.putLong("lastPicked", lastPickedTick);
    }
}
