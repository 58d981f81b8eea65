// Stand-in for TFC's SeasonalPlantBlock: a plant with a growth stage and a lifecycle, picked for its
// product while fruiting.
package net.dries007.tfc.common.blocks.plant.fruit;

import java.util.function.Supplier;

import net.dries007.tfc.common.blockentities.TickingPlantBlockEntity;
import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.util.climate.ClimateRange;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public abstract class SeasonalPlantBlock extends Block
{
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 2);
    public static final EnumProperty<Lifecycle> LIFECYCLE = EnumProperty.create("lifecycle", Lifecycle.class);

    protected final Supplier<ClimateRange> climateRange;
    protected final Supplier<? extends Item> productItem;

    /**
     * The stages argument is ignored here; TFC's seasonal plants keep it to choose their
     * lifecycle.
     */
    protected SeasonalPlantBlock(ExtendedProperties properties, Supplier<ClimateRange> climateRange, Supplier<? extends Item> productItem, Lifecycle[] stages)
    {
        super(properties.properties());
        this.climateRange = climateRange;
        this.productItem = productItem;
    }

    /** Called as the plant updates with the calendar. */
    public abstract void onUpdate(Level level, BlockPos pos, BlockState state);

    protected abstract void grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, int cycles);

    /** A fruiting plant, picked on the server, gives its product to the player. */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        if (level.isClientSide || state.getValue(LIFECYCLE) != Lifecycle.FRUITING)
        {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        player.addItem(getProductItem(level.getRandom()));
        level.setBlockAndUpdate(pos, stateAfterPicking(state));
        if (level.getBlockEntity(pos) instanceof TickingPlantBlockEntity plant)
        {
            plant.resetLastPickedCounter();
        }
        return ItemInteractionResult.SUCCESS;
    }

    public BlockState stateAfterPicking(BlockState state)
    {
        return state.setValue(LIFECYCLE, Lifecycle.HEALTHY);
    }

    public ItemStack getProductItem(RandomSource random)
    {
        return new ItemStack(productItem.get());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(STAGE, LIFECYCLE);
    }
}
