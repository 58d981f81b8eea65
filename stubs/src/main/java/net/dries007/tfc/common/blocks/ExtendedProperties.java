// Stand-in for TFC's ExtendedProperties: block properties plus the block entity and flammability.
package net.dries007.tfc.common.blocks;

import java.util.function.Supplier;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ExtendedProperties
{
    private final BlockBehaviour.Properties properties;
    private int flammability, fireSpreadSpeed;

    private ExtendedProperties(BlockBehaviour.Properties properties)
    {
        this.properties = properties;
    }

    public static ExtendedProperties of(MapColor color)
    {
        return new ExtendedProperties(BlockBehaviour.Properties.of().mapColor(color));
    }

    public ExtendedProperties strength(float strength) { properties.strength(strength); return this; }
    public ExtendedProperties sound(SoundType sound) { properties.sound(sound); return this; }
    public ExtendedProperties randomTicks() { properties.randomTicks(); return this; }
    public ExtendedProperties noOcclusion() { properties.noOcclusion(); return this; }
    public ExtendedProperties noCollission() { properties.noCollission(); return this; }
    public ExtendedProperties forceSolidOn() { properties.forceSolidOn(); return this; }
    public ExtendedProperties blockEntity(Supplier<? extends BlockEntityType<?>> type) { properties.blockEntity = type; return this; }
    public ExtendedProperties flammableLikeLeaves() { return flammable(60, 30); }

    /**
     * These values are only stored: nothing here returns them, so unlike TFC's properties they set
     * no block's flammability or fire spread.
     */
    public ExtendedProperties flammable(int flammability, int fireSpreadSpeed)
    {
        this.flammability = flammability;
        this.fireSpreadSpeed = fireSpreadSpeed;
        return this;
    }

    public BlockBehaviour.Properties properties()
    {
        return properties;
    }
}
