/*
 * Places a worldgen coconut palm as a single column of plant blocks on ground that
 * CoconutTreeHelpers accepts for beaches. The height is picked at random, and the whole column
 * plus two blocks above it must be replaceable before any block is set, so a failed check places
 * nothing. Each placed block is set healthy and mature, and its block entity is tied to the base
 * position and the chosen height. Only the top block gets stage 1 and a reset last-picked counter.
 */
package com.g1739.tfccoconutpatch.common.world;

import com.g1739.tfccoconutpatch.common.blockentities.CoconutBerryBushBlockEntity;
import com.g1739.tfccoconutpatch.common.blocks.CoconutPlantBlock;
import com.g1739.tfccoconutpatch.common.util.CoconutTreeHelpers;
import com.mojang.serialization.Codec;

import net.dries007.tfc.common.blocks.plant.fruit.Lifecycle;
import net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock;
import net.dries007.tfc.util.EnvironmentHelpers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;

public class CoconutPalmFruitTreeFeature extends Feature<BlockStateConfiguration>
{
    public CoconutPalmFruitTreeFeature(Codec<BlockStateConfiguration> config)
    {
        super(config);
    }

    @Override
    public boolean place(FeaturePlaceContext<BlockStateConfiguration> context)
    {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        BlockState state = context.config().state;
        // nextInt's upper bound is exclusive, hence the +1: with a minimum of 4 and a maximum of
        // 6, the height is 4, 5 or 6.
        int totalHeight = context.random().nextInt(CoconutPlantBlock.getMinPlayerHeight(), CoconutPlantBlock.getMaxPlayerHeight() + 1);

        if (!CoconutTreeHelpers.isBeachWorldgenGround(level.getBlockState(origin.below())))
        {
            return false;
        }

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        // Checks totalHeight + 2 positions from the origin up, so for a height of 5 the blocks at
        // y offsets 0 to 6 must all be replaceable.
        for (int y = 0; y < totalHeight + 2; y++)
        {
            mutablePos.set(origin).move(0, y, 0);
            if (!EnvironmentHelpers.isWorldgenReplaceable(level, mutablePos))
            {
                return false;
            }
        }

        for (int y = 0; y < totalHeight; y++)
        {
            mutablePos.set(origin).move(0, y, 0);

            // Only the top block, at offset totalHeight - 1, gets stage 1; every block below it
            // gets stage 0.
            int stage = (y == totalHeight - 1) ? 1 : 0;

            setBlock(level, mutablePos, state
                .setValue(SeasonalPlantBlock.STAGE, stage)
                .setValue(SeasonalPlantBlock.LIFECYCLE, Lifecycle.HEALTHY)
                .setValue(CoconutPlantBlock.MATURE, true));

            // A block entity is configured only when the placed state created a
            // CoconutBerryBushBlockEntity. Every block in the column records the same stem
            // position and a growth plan with the full totalHeight.
            if (level.getBlockEntity(mutablePos) instanceof CoconutBerryBushBlockEntity bush)
            {
                bush.setStemPos(origin);
                bush.setGrowthPlan(totalHeight, 0);
                bush.resetCounter();
                bush.resetFruitingStartTick();
                // The last-picked counter is reset only on the top block, the only one at stage 1.
                if (stage == 1)
                {
                    bush.resetLastPickedCounter();
                }
            }
        }

        return true;
    }
}
