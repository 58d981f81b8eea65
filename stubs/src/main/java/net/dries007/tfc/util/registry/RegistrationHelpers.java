// Stand-in for TFC's RegistrationHelpers: registers a block entity type for one block.
package net.dries007.tfc.util.registry;

import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RegistrationHelpers
{
    public static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(DeferredRegister<BlockEntityType<?>> register, String name, BiFunction<BlockPos, BlockState, T> factory, Supplier<? extends Block> block)
    {
        return register.register(name, () -> new BlockEntityType<>(factory, Set.of(block.get())));
    }
}
