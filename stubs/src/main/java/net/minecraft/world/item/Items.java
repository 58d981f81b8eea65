// Stand-in for Minecraft's Items: the stick that a broken palm drops.
package net.minecraft.world.item;

public final class Items
{
    public static final Item STICK = new Item(new Item.Properties());
}
