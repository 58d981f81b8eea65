/*
 * Entry point of the mod. It attaches the mod's deferred registers for items, blocks, block
 * entities, world features and creative tabs to the mod event bus, then adds listeners for common
 * setup, client setup and creative tab filling. Both setup handlers hand their work to
 * enqueueWork, so it runs on the main thread once registration has finished. id() builds resource
 * locations in the mod's namespace.
 */
package com.g1739.tfccoconutpatch;

import com.g1739.tfccoconutpatch.client.TFCCoconutPatchClient;
import com.g1739.tfccoconutpatch.common.ModCreativeTabs;
import com.g1739.tfccoconutpatch.common.blockentities.ModBlockEntities;
import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;
import com.g1739.tfccoconutpatch.common.items.ModItems;
import com.g1739.tfccoconutpatch.common.world.ModFeatures;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod(TFCCoconutPatch.MOD_ID)
public final class TFCCoconutPatch
{
    public static final String MOD_ID = "tfc_coconut_patch";

    public TFCCoconutPatch(IEventBus modBus, ModContainer ignoredContainer)
    {
        // Attaching a register only hooks it to the registry events, so ModBlocks can still add
        // block items to ITEMS after this line, before those events fire.
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        ModCreativeTabs.CREATIVE_TABS.register(modBus);

        modBus.addListener(this::commonSetup);
        modBus.addListener(this::clientSetup);
        modBus.addListener(ModCreativeTabs::onBuildCreativeTab);
    }

    private void commonSetup(FMLCommonSetupEvent event)
    {
        // Setup events can run in parallel, so the change to the shared flower pot map is queued
        // to run on the main thread.
        event.enqueueWork(ModBlocks::registerFlowerPotFlowers);
    }

    private void clientSetup(FMLClientSetupEvent event)
    {
        event.enqueueWork(TFCCoconutPatchClient::registerRenderLayers);
    }

    public static ResourceLocation id(String path)
    {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
