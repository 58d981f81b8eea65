/*
 * Checks what loading the mod on the host registers and wires up: registry entries in order, the
 * sapling's item and flower pot entry, each block entity type's valid block, client render layers
 * and creative tab contents. Loader.load runs once for the class, and every test reads the shared
 * registries and tabs it fills.
 */
package com.g1739.tfccoconutpatch;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.g1739.tfccoconutpatch.common.ModCreativeTabs;
import com.g1739.tfccoconutpatch.common.blockentities.ModBlockEntities;
import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;
import com.g1739.tfccoconutpatch.common.items.CoconutSaplingBlockItem;
import com.g1739.tfccoconutpatch.common.items.ModItems;

import host.Loader;
import net.dries007.tfc.common.TFCCreativeTabs;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest
{
    /**
     * Shorthands for the two visibilities: entries of the mod's own tab appear on its page and in
     * search, while entries added to TFC's tabs appear only on that tab's page.
     */
    private static final CreativeModeTab.TabVisibility BOTH = CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;
    private static final CreativeModeTab.TabVisibility PARENT = CreativeModeTab.TabVisibility.PARENT_TAB_ONLY;

    @BeforeAll
    static void load()
    {
        // Each test only reads the state this one load produces, so test order does not matter.
        Loader.load();
    }

    private static List<String> paths(ResourceKey<?> registry)
    {
        // Turns each registered id into "namespace:path", keeping the registry's own iteration
        // order.
        return Loader.REGISTRIES.get(registry).keySet().stream().map(id -> id.namespace() + ":" + id.path()).toList();
    }

    @Test
    void registersEveryEntryInTheModNamespace()
    {
        // List equality also fixes the order of registration, not only the set of ids.
        assertEquals(List.of("tfc_coconut_patch:plant/coconut_plant", "tfc_coconut_patch:plant/dead_coconut_plant",
            "tfc_coconut_patch:plant/coconut_sapling", "tfc_coconut_patch:plant/potted/coconut_sapling"), paths(Registries.BLOCK));
        assertEquals(List.of("tfc_coconut_patch:food/coconut", "tfc_coconut_patch:food/open_coconut", "tfc_coconut_patch:plant/coconut_sapling"), paths(Registries.ITEM));
        assertEquals(List.of("tfc_coconut_patch:coconut_tick_counter", "tfc_coconut_patch:coconut_ticking_plant", "tfc_coconut_patch:coconut_berry_bush"), paths(Registries.BLOCK_ENTITY_TYPE));
        assertEquals(List.of("tfc_coconut_patch:coconut_palm"), paths(Registries.FEATURE));
        assertEquals(List.of("tfc_coconut_patch:main"), paths(Registries.CREATIVE_MODE_TAB));

        // Lookups by id return the very objects the deferred holders hand out.
        assertSame(ModItems.COCONUT.get(), Loader.get(Registries.ITEM, ModItems.COCONUT.getId()));
        assertSame(ModBlocks.POTTED_COCONUT_SAPLING.get(), Loader.get(Registries.BLOCK, ModBlocks.POTTED_COCONUT_SAPLING.getId()));
        Item sapling = Loader.get(Registries.ITEM, TFCCoconutPatch.id("plant/coconut_sapling"));
        // The sapling's item is the mod's own block item subclass, and the block resolves to that
        // same item.
        assertInstanceOf(CoconutSaplingBlockItem.class, sapling);
        assertSame(sapling, ModBlocks.COCONUT_SAPLING.get().asItem());

        // Each block entity type is valid on its one block only.
        Map<Block, BlockEntityType<?>> types = Map.of(ModBlocks.DEAD_COCONUT_PLANT.get(), ModBlockEntities.COCONUT_TICK_COUNTER.get(),
            ModBlocks.COCONUT_SAPLING.get(), ModBlockEntities.COCONUT_TICKING_PLANT.get(), ModBlocks.COCONUT_PLANT.get(), ModBlockEntities.COCONUT_BERRY_BUSH.get());
        // Nine checks in all: each of the three blocks against each of the three types, expecting
        // true only for its own pair.
        for (Block block : types.keySet())
        {
            types.forEach((other, type) -> assertEquals(block == other, type.isValid(block.defaultBlockState())));
        }
    }

    @Test
    void flowerPotMapsSaplingToPottedSapling()
    {
        // The pot keys its map by the sapling's id, and the value is a supplier of the potted
        // block.
        assertSame(ModBlocks.POTTED_COCONUT_SAPLING.get(),
            ((FlowerPotBlock) Blocks.FLOWER_POT).getFullPotsView().get(ResourceLocation.fromNamespaceAndPath("tfc_coconut_patch", "plant/coconut_sapling")).get());
    }

    @Test
    void clientSetupSetsRenderLayers()
    {
        // Palm segments, living and dead, use the mipped cutout layer; the sapling and its potted
        // form use plain cutout.
        assertEquals(RenderType.cutoutMipped(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.COCONUT_PLANT.get().defaultBlockState()));
        assertEquals(RenderType.cutoutMipped(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.DEAD_COCONUT_PLANT.get().defaultBlockState()));
        assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.COCONUT_SAPLING.get().defaultBlockState()));
        assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.POTTED_COCONUT_SAPLING.get().defaultBlockState()));
    }

    @Test
    void creativeTabsListTheModsItems()
    {
        Item coconut = ModItems.COCONUT.get(), open = ModItems.OPEN_COCONUT.get(), sapling = ModBlocks.COCONUT_SAPLING.get().asItem();
        CreativeModeTab main = ModCreativeTabs.MAIN.get();
        assertEquals("TFC Coconut Patch", main.getDisplayName().getString());
        assertSame(coconut, main.getIconItem().getItem());
        // Map.of equality ignores order, so the key list is compared separately to pin the tab's
        // order: coconut, open coconut, sapling.
        assertEquals(List.of(coconut, open, sapling), List.copyOf(main.contents.keySet()));
        assertEquals(Map.of(coconut, BOTH, open, BOTH, sapling, BOTH), main.contents);
        // The food items also go to TFC's food tab and the sapling to its flora tab, each only on
        // the tab's page.
        assertEquals(Map.of(coconut, PARENT, open, PARENT), TFCCreativeTabs.FOOD.tab().get().contents);
        assertEquals(Map.of(sapling, PARENT), TFCCreativeTabs.FLORA.tab().get().contents);

        CreativeModeTab other = CreativeModeTab.builder().build();
        // A tab that is neither the mod's nor one of those TFC tabs receives nothing from the
        // handler.
        ModCreativeTabs.onBuildCreativeTab(new BuildCreativeModeTabContentsEvent(other));
        assertTrue(other.contents.isEmpty());
    }
}
