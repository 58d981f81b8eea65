/*
 * Covers the coconut sapling from placement to its first growth or death: where it may be placed,
 * when it turns into a young palm, what blocks it, the climate it survives, and the hoe overlay
 * and item tooltip it shows. Each test starts from Palms.warmWet and drives the sapling through
 * placement, advance and randomTick as the game would.
 */
package com.g1739.tfccoconutpatch;

import static com.g1739.tfccoconutpatch.Palms.STEM;
import static net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock.STAGE;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;
import com.g1739.tfccoconutpatch.common.util.CoconutTreeHelpers;

import host.Game;
import net.dries007.tfc.client.ClientHelpers;
import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.common.blocks.plant.Plant;
import net.dries007.tfc.common.items.PlantableInfo;
import net.dries007.tfc.util.climate.ClimateRange;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SaplingTest
{
    private static Block sapling()
    {
        return ModBlocks.COCONUT_SAPLING.get();
    }

    @Test
    void placedOnSandOrSoilButNotStoneAndGrowsOnlyAfterEightDaysFromPlacement()
    {
        Game game = Palms.warmWet();
        // Two extra spots 5 and 9 blocks east of STEM get loam and stone ground beside the sand
        // under STEM.
        BlockPos onSoil = new BlockPos(5, 64, 0), onStone = new BlockPos(9, 64, 0);
        game.level.setBlockAndUpdate(onSoil.below(), TFCBlocks.LOAM_DIRT.defaultBlockState());
        game.level.setBlockAndUpdate(onStone.below(), Blocks.STONE.defaultBlockState());
        ItemStack sapling = new ItemStack(sapling());
        Palms.plant(game);
        assertTrue(game.place(onSoil, sapling, new Player(false)));
        assertFalse(game.place(onStone, sapling, new Player(false)));
        // Placement on stone is refused and leaves air.
        assertTrue(game.level.getBlockState(onStone).isAir());

        // Counting from placement, 172800 ticks do not grow it; growth needs more than that.
        game.advance(172800);
        game.randomTick(STEM);
        assertTrue(game.level.getBlockState(STEM).is(sapling()), "exactly 8 days is not enough");
        // One more tick, 172801 in all, turns the stem into a palm segment.
        game.advance(1);
        game.randomTick(STEM);
        assertTrue(game.level.getBlockState(STEM).is(ModBlocks.COCONUT_PLANT.get()));
    }

    @Test
    void growsIntoAYoungPalmCarryingTheSurplusTicks()
    {
        Game game = Palms.warmWet();
        Palms.plant(game);
        // The 7200 ticks past the 172800 threshold are kept on the new top's counter.
        game.advance(172800 + 7200);
        game.randomTick(STEM);

        BlockPos top = Palms.top(game);
        int height = top.getY() - STEM.getY() + 1;
        // The first burst grows 2 or 3 blocks; the rest of the 4 to 6 block plan waits for the one
        // remaining burst.
        assertTrue(height == 2 || height == 3, "height " + height);
        for (BlockPos pos = STEM; pos.getY() <= top.getY(); pos = pos.above())
        {
            assertEquals(pos.equals(top) ? 1 : 0, game.level.getBlockState(pos).getValue(STAGE));
            assertEquals(STEM, Palms.bush(game, pos).getStemPos());
        }
        int planned = Palms.bush(game, top).getPlannedTotalHeight();
        assertTrue(planned >= 4 && planned <= 6, "planned " + planned);
        assertEquals(1, Palms.bush(game, top).getRemainingGrowthBursts());
        assertEquals(7200, Palms.bush(game, top).getTicksSinceUpdate());
        // The growth schedules a tick on the new top for the palm block.
        assertTrue(game.level.scheduledTicks.stream().anyMatch(tick -> tick.pos().equals(top) && tick.block() == ModBlocks.COCONUT_PLANT.get()));
    }

    @Test
    void aBlockAnywhereAboveKeepsItASapling()
    {
        // Stone in the headroom above the six trunk blocks also takes the trunk's sky access.
        Game game = Palms.warmWet();
        Palms.plant(game);
        // Stone at STEM.above(6) sits just over the trunk space of STEM to STEM.above(5), yet the
        // overlay reports the stem's own position as blocked.
        game.level.setBlockAndUpdate(STEM.above(6), Blocks.STONE.defaultBlockState());
        game.advance(172801);
        game.randomTick(STEM);
        assertTrue(game.level.getBlockState(STEM).is(sapling()));
        // Overlay entries 3 and 4, counted from 0, hold the space verdict and the blocked
        // position.
        assertEquals("Trunk space blocked", game.hoeOverlay(STEM).get(3));
        assertEquals("Blocked at 0, 64, 0", game.hoeOverlay(STEM).get(4));
    }

    @ParameterizedTest
    @CsvSource({"4.9, 400", "28, 50"})
    void diesIntoADeadBushWhereItCannotSurvive(float temperature, float rainfall)
    {
        Game game = Palms.warmWet();
        Palms.plant(game);
        game.setClimate(temperature, rainfall);
        // No time passes: the first random tick in a hostile climate replaces the sapling with
        // TFC's dead bush.
        game.randomTick(STEM);
        assertTrue(game.level.getBlockState(STEM).is(TFCBlocks.PLANTS.get(Plant.DEAD_BUSH).get()));
    }

    @Test
    void survivalNeedsFiveDegreesEvenWhereTheRangeAllowsColder()
    {
        // The arguments run hydration 0 to 100, then temperature -20 to 40, as the item's own
        // range reads 18-100% and 5-40°C in the overlay.
        ClimateRange wide = new ClimateRange(0, 100, -20, 40, 0, 0);
        // The 5°C floor applies even though the range allows down to -20.
        assertFalse(CoconutTreeHelpers.canSurvive(wide, 50, 4.9f));
        assertTrue(CoconutTreeHelpers.canSurvive(wide, 50, 5f));
    }

    @Test
    void hoeOverlayShowsClimateSpaceAndRequirements()
    {
        Game game = Palms.warmWet();
        Palms.plant(game);
        // Five lines: the two climate checks, the space rule, the space verdict and the fruiting
        // minimums.
        assertEquals(List.of("Hydration: 80% (valid, 18-100%)", "Temperature: 28.0°C (valid, 5.0-40.0°C)",
            "Needs 6 free blocks with sky access and 1 block of headroom", "Room to grow", "Fruits at 40% hydration and 20°C or more"), game.hoeOverlay(STEM));

        // A dead bush lets light through but cannot be grown over: the trunk is blocked right there.
        game.level.setBlockAndUpdate(STEM.above(2), TFCBlocks.PLANTS.get(Plant.DEAD_BUSH).get().defaultBlockState());
        assertEquals(List.of("Trunk space blocked", "Blocked at 0, 66, 0"), game.hoeOverlay(STEM).subList(3, 5));
    }

    @Test
    void saplingItemGivesPlantableInfoAndShiftTooltip()
    {
        Game game = Palms.warmWet();
        PlantableInfo info = (PlantableInfo) sapling().asItem();
        // Survival spans 18-100% hydration and 5-40°C, and growth takes 172800 ticks, the count
        // the placement test waits out.
        assertEquals(new ClimateRange(18, 100, 5, 40, 0, 0), info.getClimateRangeInfo());
        assertEquals(172800, info.getGrowthTimeInfo());

        ItemStack stack = new ItemStack(sapling());
        ClientHelpers.shiftDown = false;
        // Without shift held, the tooltip adds nothing.
        assertEquals(List.of(), Game.tooltip(stack));
        ClientHelpers.shiftDown = true;
        try
        {
            // At 24000 ticks a day, 172800 ticks are 7.2 days and 230400 are 9.6 days, shown with
            // hours truncated as 7 days, 4 hours and 9 days, 14 hours.
            assertEquals(List.of("", "Survives from 5°C and 18% hydration", "Fruits from 20°C and 40% hydration",
                "Grows in 7 days, 4 hours, flowers after 9 days, 14 hours, fruits after 9 days, 14 hours more"), Game.tooltip(stack));
        }
        finally
        {
            // shiftDown is static, so it is restored even on failure to keep later tests from
            // seeing a held shift key.
            ClientHelpers.shiftDown = false;
        }
    }
}
