// Stand-in for Minecraft's StateDefinition: its Builder collects a block's state properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S>
{
    public static class Builder<O, S>
    {
        final List<Property<?>> properties = new ArrayList<>();

        /**
         * Accepts a repeated property without a check, unlike Minecraft, which throws on a
         * duplicate name.
         */
        public Builder<O, S> add(Property<?>... added)
        {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
