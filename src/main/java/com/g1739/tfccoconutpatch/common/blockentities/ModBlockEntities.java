/*
 * Registers three block entity types, each valid for one block: the tick counter for the dead
 * plant, the ticking plant entity for the sapling and the berry bush entity for the grown plant.
 * Each block is given as a lambda, so its holder is resolved only when the type is built, after
 * the blocks have been registered.
 */
package com.g1739.tfccoconutpatch.common.blockentities;

import com.g1739.tfccoconutpatch.TFCCoconutPatch;
import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;

import net.dries007.tfc.util.registry.RegistrationHelpers;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities
{
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, TFCCoconutPatch.MOD_ID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoconutTickCounterBlockEntity>> COCONUT_TICK_COUNTER =
        RegistrationHelpers.register(BLOCK_ENTITIES, "coconut_tick_counter", CoconutTickCounterBlockEntity::new, () -> ModBlocks.DEAD_COCONUT_PLANT.get());
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoconutTickingPlantBlockEntity>> COCONUT_TICKING_PLANT =
        RegistrationHelpers.register(BLOCK_ENTITIES, "coconut_ticking_plant", CoconutTickingPlantBlockEntity::new, () -> ModBlocks.COCONUT_SAPLING.get());
    /**
     * The static helpers of CoconutBerryBushBlockEntity look entities up by this type, so they
     * ignore any block entity of another type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoconutBerryBushBlockEntity>> COCONUT_BERRY_BUSH =
        RegistrationHelpers.register(BLOCK_ENTITIES, "coconut_berry_bush", CoconutBerryBushBlockEntity::new, () -> ModBlocks.COCONUT_PLANT.get());

    private ModBlockEntities() {}
}
