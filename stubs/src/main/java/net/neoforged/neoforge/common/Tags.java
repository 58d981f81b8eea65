// Stand-in for NeoForge's Tags: the common sands tag.
package net.neoforged.neoforge.common;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags
{
    public static final class Blocks
    {
        /**
         * Here the tag holds only sand, but in NeoForge it is loaded from data and also includes
         * red sand.
         */
        public static final TagKey<Block> SANDS = new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", "sands"), Set.of(net.minecraft.world.level.block.Blocks.SAND));
    }
}
