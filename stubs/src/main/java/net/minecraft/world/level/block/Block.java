// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike
{
    /** setBlock flags: notify neighbours and clients (1 | 2), and drop nothing for the removed block. */
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_SUPPRESS_DROPS = 32;

    public Block(Properties properties)
    {
        super(properties);
    }

    /** Pops an item into the world at pos. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack)
    {
        level.drops.add(stack);
    }

    protected static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        // The bounds are ignored here, while Minecraft builds a box from sixteenths of a block.
        return new VoxelShape();
    }

    @Override
    public Item asItem()
    {
        // A block with no item gives null here, while Minecraft gives air.
        return Item.BY_BLOCK.get(this);
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player)
    {
        return state;
    }

    /** Drops what the broken state drops. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool)
    {
        state.getDrops(new LootParams.Builder()).forEach(drop -> popResource(level, pos, drop));
    }
}
