/*
 * Supplies the coconut sapling's block item, which reports its climate range and growth time to
 * TFC through PlantableInfo and extends the item tooltip while Shift is held. Both reported values
 * come from suppliers passed to the constructor and are read again on every call. The tooltip
 * lines show the survival and fruiting thresholds from CoconutTreeHelpers and the growth durations
 * from CoconutPlantBlock's tick constants.
 */
package com.g1739.tfccoconutpatch.common.items;

import java.util.List;
import java.util.Locale;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import com.g1739.tfccoconutpatch.common.blocks.CoconutPlantBlock;
import com.g1739.tfccoconutpatch.common.util.CoconutTreeHelpers;

import net.dries007.tfc.client.ClientHelpers;
import net.dries007.tfc.common.items.PlantableInfo;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.climate.ClimateRange;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class CoconutSaplingBlockItem extends BlockItem implements PlantableInfo
{
    /**
     * Read through get() on every getClimateRangeInfo call rather than stored as a value, so the
     * range the supplier gives at that moment is reported.
     */
    private final Supplier<ClimateRange> climateRange;
    /**
     * Growth time in ticks, read on every getGrowthTimeInfo call.
     */
    private final LongSupplier growTicks;

    public CoconutSaplingBlockItem(Block block, Supplier<ClimateRange> climateRange, LongSupplier growTicks)
    {
        super(block, new Item.Properties());

        this.climateRange = climateRange;
        this.growTicks = growTicks;
    }

    @Nullable
    @Override
    public ClimateRange getClimateRangeInfo()
    {
        return climateRange.get();
    }

    @Override
    public int getGrowthTimeInfo()
    {
        // The supplier returns a long, which the int return type narrows by a plain cast.
        return (int) growTicks.getAsLong();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag tooltipFlag)
    {
        super.appendHoverText(stack, context, tooltip, tooltipFlag);

        // The extra lines appear only while Shift is held; otherwise the tooltip keeps just what
        // the superclass added.
        if (ClientHelpers.hasShiftDown())
        {
            // An empty component leaves a blank line between the base tooltip and the climate
            // summary.
            tooltip.add(Component.empty());
            // Temperatures are formatted with %.0f in Locale.ROOT, so 5.0f shows as "5" whatever
            // the player's locale; hydration is already an int and is passed as is.
            tooltip.add(Component.translatable("tooltip.tfc_coconut_patch.coconut_shift.summary1",
                    String.format(Locale.ROOT, "%.0f", CoconutTreeHelpers.SURVIVAL_MIN_TEMPERATURE),
                    CoconutTreeHelpers.SURVIVAL_MIN_HYDRATION).withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("tooltip.tfc_coconut_patch.coconut_shift.summary2",
                    String.format(Locale.ROOT, "%.0f", CoconutTreeHelpers.FRUITING_MIN_TEMPERATURE),
                    CoconutTreeHelpers.FRUITING_MIN_HYDRATION).withStyle(ChatFormatting.GRAY));
            // Tick counts are turned into readable durations by the client calendar.
            tooltip.add(Component.translatable("tooltip.tfc_coconut_patch.coconut_shift.summary3",
                    Calendars.CLIENT.getTimeDelta(CoconutPlantBlock.SAPLING_GROWTH_TICKS),
                    Calendars.CLIENT.getTimeDelta(CoconutPlantBlock.FRUITING_DELAY_TICKS),
                    Calendars.CLIENT.getTimeDelta(CoconutPlantBlock.FRUIT_RIPENING_TICKS)).withStyle(ChatFormatting.GRAY));
        }
    }
}
