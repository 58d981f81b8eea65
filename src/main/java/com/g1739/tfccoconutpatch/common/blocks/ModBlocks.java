/*
 * Registers the coconut blocks: the grown plant, which carries the berry bush entity and uses the
 * coconut item as its fruit; the dead plant with a tick counter entity; the sapling with its own
 * block item; and the potted sapling. Blocks, items and block entity types refer to each other
 * through holders, so each object is built only when its registry fills. registerFlowerPotFlowers
 * must run after registration, from common setup, to map the sapling into the vanilla flower pot.
 */
package com.g1739.tfccoconutpatch.common.blocks;

import com.g1739.tfccoconutpatch.TFCCoconutPatch;
import com.g1739.tfccoconutpatch.common.blockentities.ModBlockEntities;
import com.g1739.tfccoconutpatch.common.items.CoconutSaplingBlockItem;
import com.g1739.tfccoconutpatch.common.items.ModItems;
import com.g1739.tfccoconutpatch.common.util.ModClimateRanges;

import java.util.function.Function;
import java.util.function.Supplier;

import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.common.blocks.plant.fruit.Lifecycle;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, TFCCoconutPatch.MOD_ID);

    /**
     * Twelve entries, every one HEALTHY; the plant and the sapling share this array.
     */
    private static final Lifecycle[] COCONUT_STAGES = new Lifecycle[] {
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY,
        Lifecycle.HEALTHY
    };

    /**
     * No block item is registered; this block is placed by the sapling's growth.
     */
    public static final DeferredHolder<Block, Block> COCONUT_PLANT = registerNoItem("plant/coconut_plant", () -> new CoconutPlantBlock(
        ExtendedProperties.of(MapColor.PLANT)
            .strength(0.5F)
            .sound(SoundType.GRASS)
            .randomTicks()
            .noOcclusion()
            .forceSolidOn()
            .blockEntity(ModBlockEntities.COCONUT_BERRY_BUSH)
            .flammableLikeLeaves(),
        ModItems.COCONUT,
        COCONUT_STAGES));

    public static final DeferredHolder<Block, Block> DEAD_COCONUT_PLANT = registerNoItem("plant/dead_coconut_plant", () -> new DeadCoconutPlantBlock(
        ExtendedProperties.of(MapColor.PLANT)
            .strength(0.6F)
            .noOcclusion()
            .sound(SoundType.SWEET_BERRY_BUSH)
            .randomTicks()
            .blockEntity(ModBlockEntities.COCONUT_TICK_COUNTER)
            .flammable(120, 90)));

    /**
     * Grow time is 172800 ticks, which is 7.2 days at 24000 ticks per day.
     */
    public static final DeferredHolder<Block, Block> COCONUT_SAPLING = register("plant/coconut_sapling", () -> new CoconutSaplingBlock(
        ExtendedProperties.of(MapColor.PLANT)
            .noCollission()
            .randomTicks()
            .strength(0.0F)
            .sound(SoundType.GRASS)
            .blockEntity(ModBlockEntities.COCONUT_TICKING_PLANT)
            .flammableLikeLeaves(),
        COCONUT_STAGES,
        COCONUT_PLANT,
        () -> CoconutPlantBlock.SAPLING_GROWTH_TICKS,
        ModClimateRanges.COCONUT_TREE), sapling -> new CoconutSaplingBlockItem(sapling, ModClimateRanges.COCONUT_TREE, ((CoconutSaplingBlock) sapling)::getTicksToGrow));

    /**
     * Uses the vanilla flower pot as the empty pot and the sapling holder as its content; no item
     * is registered.
     */
    public static final DeferredHolder<Block, Block> POTTED_COCONUT_SAPLING = registerNoItem("plant/potted/coconut_sapling", () -> new FlowerPotBlock(
        () -> (FlowerPotBlock) Blocks.FLOWER_POT,
        COCONUT_SAPLING,
        BlockBehaviour.Properties.of().instabreak().noOcclusion()));

    private ModBlocks() {}

    public static void registerFlowerPotFlowers()
    {
        FlowerPotBlock pot = (FlowerPotBlock) Blocks.FLOWER_POT;
        // addPlant changes the vanilla pot's shared content map, which is why this runs queued
        // from common setup.
        pot.addPlant(COCONUT_SAPLING.getId(), POTTED_COCONUT_SAPLING);
    }

    private static <T extends Block> DeferredHolder<Block, T> register(String name, Supplier<T> blockSupplier)
    {
        // Default path: a plain BlockItem with default properties under the block's name.
        return register(name, blockSupplier, block -> new BlockItem(block, new Item.Properties()));
    }

    private static <T extends Block> DeferredHolder<Block, T> registerNoItem(String name, Supplier<T> blockSupplier)
    {
        // A null factory means no item is registered for the block.
        return register(name, blockSupplier, null);
    }

    private static <T extends Block> DeferredHolder<Block, T> register(String name, Supplier<T> blockSupplier, Function<T, ? extends BlockItem> blockItemFactory)
    {
        DeferredHolder<Block, T> block = BLOCKS.register(name, blockSupplier);
        if (blockItemFactory != null)
        {
            // The item uses the block's name, so both ids match. block.get() runs only when the
            // item is built, which works because blocks are registered before items.
            ModItems.ITEMS.register(name, () -> blockItemFactory.apply(block.get()));
        }
        return block;
    }
}
