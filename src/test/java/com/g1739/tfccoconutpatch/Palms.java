package com.g1739.tfccoconutpatch;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.g1739.tfccoconutpatch.common.blockentities.CoconutBerryBushBlockEntity;
import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * Test helpers: a palm's life on the host, driven through the game's own actions.
 */
final class Palms
{
    /**
     * Every palm in the tests grows here; the block below holds its ground.
     */
    static final BlockPos STEM = new BlockPos(0, 64, 0);

    private Palms()
    {
    }

    /** A level with sand under STEM, 28 degrees and 400 mm of rain (hydration 80). */
    static Game warmWet()
    {
        Game game = new Game();
        game.setClimate(28, 400);
        game.level.setBlockAndUpdate(STEM.below(), Blocks.SAND.defaultBlockState());
        return game;
    }

    static void plant(Game game)
    {
        assertTrue(game.place(STEM, new ItemStack(ModBlocks.COCONUT_SAPLING.get()), new Player(false)));
    }

    /** Plants a sapling and random-ticks it one tick after 8 days; returns the young palm's top. */
    static BlockPos young(Game game)
    {
        plant(game);
        // 172801 because exactly 172800 does not grow a sapling; the extra tick carries to the
        // palm's counter.
        game.advance(172801);
        game.randomTick(STEM);
        return top(game);
    }

    /** Grows a young palm's second burst; returns the full palm's top. */
    static BlockPos full(Game game)
    {
        BlockPos top = young(game);
        // 1 carried tick + 172800 reaches the 172800 needed for the second burst.
        game.advance(172800);
        game.randomTick(top);
        return top(game);
    }

    static BlockPos top(Game game)
    {
        BlockPos pos = STEM;
        // Stops at the first block that is not a living coconut plant, so a dead segment ends the
        // walk.
        while (game.level.getBlockState(pos.above()).is(ModBlocks.COCONUT_PLANT.get()))
        {
            pos = pos.above();
        }
        return pos;
    }

    static CoconutBerryBushBlockEntity bush(Game game, BlockPos pos)
    {
        // Throws ClassCastException if pos holds another block entity type.
        return (CoconutBerryBushBlockEntity) game.level.getBlockEntity(pos);
    }
}
