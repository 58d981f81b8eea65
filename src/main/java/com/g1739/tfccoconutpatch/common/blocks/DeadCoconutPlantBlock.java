package com.g1739.tfccoconutpatch.common.blocks;

import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * What a coconut plant becomes when its climate kills it. It keeps each segment's stage, so a dead
 * trunk still shows where its top was.
 */
public class DeadCoconutPlantBlock extends Block
{
    public DeadCoconutPlantBlock(ExtendedProperties properties)
    {
        super(properties.properties());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        // STAGE is the only property and LIFECYCLE is left out, so a dead segment has no fruiting
        // state.
        builder.add(SeasonalPlantBlock.STAGE);
    }
}
