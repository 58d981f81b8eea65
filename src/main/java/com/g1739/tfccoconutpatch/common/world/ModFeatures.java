/*
 * Registers the coconut palm worldgen feature in a deferred feature register under the mod's
 * namespace. Its configuration is decoded with BlockStateConfiguration.CODEC. The configured state
 * is the block that CoconutPalmFruitTreeFeature places up the column, with its stage, lifecycle
 * and maturity set there.
 */
package com.g1739.tfccoconutpatch.common.world;

import com.g1739.tfccoconutpatch.TFCCoconutPatch;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModFeatures
{
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, TFCCoconutPatch.MOD_ID);

    public static final DeferredHolder<Feature<?>, CoconutPalmFruitTreeFeature> COCONUT_PALM = FEATURES.register("coconut_palm", () -> new CoconutPalmFruitTreeFeature(BlockStateConfiguration.CODEC));

    private ModFeatures()
    {
    }
}
