/*
 * Binds TFC's tick counter block entity to this mod's coconut tick counter type, which
 * ModBlockEntities attaches to the dead coconut plant.
 */
package com.g1739.tfccoconutpatch.common.blockentities;

import net.dries007.tfc.common.blockentities.TickCounterBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CoconutTickCounterBlockEntity extends TickCounterBlockEntity
{
    public CoconutTickCounterBlockEntity(BlockPos pos, BlockState state)
    {
        super(ModBlockEntities.COCONUT_TICK_COUNTER.get(), pos, state);
    }
}
