// Stand-in for Minecraft's Player: creative or survival, keeping the items it is given.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity
{
    public final List<ItemStack> inventory = new ArrayList<>();
    private final boolean creative;

    public Player(boolean creative)
    {
        this.creative = creative;
    }

    public boolean isCreative()
    {
        return creative;
    }

    public boolean addItem(ItemStack stack)
    {
        // Always true here; Minecraft returns false when the stack does not fit.
        return inventory.add(stack);
    }
}
