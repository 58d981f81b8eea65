// Stand-in for Minecraft's CreativeModeTab: a titled tab whose contents the host builds from its
// display items, each with its visibility.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab
{
    public final Map<Item, TabVisibility> contents = new LinkedHashMap<>();
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Builder builder)
    {
        title = builder.title;
        icon = builder.icon;
        displayItems = builder.displayItems;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public Component getDisplayName() { return title; }
    public ItemStack getIconItem() { return icon.get(); }

    public void buildContents()
    {
        contents.clear();
        // A repeated item silently replaces its earlier entry here, while Minecraft throws when
        // the same item stack is added twice to a tab.
        displayItems.accept(new ItemDisplayParameters(), (item, visibility) -> contents.put(item.asItem(), visibility));
    }

    public enum TabVisibility
    {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY
    }

    public interface Output
    {
        void accept(ItemLike item, TabVisibility visibility);

        default void accept(ItemLike item)
        {
            accept(item, TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public interface DisplayItemsGenerator
    {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public record ItemDisplayParameters() {}

    public static class Builder
    {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; return this; }

        public CreativeModeTab build()
        {
            return new CreativeModeTab(this);
        }
    }
}
