// Stand-in for TFC's TFCBlocks: a soil block, and the dead bush among the plants.
package net.dries007.tfc.common.blocks;

import java.util.Map;
import java.util.function.Supplier;

import net.dries007.tfc.common.blocks.plant.Plant;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class TFCBlocks
{
    public static final Block LOAM_DIRT = new Block(Properties.of());
    private static final Block DEAD_BUSH = new Block(Properties.of().noOcclusion().noCollission());
    public static final Map<Plant, Supplier<Block>> PLANTS = Map.of(Plant.DEAD_BUSH, () -> DEAD_BUSH);
}
