// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: posted for each tab after its display
// items; entries accepted here join that tab with their visibility.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output
{
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab)
    {
        this.tab = tab;
    }

    public CreativeModeTab getTab()
    {
        return tab;
    }

    @Override
    public void accept(ItemLike item, CreativeModeTab.TabVisibility visibility)
    {
        tab.contents.put(item.asItem(), visibility);
    }
}
