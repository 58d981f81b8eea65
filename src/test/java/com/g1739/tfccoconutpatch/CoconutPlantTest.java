/*
 * Exercises a planted palm on the test host from its young form to death or felling: the second
 * growth burst, the flowering and fruiting clock, harvest, the dead column, breaking drops, the
 * hoe overlay, saving and the static helpers. Each test builds a warm, wet level through Palms,
 * then moves time with advance before a randomTick, because growth and lifecycle only change when
 * a segment is ticked. Lifecycle and stage are read from block states, while plan, bursts and
 * counters come from the palm's block entity.
 */
package com.g1739.tfccoconutpatch;

import static com.g1739.tfccoconutpatch.Palms.STEM;
import static net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock.LIFECYCLE;
import static net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock.STAGE;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.g1739.tfccoconutpatch.common.blockentities.CoconutBerryBushBlockEntity;
import com.g1739.tfccoconutpatch.common.blockentities.CoconutTickCounterBlockEntity;
import com.g1739.tfccoconutpatch.common.blockentities.CoconutTickingPlantBlockEntity;
import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;
import com.g1739.tfccoconutpatch.common.items.ModItems;

import host.Game;
import net.dries007.tfc.common.blocks.plant.fruit.Lifecycle;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CoconutPlantTest
{
    private static Lifecycle lifecycle(Game game, BlockPos pos)
    {
        return game.level.getBlockState(pos).getValue(LIFECYCLE);
    }

    /**
     * Forces a lifecycle without waiting for the clock, keeping every other property of the
     * current state.
     */
    private static void setLifecycle(Game game, BlockPos pos, Lifecycle lifecycle)
    {
        game.level.setBlockAndUpdate(pos, game.level.getBlockState(pos).setValue(LIFECYCLE, lifecycle));
    }

    @Test
    void secondBurstRebuildsToThePlannedHeightOnceTheCounterShowsEightDays()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.young(game);
        int planned = Palms.bush(game, top).getPlannedTotalHeight();
        // young() advanced 172801 ticks, leaving a surplus of one on the counter, so 172798 more
        // bring it to 172799, one short of the 172800 the burst needs.
        game.advance(172798);
        game.randomTick(top);
        assertEquals(top, Palms.top(game), "one tick short");

        // The count now reaches exactly 172800; unlike the sapling, which needs one tick more than
        // that, the palm bursts at the threshold.
        game.advance(1);
        game.randomTick(top);
        BlockPos fullTop = Palms.top(game);
        // The burst builds the column to the full planned height, counted from the stem inclusive.
        assertEquals(planned, fullTop.getY() - STEM.getY() + 1);
        // Only the topmost segment carries stage 1; the old top drops back to 0 once it becomes
        // trunk.
        assertEquals(0, game.level.getBlockState(top).getValue(STAGE));
        assertEquals(1, game.level.getBlockState(fullTop).getValue(STAGE));
        assertEquals(0, Palms.bush(game, fullTop).getRemainingGrowthBursts());
    }

    @Test
    void secondBurstWaitsForRoomAndOnlyClearsBurstsWhenThePlanIsReached()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.young(game);
        // A block above the young column keeps the due burst from growing.
        game.level.setBlockAndUpdate(STEM.above(7), Blocks.STONE.defaultBlockState());
        game.advance(172800);
        game.randomTick(top);
        assertEquals(top, Palms.top(game));
        // A blocked burst is not used up: one stays pending.
        assertEquals(1, Palms.bush(game, top).getRemainingGrowthBursts());

        game.level.setBlockAndUpdate(STEM.above(7), Blocks.AIR.defaultBlockState());
        // Setting the plan to the current height, with one burst left, makes the next tick find
        // nothing to grow.
        Palms.bush(game, top).setGrowthPlan(top.getY() - STEM.getY() + 1, 1);
        game.randomTick(top);
        assertEquals(top, Palms.top(game));
        // With the plan reached, the pending burst is cleared even though nothing grew.
        assertEquals(0, Palms.bush(game, top).getRemainingGrowthBursts());
    }

    /** Passes the ticks, random-ticks pos and gives its lifecycle. */
    private static Lifecycle after(Game game, BlockPos pos, long ticks)
    {
        game.advance(ticks);
        // With ticks of 0 this is a plain random tick at the current time, used to test the
        // climate check on its own.
        game.randomTick(pos);
        return lifecycle(game, pos);
    }

    @Test
    void fullGrownTopFlowersThenFruitsOneStepPerUpdate()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.full(game);
        game.advance(20); // the tick scheduled after the burst is the first update: the fruiting clock starts
        // From that first update, 230399 ticks are one short of the 230400 the flowering step
        // needs.
        assertEquals(Lifecycle.HEALTHY, after(game, top, 230399));
        assertEquals(Lifecycle.FLOWERING, after(game, top, 1));
        // Fruiting takes another 230400 ticks, counted from the flowering step.
        assertEquals(Lifecycle.FRUITING, after(game, top, 230400));
        // The stem, a trunk segment, stays healthy when ticked.
        assertEquals(Lifecycle.HEALTHY, after(game, STEM, 0));
    }

    @Test
    void fruitingNeedsBothMinimumsAndRestartsWhenTheClimateFallsShort()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.full(game);
        game.advance(20);
        // 460800 ticks would cover both steps, yet one random tick moves the lifecycle by a single
        // step.
        assertEquals(Lifecycle.FLOWERING, after(game, top, 460800), "one step from HEALTHY");
        // 19.9°C is under the 20°C fruiting minimum, so the next tick sends the top back to
        // healthy without any wait.
        game.setClimate(19.9f, 400);
        assertEquals(Lifecycle.HEALTHY, after(game, top, 0));
        game.setClimate(28, 400);
        // Back at 28°C, this tick starts a fresh clock, so the full 230400 ticks are needed again
        // before flowering.
        game.randomTick(top); // the clock restarts here
        assertEquals(Lifecycle.HEALTHY, after(game, top, 230399));
        assertEquals(Lifecycle.FLOWERING, after(game, top, 1));
        // 195 mm falls one point under the 40% hydration needed to fruit.
        game.setClimate(28, 195); // hydration 39
        assertEquals(Lifecycle.HEALTHY, after(game, top, 0));
    }

    @Test
    void harvestingAFruitingTopGivesSixCoconutsAndRestartsFruiting()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.full(game);
        game.advance(20);
        Player player = new Player(false);
        // An empty hand on a top that is not fruiting falls through to the default interaction and
        // gives nothing.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, game.use(top, player, ItemStack.EMPTY), "not fruiting");
        setLifecycle(game, STEM, Lifecycle.FRUITING);
        // A fruiting trunk segment is not harvestable; only the top is.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, game.use(STEM, player, ItemStack.EMPTY), "trunk");
        assertTrue(player.inventory.isEmpty());

        setLifecycle(game, top, Lifecycle.FRUITING);
        // Clearing the queue leaves only what the harvest itself schedules, so the check below
        // sees exactly that tick.
        game.level.scheduledTicks.clear();
        assertEquals(ItemInteractionResult.SUCCESS, game.use(top, player, ItemStack.EMPTY));
        assertEquals(1, player.inventory.size());
        assertSame(ModItems.COCONUT.get(), player.inventory.get(0).getItem());
        // The six coconuts arrive as a single stack.
        assertEquals(6, player.inventory.get(0).getCount());
        // Harvest drops the top back to healthy at once and schedules an update on it; the
        // 230400-tick clock restarts when that update runs.
        assertEquals(Lifecycle.HEALTHY, lifecycle(game, top));
        assertEquals(List.of(top), game.level.scheduledTicks.stream().map(tick -> tick.pos()).toList());
        assertEquals(Lifecycle.HEALTHY, after(game, top, 230399), "the clock restarted at the scheduled update");
    }

    @Test
    void dyingTurnsTheWholeColumnDeadKeepingStages()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.full(game);
        // 4°C is below the 5°C survival floor.
        game.setClimate(4, 400);
        // Ticking one middle segment is enough to kill every segment from the stem to the top.
        game.randomTick(STEM.above());
        for (BlockPos pos = STEM; pos.getY() <= top.getY(); pos = pos.above())
        {
            BlockState state = game.level.getBlockState(pos);
            assertTrue(state.is(ModBlocks.DEAD_COCONUT_PLANT.get()));
            assertEquals(pos.equals(top) ? 1 : 0, state.getValue(STAGE));
            // Dead segments keep a tick counter block entity rather than the palm's bush entity.
            assertInstanceOf(CoconutTickCounterBlockEntity.class, game.level.getBlockEntity(pos));
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void breakingAnySegmentFellsTheWholeTree(boolean fruiting)
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.full(game);
        // A dead segment above the top ends the living column there, so the test also checks that
        // felling removes dead segments.
        game.level.setBlockAndUpdate(top.above(), ModBlocks.DEAD_COCONUT_PLANT.get().defaultBlockState());
        if (fruiting)
        {
            setLifecycle(game, top, Lifecycle.FRUITING);
        }
        // A middle segment is broken, not the stem or the top.
        game.breakBlock(STEM.above(), new Player(false));
        for (BlockPos pos = STEM; pos.getY() <= top.above().getY(); pos = pos.above())
        {
            assertTrue(game.level.getBlockState(pos).isAir(), "cleared " + pos);
        }
        // The dead segment above is now the column's top, so no fruit drops with it.
        List<Item> items = game.level.drops.stream().map(ItemStack::getItem).toList();
        // One stick stack and one sapling, in that order, are the only drops, fruiting or not.
        assertEquals(List.of(Items.STICK, ModBlocks.COCONUT_SAPLING.get().asItem()), items);
        int sticks = game.level.drops.get(0).getCount();
        // The stick count varies per break between 4 and 7.
        assertTrue(sticks >= 4 && sticks <= 7, "sticks " + sticks);
    }

    @Test
    void breakingDropsOpenCoconutsFromAFruitingTopAndNothingInCreative()
    {
        Game survival = Palms.warmWet();
        BlockPos top = Palms.full(survival);
        setLifecycle(survival, top, Lifecycle.FRUITING);
        // Breaking the top of a fruiting palm fells the whole column down to the stem.
        survival.breakBlock(top, new Player(false));
        assertTrue(survival.level.getBlockState(STEM).isAir());
        // The third stack holds four open coconuts, not the six whole ones a harvest gives.
        assertEquals(3, survival.level.drops.size());
        assertSame(ModItems.OPEN_COCONUT.get(), survival.level.drops.get(2).getItem());
        assertEquals(4, survival.level.drops.get(2).getCount());

        Game creative = Palms.warmWet();
        Palms.full(creative);
        // A creative player fells the column too but gets no drops at all.
        creative.breakBlock(STEM, new Player(true));
        assertTrue(creative.level.getBlockState(STEM.above()).isAir());
        assertTrue(creative.level.drops.isEmpty());
    }

    @Test
    void topRemovedToAirOtherwiseKillsTheRest()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.full(game);
        // Removing the top by setting air, with no player breaking it, leaves the lower segments
        // in place but dead.
        game.level.setBlockAndUpdate(top, Blocks.AIR.defaultBlockState());
        assertTrue(game.level.getBlockState(STEM).is(ModBlocks.DEAD_COCONUT_PLANT.get()));
        assertTrue(game.level.getBlockState(top.below()).is(ModBlocks.DEAD_COCONUT_PLANT.get()));
    }

    @Test
    void hoeOverlayShowsClimateAndRequirements()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.young(game);
        // 15°C and 100 mm (20% hydration) lie inside the survival range but under the fruiting
        // minimums; a palm's overlay shows no space lines, unlike the sapling's.
        game.setClimate(15, 100);
        assertEquals(List.of("Hydration: 20% (valid, 18-100%)", "Temperature: 15.0°C (valid, 5.0-40.0°C)", "Fruits at 40% hydration and 20°C or more"), game.hoeOverlay(top));
    }

    @Test
    void blockEntityKeepsItsPlanThroughSaveAndLoad()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.young(game);
        CoconutBerryBushBlockEntity bush = Palms.bush(game, top);
        // Starting the fruiting clock 500 ticks ago gives a known elapsed time to compare after
        // reloading.
        bush.beginFruitingCycle(Calendars.SERVER.getTicks() - 500);
        CoconutBerryBushBlockEntity loaded = (CoconutBerryBushBlockEntity) game.reload(top);
        assertEquals(bush.getPlannedTotalHeight(), loaded.getPlannedTotalHeight());
        assertEquals(1, loaded.getRemainingGrowthBursts());
        assertEquals(500, loaded.getFruitingElapsedTicks(Calendars.SERVER.getTicks()));
        assertEquals(STEM, loaded.getStemPos());

        CoconutBerryBushBlockEntity empty = new CoconutBerryBushBlockEntity(top, game.level.getBlockState(top));
        // A tag with no saved keys falls back to a plan of one block, no bursts and no running
        // fruiting clock.
        empty.loadAdditional(new CompoundTag(), null);
        assertEquals(1, empty.getPlannedTotalHeight());
        assertEquals(0, empty.getRemainingGrowthBursts());
        // Even at Long.MAX_VALUE the elapsed time stays 0, so an unset clock never counts as
        // started.
        assertEquals(0, empty.getFruitingElapsedTicks(Long.MAX_VALUE));
    }

    @Test
    void staticsActOnACoconutPlantOnly()
    {
        Game game = Palms.warmWet();
        BlockPos top = Palms.young(game);
        // A separate sapling 4 blocks east of the palm, on its own sand, puts an entity of the
        // sapling's type next to the palm's.
        BlockPos sapling = new BlockPos(4, 64, 0);
        game.level.setBlockAndUpdate(sapling.below(), Blocks.SAND.defaultBlockState());
        assertTrue(game.place(sapling, new ItemStack(ModBlocks.COCONUT_SAPLING.get()), new Player(false)));
        // Both counters run for 100 ticks before the helpers are called.
        game.advance(100);

        CoconutBerryBushBlockEntity.reset(game.level, top);
        CoconutBerryBushBlockEntity.reset(game.level, sapling);
        CoconutBerryBushBlockEntity.addTicks(game.level, top, 1000);
        CoconutBerryBushBlockEntity.addTicks(game.level, sapling, 1000);
        // Reset, then 1000 added ticks, leave exactly 1000 on the palm.
        assertEquals(1000, Palms.bush(game, top).getTicksSinceUpdate());
        // The bush helpers skip the sapling, whose entity has another type, so its counter still
        // shows the 100 ticks since placement.
        assertEquals(100, ((CoconutTickingPlantBlockEntity) game.level.getBlockEntity(sapling)).getTicksSinceUpdate());

        CoconutBerryBushBlockEntity.resetPickedTick(game.level, top);
        CoconutBerryBushBlockEntity.resetPickedTick(game.level, sapling);
        assertEquals(Calendars.SERVER.getTicks(), saved(game, top).getLong("lastPicked"));
        // The sapling's saved data has no lastPicked key, and CompoundTag.getLong gives 0 for a
        // missing key.
        assertEquals(0, saved(game, sapling).getLong("lastPicked"));
    }

    /**
     * Writes the block entity's fields into a fresh tag so tests can read saved keys such as
     * lastPicked directly.
     */
    private static CompoundTag saved(Game game, BlockPos pos)
    {
        CompoundTag tag = new CompoundTag();
        game.level.getBlockEntity(pos).saveAdditional(tag, null);
        return tag;
    }
}
