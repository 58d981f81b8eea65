// Stand-in for Minecraft's Level: blocks and block entities by position (absent is air), scheduled
// ticks, and the items popped into the world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.TickPriority;

import org.jetbrains.annotations.Nullable;

public class Level implements LevelReader
{
    public final boolean isClientSide;
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    /** Advanced by the host; scheduled ticks fall due against it. */
    public long gameTime;
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected Level(boolean isClientSide, long seed)
    {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    @Override
    public BlockState getBlockState(BlockPos pos)
    {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos)
    {
        return blockEntities.get(pos);
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type)
    {
        BlockEntity entity = blockEntities.get(pos);
        return entity != null && entity.getType() == type ? Optional.of((T) entity) : Optional.empty();
    }

    /**
     * Stores the new state first, then runs the old state's onRemove; a change of block replaces the
     * block entity, a change of state within one block keeps it.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags)
    {
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (old == state)
        {
            return false;
        }
        if (state.isAir())
        {
            blocks.remove(key);
        }
        else
        {
            blocks.put(key, state);
        }
        old.onRemove(this, pos, state, false);
        if (!state.is(old.getBlock()))
        {
            blockEntities.remove(key);
            BlockEntity entity = state.getBlock().newBlockEntity(key, state);
            if (entity != null)
            {
                blockEntities.put(key, entity);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state)
    {
        return setBlock(pos, state, 3);
    }

    public void scheduleTick(BlockPos pos, Block block, int delay, TickPriority priority)
    {
        // Priority is ignored here, unlike Minecraft.
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    public RandomSource getRandom()
    {
        return random;
    }

    public int getMaxBuildHeight()
    {
        // Fixed here; Minecraft takes it from the dimension type.
        return 320;
    }

    /** True when no block stands anywhere above pos. */
    public boolean canSeeSky(BlockPos pos)
    {
        return blocks.keySet().stream().noneMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY());
    }

    public record ScheduledTick(BlockPos pos, Block block, long due) {}
}
