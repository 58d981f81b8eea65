/*
 * Gives the coconut sapling a block entity type registered under this mod, holding the tick
 * counter and stem position it inherits from TFC's ticking plant entity. Both static helpers fetch
 * the entity at a position only when it has this type, so on any other block they do nothing.
 */
package com.g1739.tfccoconutpatch.common.blockentities;

import net.dries007.tfc.common.blockentities.TickCounterBlockEntity;
import net.dries007.tfc.common.blockentities.TickingPlantBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The sapling's growth counter and stem position, as its own registered type in this namespace.
 */
public class CoconutTickingPlantBlockEntity extends TickingPlantBlockEntity
{
    public static void reset(Level level, BlockPos pos)
    {
        level.getBlockEntity(pos, ModBlockEntities.COCONUT_TICKING_PLANT.get()).ifPresent(TickCounterBlockEntity::resetCounter);
    }

    public static void setStemPos(Level level, BlockPos pos, BlockPos stemPos)
    {
        level.getBlockEntity(pos, ModBlockEntities.COCONUT_TICKING_PLANT.get()).ifPresent(sapling -> sapling.setStemPos(stemPos));
    }

    public CoconutTickingPlantBlockEntity(BlockPos pos, BlockState state)
    {
        super(ModBlockEntities.COCONUT_TICKING_PLANT.get(), pos, state);
    }
}
