// Stand-in for Minecraft's BlockBehaviour: a block's properties, its states, and the behaviour hooks
// that blocks override and BlockState calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public abstract class BlockBehaviour
{
    protected final Properties properties;
    private BlockState defaultState;

    /** Builds the block's states from createBlockStateDefinition; each property starts at its first value. */
    protected BlockBehaviour(Properties properties)
    {
        this.properties = properties;
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        builder.properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
        defaultState = new BlockState((Block) this, values, new HashMap<>());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    public final BlockState defaultBlockState()
    {
        return defaultState;
    }

    protected final void registerDefaultState(BlockState state)
    {
        defaultState = state;
    }

    public Properties properties()
    {
        return properties;
    }

    /** The block entity that the properties name, if any. */
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        return properties.blockEntity == null ? null : properties.blockEntity.get().create(pos, state);
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * This default is empty, whereas Minecraft's removes the block entity at pos when the state is
     * replaced by one of a different block.
     */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {}

    /** No loot tables ship, so a block drops nothing by default. */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params)
    {
        return List.of();
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos)
    {
        return true;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return Shapes.block();
    }

    /**
     * This ignores hasCollision: Minecraft gives an empty shape to blocks made with noCollission
     * and otherwise uses the block's getShape, but here every block collides as a full cube.
     */
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return Shapes.block();
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    /** Keeps the flags a block is made with. */
    public static class Properties
    {
        public MapColor mapColor;
        public SoundType sound;
        public float strength;
        public boolean isRandomlyTicking, forceSolid, replaceable;
        public boolean canOcclude = true, hasCollision = true;
        @Nullable
        public Supplier<? extends BlockEntityType<?>> blockEntity;

        public static Properties of()
        {
            return new Properties();
        }

        public Properties mapColor(MapColor mapColor) { this.mapColor = mapColor; return this; }
        public Properties sound(SoundType sound) { this.sound = sound; return this; }
        public Properties strength(float strength) { this.strength = strength; return this; }
        public Properties instabreak() { return strength(0); }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties forceSolidOn() { forceSolid = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; return this; }
    }
}
