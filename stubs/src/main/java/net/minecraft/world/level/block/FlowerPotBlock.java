// Stand-in for Minecraft's FlowerPotBlock: a pot holding one plant; the empty pot maps plant ids to
// their potted blocks.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class FlowerPotBlock extends Block
{
    private final Map<ResourceLocation, Supplier<? extends Block>> fullPots = new HashMap<>();
    public FlowerPotBlock(@Nullable Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> plant, Properties properties)
    {
        super(properties);
    }

    public void addPlant(ResourceLocation plantId, Supplier<? extends Block> pottedBlock)
    {
        fullPots.put(plantId, pottedBlock);
    }

    public Map<ResourceLocation, Supplier<? extends Block>> getFullPotsView()
    {
        // A snapshot here; NeoForge returns a live unmodifiable view.
        return Map.copyOf(fullPots);
    }
}
