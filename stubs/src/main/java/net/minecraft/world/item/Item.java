// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike
{
    /** Each block's item, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    /**
     * Properties are ignored here, while Minecraft's Item takes its stack size and other settings
     * from them.
     */
    public Item(Properties properties) {}

    @Override
    public Item asItem()
    {
        return this;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {}

    public interface TooltipContext
    {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
