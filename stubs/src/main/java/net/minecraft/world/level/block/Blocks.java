// Stand-in for Minecraft's Blocks: air, sand, stone and the empty flower pot.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks
{
    public static final Block AIR = new Block(Properties.of().noOcclusion().noCollission().replaceable());
    public static final Block SAND = new Block(Properties.of());
    public static final Block STONE = new Block(Properties.of());
    public static final Block FLOWER_POT = new FlowerPotBlock(null, () -> AIR, Properties.of().instabreak().noOcclusion());
}
