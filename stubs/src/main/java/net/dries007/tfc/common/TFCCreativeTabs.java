// Stand-in for TFC's TFCCreativeTabs: TFC's food and flora tabs.
package net.dries007.tfc.common;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;

public final class TFCCreativeTabs
{
    public static final CreativeTabHolder FOOD = holder("food");
    public static final CreativeTabHolder FLORA = holder("flora");

    private static CreativeTabHolder holder(String name)
    {
        // These tabs have only a title and are never registered, unlike TFC's registered, filled
        // tabs.
        CreativeModeTab tab = CreativeModeTab.builder().title(Component.translatable("tfc.creative_tab." + name)).build();
        return new CreativeTabHolder(() -> tab);
    }

    public record CreativeTabHolder(Supplier<CreativeModeTab> tab) {}
}
