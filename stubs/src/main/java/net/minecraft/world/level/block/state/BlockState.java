// Stand-in for Minecraft's BlockState: a block with one value per property. States of a block are
// shared instances, so equal states compare with ==.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState
{
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> siblings;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> siblings)
    {
        this.block = block;
        this.values = values;
        this.siblings = siblings;
        siblings.put(values, this);
    }

    public Block getBlock() { return block; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property)
    {
        if (!hasProperty(property))
        {
            throw new IllegalArgumentException("Cannot get property " + property + " of " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value)
    {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value))
        {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        BlockState state = siblings.get(next);
        return state != null ? state : new BlockState(block, next, siblings);
    }

    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.members().contains(block); }
    /**
     * Only Blocks.AIR counts here, whereas in Minecraft cave air and void air are also air.
     */
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    public boolean isRandomlyTicking() { return block.properties.isRandomlyTicking; }

    /**
     * Here this depends only on noOcclusion. Minecraft instead decides it from the block's shape
     * and fluid state.
     */
    public boolean propagatesSkylightDown(BlockGetter level, BlockPos pos)
    {
        return !block.properties.canOcclude;
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { block.randomTick(this, level, pos, random); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) { block.onRemove(this, level, pos, newState, isMoving); }
    public List<ItemStack> getDrops(LootParams.Builder params) { return block.getDrops(this, params); }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        return block.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    @Override
    public String toString()
    {
        return block + "" + values;
    }
}
