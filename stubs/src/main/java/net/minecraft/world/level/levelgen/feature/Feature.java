// Stand-in for Minecraft's Feature: places itself into a level during world generation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Feature<FC>
{
    /**
     * The codec is dropped, unlike Minecraft, which keeps it for configured features.
     */
    protected Feature(Codec<FC> codec) {}

    public abstract boolean place(FeaturePlaceContext<FC> context);

    protected void setBlock(WorldGenLevel level, BlockPos pos, BlockState state)
    {
        level.setBlock(pos, state, 3);
    }
}
