// Stand-in for Minecraft's BlockEntity: data kept beside a block, saved to and loaded from NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity
{
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        this.type = type;
        this.worldPosition = pos.immutable();
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }

    /** The host keeps every level in memory, so there is nothing to mark for saving. */
    public void setChanged() {}

    public void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {}

    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {}
}
