// Stand-in for TFC's FruitTreeSaplingBlock: a sapling that grows into its tree block.
package net.dries007.tfc.common.blocks.plant.fruit;

import java.util.function.Supplier;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.common.blocks.soil.HoeOverlayBlock;
import net.dries007.tfc.util.Helpers;
import net.dries007.tfc.util.climate.ClimateRange;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FruitTreeSaplingBlock extends Block implements HoeOverlayBlock
{
    protected final Supplier<? extends Block> block;
    private final Supplier<Integer> ticksToGrow;

    /**
     * The climate range and stages arguments are ignored here, unlike TFC's sapling, which keeps
     * them.
     */
    protected FruitTreeSaplingBlock(ExtendedProperties properties, Supplier<? extends Block> block, Supplier<Integer> ticksToGrow, Supplier<ClimateRange> climateRange, Lifecycle[] stages)
    {
        super(properties.properties());
        this.block = block;
        this.ticksToGrow = ticksToGrow;
    }

    public int getTicksToGrow()
    {
        return ticksToGrow.get();
    }

    public abstract void createTree(Level level, BlockPos pos, BlockState state, RandomSource random, long ticksToAdd, BlockPos stemPos);

    /** Walks down a fruit tree's branches to the lowest one. */
    protected BlockPos findBaseOfTree(Level level, BlockPos pos, BlockState state)
    {
        BlockPos base = pos;
        while (Helpers.isBlock(level.getBlockState(base.below()), TFCTags.Blocks.FRUIT_TREE_BRANCH))
        {
            base = base.below();
        }
        return base;
    }
}
