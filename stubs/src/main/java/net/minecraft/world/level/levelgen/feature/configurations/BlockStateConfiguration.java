// Stand-in for Minecraft's BlockStateConfiguration: a feature configured with one block state.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateConfiguration
{
    public static final Codec<BlockStateConfiguration> CODEC = new Codec<>() {};

    public final BlockState state;

    public BlockStateConfiguration(BlockState state)
    {
        this.state = state;
    }
}
