// Stand-in for TFC's EnvironmentHelpers: what world generation may place over.
package net.dries007.tfc.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public final class EnvironmentHelpers
{
    public static boolean isWorldgenReplaceable(WorldGenLevel level, BlockPos pos)
    {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || state.canBeReplaced();
    }
}
