// Stand-in for Minecraft's BlockTags: the sand tag.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags
{
    /**
     * Members are fixed here, while Minecraft's tags load from data.
     */
    public static final TagKey<Block> SAND = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "sand"), Set.of(Blocks.SAND));
}
