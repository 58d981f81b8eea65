// Stand-in for TFC's Helpers: block and tag checks.
package net.dries007.tfc.util;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class Helpers
{
    public static boolean isBlock(BlockState state, Block block)
    {
        return state.is(block);
    }

    public static boolean isBlock(BlockState state, TagKey<Block> tag)
    {
        return state.is(tag);
    }
}
