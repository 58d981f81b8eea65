/*
 * Sets client render layers so the transparent pixels of the coconut blocks' textures are
 * discarded: the mipmapped cutout for the live and dead plants, plain cutout for the sapling and
 * its potted form.
 */
package com.g1739.tfccoconutpatch.client;

import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;

public final class TFCCoconutPatchClient
{
    private TFCCoconutPatchClient() {}

    public static void registerRenderLayers()
    {
        // Calling get() on the holders requires the blocks to be registered already, which holds
        // by the time client setup work runs.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.COCONUT_PLANT.get(), RenderType.cutoutMipped());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.DEAD_COCONUT_PLANT.get(), RenderType.cutoutMipped());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.COCONUT_SAPLING.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.POTTED_COCONUT_SAPLING.get(), RenderType.cutout());
    }
}
