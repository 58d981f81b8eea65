/*
 * Implements a coconut palm as a column of stacked segments above a stem block, with the top
 * segment at STAGE 1 and the rest at 0. A sapling grows in two height bursts. The block entity of
 * each segment stores the stem, the planned height, the bursts left, the growth counter and the
 * fruiting start tick. Random ticks check the climate at the stem and either advance growth and
 * lifecycle or convert the whole column to the dead plant. A player break clears every segment and
 * drops custom loot. Two static counters stop the top-kill and the normal drops while that bulk
 * removal runs.
 */
package com.g1739.tfccoconutpatch.common.blocks;

import com.g1739.tfccoconutpatch.common.blockentities.CoconutBerryBushBlockEntity;
import com.g1739.tfccoconutpatch.common.items.ModItems;
import com.g1739.tfccoconutpatch.common.util.CoconutTreeHelpers;
import com.g1739.tfccoconutpatch.common.util.ModClimateRanges;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.BerryBushBlockEntity;
import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.common.blocks.plant.fruit.Lifecycle;
import net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock;
import net.dries007.tfc.common.blocks.soil.FarmlandBlock;
import net.dries007.tfc.common.blocks.soil.HoeOverlayBlock;
import net.dries007.tfc.util.Helpers;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ticks.TickPriority;

import org.jetbrains.annotations.Nullable;

public class CoconutPlantBlock extends SeasonalPlantBlock implements HoeOverlayBlock {

    /**
     * STAGE value of the top segment; buildTree gives every lower segment STAGE 0.
     */
    private static final int FINAL_TOP_STAGE = 1;
    /**
     * Once the top segment carries this flag, syncMatureSegments copies it down to every live
     * segment. For stage-0 segments it selects the shape.
     */
    public static final BooleanProperty MATURE = BooleanProperty.create("mature");
    public static final int SAPLING_GROWTH_TICKS = 172800;
    /**
     * tick grows a burst only once the top counter holds at least this many ticks, so 200000 ticks
     * allow a burst and 100000 do not.
     */
    public static final int TRUNK_GROWTH_TICKS = 172800;
    /**
     * Fruiting runs in two phases measured from the fruiting start tick: FLOWERING from 230400
     * elapsed ticks, and FRUITING from 460800, which is the delay plus the ripening time.
     */
    public static final int FRUITING_DELAY_TICKS = 230400;
    public static final int FRUIT_RIPENING_TICKS = 230400;
    /**
     * A sapling needs the stem and the five blocks above it clear for trunk, plus headroom above
     * stem+5, whatever height is planned.
     */
    public static final int REQUIRED_GROWTH_SPACE = 6;
    /**
     * Number of blocks above the top segment that findBlockedHeadroom tests.
     */
    public static final int REQUIRED_HEADROOM = 1;
    /**
     * Burst sizes and the total height are combined in createFromSapling so that both bursts stay
     * within 2..3 and add up to a total of 4..6.
     */
    private static final int FIRST_BURST_MIN = 2;
    private static final int FIRST_BURST_MAX = 3;
    private static final int SECOND_BURST_MIN = 2;
    private static final int SECOND_BURST_MAX = 3;
    private static final int MIN_TOTAL_PLAYER_HEIGHT = 4;
    private static final int MAX_TOTAL_PLAYER_HEIGHT = 6;
    /**
     * Loot from breaking a whole tree: 4..7 sticks, plus four open coconuts when the top was
     * fruiting.
     */
    private static final int STICK_DROP_MIN = 4;
    private static final int STICK_DROP_MAX = 7;
    private static final int MATURE_OPEN_COCONUT_DROPS = 4;
    private static final VoxelShape TRUNK_0_YOUNG = box(6.1, 0, 6.1, 9.9, 16, 9.9);
    private static final VoxelShape TRUNK_0_MATURE = box(6.1, 0, 6.1, 9.9, 16, 9.9);
    private static final VoxelShape TRUNK_1 = box(6.1, 0, 6.1, 9.9, 16, 9.9);

    /**
     * These counters are static, so they are shared by every instance and level. They are nesting
     * counters rather than booleans, and each raise is paired with a lower.
     */
    private static int suppressTopKillDuringBulkRemoval = 0;
    private static int suppressFallbackLootDuringPlayerDestroy = 0;

    /**
     * Result kinds of a growth-space check, each carrying the translation key for its tooltip.
     */
    public enum GrowthSpaceStatus {
        READY("tooltip.tfc_coconut_patch.sapling_space_ready"),
        BLOCKED_TRUNK("tooltip.tfc_coconut_patch.sapling_space_blocked"),
        BLOCKED_HEADROOM("tooltip.tfc_coconut_patch.sapling_headroom_blocked");

        private final String translationKey;

        GrowthSpaceStatus(String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return this.translationKey;
        }
    }

    /**
     * Immutable result of a space check. Ready results share one instance with a null position,
     * while blocked results keep an immutable copy of the offending position.
     */
    public static final class GrowthSpaceCheck {
        private static final GrowthSpaceCheck READY = new GrowthSpaceCheck(GrowthSpaceStatus.READY, null);

        private final GrowthSpaceStatus status;
        @Nullable
        private final BlockPos blockedPos;

        private GrowthSpaceCheck(GrowthSpaceStatus status, @Nullable BlockPos blockedPos) {
            this.status = status;
            this.blockedPos = blockedPos;
        }

        public static GrowthSpaceCheck ready() {
            return READY;
        }

        public static GrowthSpaceCheck blocked(GrowthSpaceStatus status, BlockPos blockedPos) {
            return new GrowthSpaceCheck(status, blockedPos.immutable());
        }

        public boolean canGrow() {
            return this.status == GrowthSpaceStatus.READY;
        }

        public GrowthSpaceStatus status() {
            return this.status;
        }

        @Nullable
        public BlockPos blockedPos() {
            return this.blockedPos;
        }
    }

    /**
     * Client-side calls do nothing. The cursor is reused for both directions: upward starting at
     * pos itself, and downward starting just below it.
     */
    public static void kill(Level level, BlockPos pos) {
        if (!level.isClientSide) {
            BlockState deadPlant = ModBlocks.DEAD_COCONUT_PLANT.get().defaultBlockState();
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            convert(level, cursor.set(pos), deadPlant, Direction.UP);
            convert(level, cursor.set(pos.below()), deadPlant, Direction.DOWN);
        }
    }

    /**
     * Replaces consecutive live segments until the first block that is not a live coconut plant,
     * keeping each STAGE. The dead plant state must therefore have the STAGE property.
     */
    private static void convert(Level level, BlockPos.MutableBlockPos pos, BlockState deadPlant, Direction direction) {
        while (Helpers.isBlock(level.getBlockState(pos), ModBlocks.COCONUT_PLANT.get())) {
            BlockState foundState = level.getBlockState(pos);
            level.setBlockAndUpdate(pos, deadPlant.setValue(STAGE, foundState.getValue(STAGE)));
            pos.move(direction);
        }
    }

    /**
     * New segments start healthy, at stage 0 and not mature.
     */
    public CoconutPlantBlock(ExtendedProperties properties, Supplier<? extends Item> productItem, Lifecycle[] stages) {
        super(properties, ModClimateRanges.COCONUT_TREE, productItem, stages);
        registerDefaultState(defaultBlockState()
            .setValue(LIFECYCLE, Lifecycle.HEALTHY)
            .setValue(STAGE, 0)
            .setValue(MATURE, false));
    }

    public static int getMinPlayerHeight() {
        return MIN_TOTAL_PLAYER_HEIGHT;
    }

    public static int getMaxPlayerHeight() {
        return MAX_TOTAL_PLAYER_HEIGHT;
    }

    /**
     * If the fixed six-block space test fails, nothing happens and the sapling stays as it is.
     * Otherwise the first burst is built with one burst left, the sapling's ticks are carried onto
     * the new top, and a tick is scheduled there.
     */
    public void createFromSapling(Level level, BlockPos pos, RandomSource random, long ticksToAdd, BlockPos stemPos) {
        GrowthSpaceCheck growthCheck = getSaplingGrowthCheck(level, stemPos);
        if (!growthCheck.canGrow()) {
            return;
        }

        // The upper bound of nextInt is exclusive, so the total is 4, 5 or 6.
        int plannedTotalHeight = random.nextInt(MIN_TOTAL_PLAYER_HEIGHT, MAX_TOTAL_PLAYER_HEIGHT + 1);
        // The first burst is limited so that the second can still be 2..3. A total of 4 forces 2
        // then 2, a total of 6 forces 3 then 3, and a total of 5 gives a first burst of 2 or 3,
        // leaving 3 or 2.
        int minFirstBurstHeight = Math.max(FIRST_BURST_MIN, plannedTotalHeight - SECOND_BURST_MAX);
        int maxFirstBurstHeight = Math.min(FIRST_BURST_MAX, plannedTotalHeight - SECOND_BURST_MIN);
        int firstStageHeight = random.nextInt(minFirstBurstHeight, maxFirstBurstHeight + 1);

        this.buildTree(level, stemPos, firstStageHeight, FINAL_TOP_STAGE, ticksToAdd, 1, plannedTotalHeight, false);
        this.scheduleTopTick(level, stemPos, firstStageHeight);
    }

    /**
     * The check starts from height 0, so every one of the six positions is tested. The sapling's
     * own block passes through canPlaceGrowthBlock.
     */
    public GrowthSpaceCheck getSaplingGrowthCheck(Level level, BlockPos stemPos) {
        return this.inspectGrowthSpace(level, stemPos, 0, REQUIRED_GROWTH_SPACE);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Hydration is read from the soil under the stem and temperature at this position and the
        // stem. A segment outside the survivable range kills the whole column.
        BlockPos stemPos = this.getStemPos(level, pos);
        int hydration = CoconutTreeHelpers.getHydration(level, stemPos.below());
        float temperature = CoconutTreeHelpers.getTemperature(level, pos, stemPos);

        if (CoconutTreeHelpers.canSurvive(this.climateRange.get(), hydration, temperature)) {
            this.tick(state, level, pos, random);
        } else {
            kill(level, pos);
        }
    }

    @Override
    public void onUpdate(Level level, BlockPos pos, BlockState state) {
        // Blocks whose entity is not the coconut bush entity are left alone. Maturity is synced
        // first so the segments agree before the lifecycle is worked out.
        if (level.getBlockEntity(pos) instanceof CoconutBerryBushBlockEntity plant) {
            BlockPos stemPos = this.getStemPos(level, pos);
            this.syncMatureSegments(level, stemPos);
            int hydration = CoconutTreeHelpers.getHydration(level, stemPos.below());
            float temperature = CoconutTreeHelpers.getTemperature(level, pos, stemPos);

            // Only the top segment, and only once no bursts remain, can fruit. Trunk segments
            // always aim for HEALTHY with their fruiting clock reset.
            boolean matureTop = state.getValue(STAGE) >= FINAL_TOP_STAGE && !plant.hasRemainingGrowthBursts();
            boolean canFruit = matureTop && CoconutTreeHelpers.canFruit(hydration, temperature);
            Lifecycle expected;

            if (!canFruit) {
                // Losing the fruiting conditions restarts the delay from zero rather than pausing
                // it.
                plant.resetFruitingStartTick();
                expected = Lifecycle.HEALTHY;
            } else {
                long currentTick = Calendars.SERVER.getTicks();
                plant.beginFruitingCycle(currentTick);
                long elapsed = plant.getFruitingElapsedTicks(currentTick);
                // Example: 300000 elapsed ticks pass the 230400 delay but fall short of 460800, so
                // the expected lifecycle is FLOWERING.
                if (elapsed >= this.getFruitingDelayTicks() + this.getFruitRipeningTicks()) {
                    expected = Lifecycle.FRUITING;
                } else if (elapsed >= this.getFruitingDelayTicks()) {
                    expected = Lifecycle.FLOWERING;
                } else {
                    expected = Lifecycle.HEALTHY;
                }
            }

            // The lifecycle is moved toward the expected one by Lifecycle.advanceTowards rather
            // than set outright. The block is written only when the state actually changed.
            Lifecycle updatedLifecycle = state.getValue(LIFECYCLE).advanceTowards(expected);
            BlockState newState = state.setValue(LIFECYCLE, updatedLifecycle);
            if (state != newState) {
                level.setBlock(pos, newState, UPDATE_ALL);
            }
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // onUpdate may already have replaced the block, so the current state is read again instead
        // of using the argument.
        this.onUpdate(level, pos, state);
        BlockState updatedState = level.getBlockState(pos);
        if (updatedState.getValue(STAGE) != FINAL_TOP_STAGE || !updatedState.getValue(LIFECYCLE).active()) {
            return;
        }

        if (level.getBlockEntity(pos) instanceof CoconutBerryBushBlockEntity counter && counter.hasRemainingGrowthBursts()) {
            // Whole growth periods held in the counter. One is enough, because grow builds the
            // full planned height at once.
            int maxCycles = (int) (counter.getTicksSinceUpdate() / TRUNK_GROWTH_TICKS);
            BlockPos stemPos = this.getStemPos(level, pos);
            if (maxCycles < 1 || !this.getGrowthBurstCheck(level, stemPos, counter.getPlannedTotalHeight()).canGrow()) {
                return;
            }

            // The counter is cleared before growing so the same elapsed time cannot trigger
            // another burst.
            counter.resetCounter();
            this.grow(updatedState, level, pos, rand, 0);
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(
        ItemStack stack,
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        InteractionHand hand,
        BlockHitResult hitResult
    ) {
        // Trunk segments pass straight to default handling, so picking and its reset happen only
        // on the top segment.
        if (state.getValue(STAGE) < FINAL_TOP_STAGE) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        ItemInteractionResult result = super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        // After a successful interaction the fruiting clock restarts. A tick 20 ticks later at the
        // current top lets the lifecycle be re-evaluated.
        if (result.consumesAction() && level.getBlockEntity(pos) instanceof CoconutBerryBushBlockEntity bush) {
            bush.resetFruitingStartTick();
            if (!level.isClientSide) {
                BlockPos stemPos = this.getStemPos(level, pos);
                this.scheduleTopTick(level, stemPos, getCurrentHeight(level, stemPos));
            }
        }
        return result;
    }

    @Override
    public BlockState stateAfterPicking(BlockState state) {
        return state.setValue(LIFECYCLE, Lifecycle.HEALTHY);
    }

    @Override
    public void addHoeOverlayInfo(Level level, BlockPos pos, BlockState state, Consumer<Component> text, boolean isDebug) {
        // Hydration and temperature are measured the same way randomTick measures them, so the
        // overlay reflects the survival inputs.
        if (level.getBlockEntity(pos) instanceof BerryBushBlockEntity bush) {
            BlockPos stemPos = this.getStemPos(level, pos);
            int hydration = CoconutTreeHelpers.getHydration(level, stemPos.below());
            float temperature = CoconutTreeHelpers.getTemperature(level, pos, stemPos);
            text.accept(FarmlandBlock.getHydrationTooltip(this.climateRange.get(), false, hydration));
            text.accept(FarmlandBlock.getInstantTemperatureTooltip(level, pos, this.climateRange.get(), temperature, false, "tfc.tooltip.climate_average_temperature"));
            // The requirements shown are the fixed fruiting minimums, not values read from
            // climateRange.
            text.accept(Component.translatable("tooltip.tfc_coconut_patch.coconut_requirements", CoconutTreeHelpers.FRUITING_MIN_HYDRATION, String.format(Locale.ROOT, "%.0f", CoconutTreeHelpers.FRUITING_MIN_TEMPERATURE)));
        }
    }

    @Override
    public ItemStack getProductItem(RandomSource random) {
        // Always six of the product item, whatever the random source.
        return new ItemStack(this.productItem.get(), 6);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Stages other than 0 and 1 fall back to a full cube.
        return switch (state.getValue(STAGE)) {
            case 0 -> isMature(state) ? TRUNK_0_MATURE : TRUNK_0_YOUNG;
            case 1 -> TRUNK_1;
            default -> Shapes.block();
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // MATURE is added to the builder before the parent adds its own properties.
        super.createBlockStateDefinition(builder.add(MATURE));
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.getShape(state, level, pos, context);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.isClientSide) {
            // Raised before the bulk removal and released in playerDestroy; while it is above
            // zero, getDrops returns nothing for trunk tops, so loot comes only from
            // dropWholeTreeLoot. On the client it is never raised, and playerDestroy only lowers
            // it on the server. A creative break never reaches playerDestroy, so it is not raised
            // there either.
            if (!player.isCreative()) {
                suppressFallbackLootDuringPlayerDestroy++;
            }
            // Only the server clears the tree, and creative breaks clear it without dropping loot.
            destroyWholeTree(level, pos, player, !player.isCreative());
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity tile, ItemStack stack) {
        try {
            // The parent receives an air state rather than the broken segment, so its drop
            // handling has no coconut state to work from. The finally block lowers the counter
            // even if the parent throws, and the greater-than-zero check keeps it from going
            // negative.
            super.playerDestroy(level, player, pos, Blocks.AIR.defaultBlockState(), tile, stack);
        } finally {
            if (!level.isClientSide && suppressFallbackLootDuringPlayerDestroy > 0) {
                suppressFallbackLootDuringPlayerDestroy--;
            }
        }
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Only top segments are emptied. Stage-0 segments still go through the parent's drops.
        if (suppressFallbackLootDuringPlayerDestroy > 0 && state.getValue(STAGE) >= FINAL_TOP_STAGE) {
            return List.of();
        }
        return super.getDrops(state, params);
    }

    @Override
    protected void grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, int cycles) {
        // Runs only on the top segment while bursts remain. The cycles argument is ignored.
        if (state.getValue(STAGE) == FINAL_TOP_STAGE && level.getBlockEntity(pos) instanceof CoconutBerryBushBlockEntity bush && bush.hasRemainingGrowthBursts()) {
            BlockPos stemPos = this.getStemPos(level, pos);
            int currentHeight = getCurrentHeight(level, stemPos);
            int plannedTotalHeight = bush.getPlannedTotalHeight();
            // If the trunk already reaches the plan, for example a planned height of 5 and a
            // current height of 5, the plan is closed by setting zero bursts left and the top is
            // ticked again.
            if (plannedTotalHeight <= currentHeight) {
                bush.setGrowthPlan(plannedTotalHeight, 0);
                this.scheduleTopTick(level, stemPos, currentHeight);
                return;
            }

            if (!this.getGrowthBurstCheck(level, stemPos, plannedTotalHeight).canGrow()) {
                return;
            }

            // Every segment up to the planned height is rebuilt, existing ones included, which
            // resets their counters and fruiting clocks. The bursts left drop by one, floored at
            // 0, so after the sapling's single remaining burst it becomes 0.
            this.buildTree(level, stemPos, plannedTotalHeight, FINAL_TOP_STAGE, 0L, Math.max(0, bush.getRemainingGrowthBursts() - 1), plannedTotalHeight, false);
            this.scheduleTopTick(level, stemPos, plannedTotalHeight);
        }
    }

    /**
     * Places totalHeight segments upward from the stem, giving the last one topStage. Every
     * segment entity gets the stem, the plan and fresh counters. Only the top gets the carried
     * ticks and, when mature with no bursts left, a reset pick counter.
     */
    private void buildTree(Level level, BlockPos stemPos, int totalHeight, int topStage, long carriedTicks, int remainingGrowthBursts, int plannedTotalHeight, boolean mature) {
        BlockState baseState = this.defaultBlockState().setValue(LIFECYCLE, Lifecycle.HEALTHY).setValue(MATURE, mature);
        for (int i = 0; i < totalHeight; i++) {
            BlockPos segmentPos = stemPos.above(i);
            int stage = i == totalHeight - 1 ? topStage : 0;
            level.setBlockAndUpdate(segmentPos, baseState.setValue(STAGE, stage));

            if (level.getBlockEntity(segmentPos) instanceof CoconutBerryBushBlockEntity bush) {
                bush.resetCounter();
                bush.setStemPos(stemPos);
                bush.setGrowthPlan(plannedTotalHeight, remainingGrowthBursts);
                bush.resetFruitingStartTick();
                if (i == totalHeight - 1 && mature && remainingGrowthBursts == 0) {
                    bush.resetLastPickedCounter();
                }
                if (i == totalHeight - 1 && carriedTicks > 0) {
                    bush.increaseCounter(carriedTicks);
                }
            }
        }
    }

    private long getFruitingDelayTicks() {
        return FRUITING_DELAY_TICKS;
    }

    private long getFruitRipeningTicks() {
        return FRUIT_RIPENING_TICKS;
    }

    private void scheduleTopTick(Level level, BlockPos stemPos, int totalHeight) {
        // The top segment is at stemPos.above(totalHeight - 1), so a height of 3 ticks stem+2
        // twenty ticks later.
        level.scheduleTick(stemPos.above(totalHeight - 1), this, 20, TickPriority.NORMAL);
    }

    /**
     * Acts only when the highest live segment is a mature top. Only segments still lacking the
     * flag are rewritten.
     */
    private void syncMatureSegments(Level level, BlockPos stemPos) {
        int height = getCurrentHeight(level, stemPos);
        if (height <= 0) {
            return;
        }

        BlockPos topPos = stemPos.above(height - 1);
        BlockState topState = level.getBlockState(topPos);
        if (!Helpers.isBlock(topState, this) || topState.getValue(STAGE) < FINAL_TOP_STAGE || !isMature(topState)) {
            return;
        }

        for (int i = 0; i < height; i++) {
            BlockPos segmentPos = stemPos.above(i);
            BlockState segmentState = level.getBlockState(segmentPos);
            if (!Helpers.isBlock(segmentState, this) || isMature(segmentState)) {
                continue;
            }
            level.setBlock(segmentPos, segmentState.setValue(MATURE, true), UPDATE_ALL);
        }
    }

    /**
     * Counts consecutive live segments starting at the stem. The count is 0 when the stem itself
     * is not live, and a dead segment ends it.
     */
    private static int getCurrentHeight(Level level, BlockPos stemPos) {
        int height = 0;
        while (Helpers.isBlock(level.getBlockState(stemPos.above(height)), ModBlocks.COCONUT_PLANT.get())) {
            height++;
        }
        return height;
    }

    /**
     * Same count as getCurrentHeight, but dead segments also continue it, so a partly killed tree
     * is measured in full.
     */
    private static int getWholeTreeHeight(Level level, BlockPos stemPos) {
        int height = 0;
        while (isAnyCoconutTreeSegment(level.getBlockState(stemPos.above(height)))) {
            height++;
        }
        return height;
    }

    /**
     * Only heights above the current trunk are tested for trunk space, followed by the headroom
     * above the planned top.
     */
    private GrowthSpaceCheck getGrowthBurstCheck(Level level, BlockPos stemPos, int plannedTotalHeight) {
        return this.inspectGrowthSpace(level, stemPos, getCurrentHeight(level, stemPos), plannedTotalHeight);
    }

    /**
     * Height h lives at stemPos.above(h - 1). With a current height of 2 and a request of 5, this
     * tests stem+2 through stem+4 and then the headroom at stem+5. The first trunk failure wins
     * over headroom, and a request no higher than the current height tests only headroom.
     */
    private GrowthSpaceCheck inspectGrowthSpace(Level level, BlockPos stemPos, int currentHeight, int requestedTotalHeight) {
        for (int height = currentHeight + 1; height <= requestedTotalHeight; height++) {
            BlockPos nextPos = stemPos.above(height - 1);
            if (!this.canPlaceGrowthBlock(level, nextPos, stemPos)) {
                return GrowthSpaceCheck.blocked(GrowthSpaceStatus.BLOCKED_TRUNK, nextPos);
            }
        }

        BlockPos blockedHeadroomPos = this.findBlockedHeadroom(level, stemPos.above(requestedTotalHeight - 1));
        if (blockedHeadroomPos != null) {
            return GrowthSpaceCheck.blocked(GrowthSpaceStatus.BLOCKED_HEADROOM, blockedHeadroomPos);
        }
        return GrowthSpaceCheck.ready();
    }

    private boolean canPlaceGrowthBlock(Level level, BlockPos pos, BlockPos stemPos) {
        BlockState state = level.getBlockState(pos);
        // A position qualifies if it already holds this block, holds a coconut sapling, or is
        // replaceable, and the upward-growth helper must also accept it.
        return (Helpers.isBlock(state, this)
            || Helpers.isBlock(state, ModBlocks.COCONUT_SAPLING.get())
            || state.canBeReplaced())
            && CoconutTreeHelpers.canGrowUpward(level, stemPos, pos);
    }

    @Nullable
    private BlockPos findBlockedHeadroom(Level level, BlockPos topPos) {
        for (int i = 1; i <= REQUIRED_HEADROOM; i++) {
            BlockPos headroomPos = topPos.above(i);
            BlockState state = level.getBlockState(headroomPos);
            if (!state.canBeReplaced() && !CoconutTreeHelpers.allowsSkyGrowth(level, headroomPos, state)) {
                return headroomPos;
            }
        }
        return null;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Removing a top segment to air outside a bulk removal kills the remaining column. State
        // changes such as lifecycle updates keep the block and never trigger this.
        if (suppressTopKillDuringBulkRemoval == 0
            && state.getValue(STAGE) >= FINAL_TOP_STAGE
            && newState.isAir()) {
            kill(level, pos);
        }

        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // A segment stands on coconut ground, on a spreading bush, or on another segment of this
        // block.
        BlockState belowState = level.getBlockState(pos.below());
        return CoconutTreeHelpers.isCoconutGround(belowState)
            || Helpers.isBlock(belowState, TFCTags.Blocks.SPREADING_BUSHES)
            || Helpers.isBlock(belowState, this);
    }

    /**
     * Starts from the stem stored in the block entity, but only if that position is still this
     * block, and then walks down through contiguous segments. A stale or missing stored stem
     * therefore still resolves to the lowest live segment of the column.
     */
    protected BlockPos getStemPos(Level level, BlockPos pos) {
        BlockPos stemPos = pos;
        if (level.getBlockEntity(pos) instanceof BerryBushBlockEntity bush) {
            BlockPos storedStemPos = bush.getStemPos();
            if (Helpers.isBlock(level.getBlockState(storedStemPos), this)) {
                stemPos = storedStemPos;
            }
        }
        while (Helpers.isBlock(level.getBlockState(stemPos.below()), this)) {
            stemPos = stemPos.below();
        }
        return stemPos;
    }

    private static boolean isMature(BlockState state) {
        // The property check lets states without MATURE count as not mature.
        return state.hasProperty(MATURE) && state.getValue(MATURE);
    }

    private static boolean isAnyCoconutTreeSegment(BlockState state) {
        return Helpers.isBlock(state, ModBlocks.COCONUT_PLANT.get()) || Helpers.isBlock(state, ModBlocks.DEAD_COCONUT_PLANT.get());
    }

    /**
     * The top state is captured before clearing so the loot can still see whether the tree was
     * fruiting. The broken position is skipped because the normal break removes it.
     */
    private void destroyWholeTree(Level level, BlockPos pos, Player player, boolean dropLoot) {
        BlockPos stemPos = this.getStemPos(level, pos);
        int height = getWholeTreeHeight(level, stemPos);
        if (height <= 0) {
            return;
        }

        BlockState topState = level.getBlockState(stemPos.above(height - 1));
        // Raised so that onRemove of cleared top segments does not start a kill mid-removal. It is
        // lowered in finally even if clearing fails.
        suppressTopKillDuringBulkRemoval++;
        try {
            for (int i = 0; i < height; i++) {
                BlockPos segmentPos = stemPos.above(i);
                if (segmentPos.equals(pos)) {
                    continue;
                }

                BlockState segmentState = level.getBlockState(segmentPos);
                if (!isAnyCoconutTreeSegment(segmentState)) {
                    continue;
                }

                // The cleared segments drop nothing of their own, while neighbours and clients are
                // still notified.
                level.setBlock(segmentPos, Blocks.AIR.defaultBlockState(), UPDATE_ALL | UPDATE_SUPPRESS_DROPS);
            }
        } finally {
            suppressTopKillDuringBulkRemoval--;
        }

        if (dropLoot) {
            dropWholeTreeLoot(level, pos, topState);
        }
    }

    private void dropWholeTreeLoot(Level level, BlockPos pos, BlockState topState) {
        RandomSource random = level.getRandom();
        // STICK_DROP_MIN plus nextInt(4) gives 4..7 sticks.
        int stickCount = STICK_DROP_MIN + random.nextInt(STICK_DROP_MAX - STICK_DROP_MIN + 1);
        popResource(level, pos, new ItemStack(Items.STICK, stickCount));
        popResource(level, pos, new ItemStack(ModBlocks.COCONUT_SAPLING.get()));

        // A dead top never yields coconuts, because the top must still be a live plant at the
        // final stage and FRUITING.
        boolean matureTree = Helpers.isBlock(topState, ModBlocks.COCONUT_PLANT.get()) && topState.getValue(STAGE) >= FINAL_TOP_STAGE;
        boolean fullyFruitingTree = matureTree && topState.getValue(LIFECYCLE) == Lifecycle.FRUITING;

        if (fullyFruitingTree) {
            popResource(level, pos, new ItemStack(ModItems.OPEN_COCONUT.get(), MATURE_OPEN_COCONUT_DROPS));
        }
    }
}
