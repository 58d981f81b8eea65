/*
 * Places the coconut_palm world feature on the host and checks both the biome modifier that spawns
 * it on TFC beaches and the palm it builds. A placed palm is full-grown at once: mature, healthy,
 * with its plan met and no bursts left, while unsuitable ground or missing room makes placement
 * fail without leaving a block.
 */
package com.g1739.tfccoconutpatch;

import static com.g1739.tfccoconutpatch.Palms.STEM;
import static net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock.LIFECYCLE;
import static net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock.STAGE;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.g1739.tfccoconutpatch.common.blockentities.CoconutBerryBushBlockEntity;
import com.g1739.tfccoconutpatch.common.blocks.CoconutPlantBlock;
import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;

import host.Game;
import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.common.blocks.plant.fruit.Lifecycle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class PalmFeatureTest
{
    private static Game beach(BlockState ground)
    {
        // No climate is set here; only the given ground goes under STEM before the feature is
        // placed.
        Game game = new Game();
        game.level.setBlockAndUpdate(STEM.below(), ground);
        return game;
    }

    @Test
    void placesAMaturePalmOnTfcSoil() throws IOException
    {
        // The modifier file is read from the test classpath and checked as raw text, only for the
        // beach biome tag and the feature id.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("data/tfc_coconut_patch/neoforge/biome_modifier/coconut_palm.json"))
        {
            String modifier = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(modifier.contains("\"#tfc:is_beach\"") && modifier.contains("\"tfc_coconut_patch:coconut_palm\""), modifier);
        }
        Game game = beach(TFCBlocks.LOAM_DIRT.defaultBlockState());
        assertTrue(game.placeFeature(TFCCoconutPatch.id("coconut_palm"), STEM));

        BlockPos top = Palms.top(game);
        int height = top.getY() - STEM.getY() + 1;
        // Height ranges from 4 to 6, the same range a sapling plans.
        assertTrue(height >= 4 && height <= 6, "height " + height);
        assertTrue(game.level.getBlockState(top.above()).isAir());
        for (BlockPos pos = STEM; pos.getY() <= top.getY(); pos = pos.above())
        {
            BlockState state = game.level.getBlockState(pos);
            assertTrue(state.is(ModBlocks.COCONUT_PLANT.get()));
            assertEquals(pos.equals(top) ? 1 : 0, state.getValue(STAGE));
            assertEquals(Lifecycle.HEALTHY, state.getValue(LIFECYCLE));
            // Every placed segment is flagged mature.
            assertTrue(state.getValue(CoconutPlantBlock.MATURE));
            CoconutBerryBushBlockEntity bush = Palms.bush(game, pos);
            assertEquals(STEM, bush.getStemPos());
            assertEquals(height, bush.getPlannedTotalHeight());
            // Each segment's entity records the same stem and a plan equal to the built height, so
            // the palm has no burst left to grow.
            assertEquals(0, bush.getRemainingGrowthBursts());
        }
    }

    @Test
    void placesNothingOnStoneOrWithoutRoom()
    {
        Game onStone = beach(Blocks.STONE.defaultBlockState());
        assertFalse(onStone.placeFeature(TFCCoconutPatch.id("coconut_palm"), STEM));
        // Failed placement writes nothing, not even the stem.
        assertTrue(onStone.level.getBlockState(STEM).isAir());

        // Height + 2 blocks must be free, and even the shortest palm needs STEM.above(5).
        Game blocked = beach(Blocks.SAND.defaultBlockState());
        blocked.level.setBlockAndUpdate(STEM.above(5), Blocks.STONE.defaultBlockState());
        assertFalse(blocked.placeFeature(TFCCoconutPatch.id("coconut_palm"), STEM));
        assertTrue(blocked.level.getBlockState(STEM).isAir());
    }
}
