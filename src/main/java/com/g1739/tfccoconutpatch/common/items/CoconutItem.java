package com.g1739.tfccoconutpatch.common.items;

import net.minecraft.world.item.Item;

/**
 * The coconut a fruiting palm gives when harvested.
 */
public class CoconutItem extends Item
{
    public CoconutItem(Item.Properties properties)
    {
        // Adds nothing beyond Item.
        super(properties);
    }
}
