// Stand-in for TFC's TFCTags: the block tags the mod checks; bushes grow on TFC's soil.
package net.dries007.tfc.common;

import java.util.Set;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class TFCTags
{
    public static final class Blocks
    {
        public static final TagKey<Block> BUSH_PLANTABLE_ON = tag("plants/bush_plantable_on", Set.of(TFCBlocks.LOAM_DIRT));
        public static final TagKey<Block> FRUIT_TREE_BRANCH = tag("fruit_tree_branch", Set.of());
        public static final TagKey<Block> SPREADING_BUSHES = tag("spreading_bushes", Set.of());

        /**
         * Members are fixed here, unlike data-pack tags; an empty set matches nothing.
         */
        private static TagKey<Block> tag(String path, Set<Block> members)
        {
            return new TagKey<>(ResourceLocation.fromNamespaceAndPath("tfc", path), members);
        }
    }
}
