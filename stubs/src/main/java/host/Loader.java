// Host: loads the mod on the stand-ins as NeoForge does, once per run: builds the mod bus, constructs
// the mod, posts each registry's RegisterEvent in order, runs both setups' queued work and builds
// every creative tab.
package host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.g1739.tfccoconutpatch.TFCCoconutPatch;
import net.dries007.tfc.common.TFCCreativeTabs;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader
{
    /** Every registered entry by registry and id, in registration order. */
    public static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> REGISTRIES = new LinkedHashMap<>();

    private Loader() {}

    public static synchronized void load()
    {
        if (!REGISTRIES.isEmpty())
        {
            return;
        }
        // The bus logs through log4j's API; its simple logger needs no log4j implementation.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus bus = BusBuilder.builder().build();
        new TFCCoconutPatch(bus, new ModContainer());
        for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.FEATURE, Registries.CREATIVE_MODE_TAB))
        {
            // Only these five registries get a RegisterEvent here, where NeoForge posts one for
            // every registry.
            REGISTRIES.put(registry, bus.post(new RegisterEvent(registry)).entries);
        }
        bus.post(new FMLCommonSetupEvent()).queuedWork.forEach(Runnable::run);
        bus.post(new FMLClientSetupEvent()).queuedWork.forEach(Runnable::run);

        List<CreativeModeTab> tabs = new ArrayList<>(List.of(TFCCreativeTabs.FOOD.tab().get(), TFCCreativeTabs.FLORA.tab().get()));
        REGISTRIES.get(Registries.CREATIVE_MODE_TAB).values().forEach(tab -> tabs.add((CreativeModeTab) tab));
        for (CreativeModeTab tab : tabs)
        {
            tab.buildContents();
            bus.post(new BuildCreativeModeTabContentsEvent(tab));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(ResourceKey<Registry<T>> registry, ResourceLocation id)
    {
        return (T) REGISTRIES.get(registry).get(id);
    }
}
