// Stand-in for Minecraft's ItemBlockRenderTypes: records each block's render layer.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemBlockRenderTypes
{
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type)
    {
        LAYERS.put(block, type);
    }

    /**
     * An unset block gives null here, while Minecraft falls back to the solid layer.
     */
    public static RenderType getChunkRenderType(BlockState state)
    {
        return LAYERS.get(state.getBlock());
    }
}
