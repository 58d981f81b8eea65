/*
 * Coconut sapling built on TFC's fruit tree sapling. Each random tick it measures hydration and
 * temperature at the stem position; if the climate check fails it becomes a dead bush, otherwise
 * it hands growth to CoconutPlantBlock.createFromSapling once the block entity's elapsed ticks
 * pass the grow time, passing along the surplus ticks. On placement it records the stem (the base
 * of the tree when placed on a fruit tree branch) and resets the counter. The parent's item
 * interaction and block state properties are replaced, and the ground check relies only on
 * CoconutTreeHelpers.
 */
package com.g1739.tfccoconutpatch.common.blocks;

import com.g1739.tfccoconutpatch.common.blockentities.CoconutTickingPlantBlockEntity;
import com.g1739.tfccoconutpatch.common.util.CoconutTreeHelpers;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.TickingPlantBlockEntity;
import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.common.blocks.plant.Plant;
import net.dries007.tfc.common.blocks.plant.fruit.FruitTreeSaplingBlock;
import net.dries007.tfc.common.blocks.plant.fruit.Lifecycle;
import net.dries007.tfc.common.blocks.soil.FarmlandBlock;
import net.dries007.tfc.util.Helpers;
import net.dries007.tfc.util.climate.ClimateRange;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CoconutSaplingBlock extends FruitTreeSaplingBlock
{
    /**
     * The same supplier the parent receives; read here for the survival check and the hoe overlay.
     */
    private final Supplier<ClimateRange> coconutClimateRange;

    public CoconutSaplingBlock(ExtendedProperties properties, Lifecycle[] stages, Supplier<? extends Block> block, Supplier<Integer> ticksToGrow, Supplier<ClimateRange> climateRange)
    {
        // The parent takes its arguments in a different order, with the stages last.
        super(properties, block, ticksToGrow, climateRange, stages);
        this.coconutClimateRange = climateRange;
    }

    @Override
    public void addHoeOverlayInfo(Level level, BlockPos pos, BlockState state, Consumer<Component> text, boolean isDebug)
    {
        // Adds no lines when there is no ticking plant entity at the position.
        if (level.getBlockEntity(pos) instanceof TickingPlantBlockEntity sapling)
        {
            BlockPos stemPos = sapling.getStemPos();
            // Hydration is read under the stem rather than under the sapling, so a sapling on a
            // branch uses the ground at the base of its tree.
            int hydration = CoconutTreeHelpers.getHydration(level, stemPos.below());
            float temperature = CoconutTreeHelpers.getTemperature(level, pos, stemPos);
            ClimateRange range = coconutClimateRange.get();
            text.accept(FarmlandBlock.getHydrationTooltip(range, false, hydration));
            text.accept(FarmlandBlock.getInstantTemperatureTooltip(level, pos, range, temperature, false, "tfc.tooltip.climate_average_temperature"));
            // The space requirement is the one the plant block's growth check uses.
            text.accept(Component.translatable("tooltip.tfc_coconut_patch.sapling_space_requirement", CoconutPlantBlock.REQUIRED_GROWTH_SPACE, CoconutPlantBlock.REQUIRED_HEADROOM));
            // block is the parent's supplier for the grown plant; only a CoconutPlantBlock offers
            // the space check, so with any other block these lines are skipped.
            if (block.get() instanceof CoconutPlantBlock coconutPlant)
            {
                CoconutPlantBlock.GrowthSpaceCheck growthCheck = coconutPlant.getSaplingGrowthCheck(level, stemPos);
                text.accept(Component.translatable(growthCheck.status().translationKey()));
                // A null blockedPos means the check found no obstruction to report.
                if (growthCheck.blockedPos() != null)
                {
                    text.accept(Component.translatable("tooltip.tfc_coconut_patch.sapling_blocked_pos", String.format(Locale.ROOT, "%d, %d, %d",
                        growthCheck.blockedPos().getX(), growthCheck.blockedPos().getY(), growthCheck.blockedPos().getZ())));
                }
            }
            // The fruiting thresholds are shown on every call; the temperature is printed with no
            // decimals, so 21.6 shows as "22".
            text.accept(Component.translatable("tooltip.tfc_coconut_patch.coconut_requirements",
                CoconutTreeHelpers.FRUITING_MIN_HYDRATION, String.format(Locale.ROOT, "%.0f", CoconutTreeHelpers.FRUITING_MIN_TEMPERATURE)));
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        // Every item use is passed on to the default block interaction, so the parent's item
        // handling for saplings never runs.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        // With no ticking plant entity nothing happens, neither dying nor growing.
        if (level.getBlockEntity(pos) instanceof TickingPlantBlockEntity counter)
        {
            BlockPos stemPos = counter.getStemPos();
            int hydration = CoconutTreeHelpers.getHydration(level, stemPos.below());
            float temperature = CoconutTreeHelpers.getTemperature(level, pos, stemPos);
            if (!CoconutTreeHelpers.canSurvive(coconutClimateRange.get(), hydration, temperature))
            {
                // Climate failure replaces the sapling with TFC's dead bush, not the dead coconut
                // plant.
                level.setBlockAndUpdate(pos, TFCBlocks.PLANTS.get(Plant.DEAD_BUSH).get().defaultBlockState());
            }
            else
            {
                long elapsedTicks = counter.getTicksSinceUpdate();
                // The comparison is strict, so nothing happens at exactly the grow time. With
                // 172800 ticks to grow and 180000 elapsed, the tree is created with 7200 surplus
                // ticks.
                if (elapsedTicks > getTicksToGrow())
                {
                    createTree(level, pos, state, random, elapsedTicks - getTicksToGrow(), stemPos);
                }
            }
        }
    }

    @Override
    public void createTree(Level level, BlockPos pos, BlockState state, RandomSource random, long ticksToAdd, BlockPos stemPos)
    {
        // If the grown block is not a CoconutPlantBlock, no tree is created and the sapling stays.
        if (block.get() instanceof CoconutPlantBlock coconutPlant)
        {
            coconutPlant.createFromSapling(level, pos, random, ticksToAdd, stemPos);
        }
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack)
    {
        BlockPos downPos = pos.below();
        BlockState downState = level.getBlockState(downPos);
        // On a fruit tree branch the stem becomes the base found by findBaseOfTree; elsewhere the
        // stem position is left as the block entity already holds it.
        if (Helpers.isBlock(downState, TFCTags.Blocks.FRUIT_TREE_BRANCH))
        {
            CoconutTickingPlantBlockEntity.setStemPos(level, pos, findBaseOfTree(level, downPos, downState));
        }
        // The reset comes after the stem is set, so growth time is counted from placement.
        CoconutTickingPlantBlockEntity.reset(level, pos);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos)
    {
        // Only the block below is checked; none of the parent's survival checks apply.
        return CoconutTreeHelpers.isCoconutGround(level.getBlockState(pos.below()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
}
