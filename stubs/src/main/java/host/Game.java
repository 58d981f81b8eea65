// Host: the game's actions on one server level, run as Minecraft runs them, with the mod loaded.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.dries007.tfc.common.blocks.soil.HoeOverlayBlock;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.tracker.WorldTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.phys.BlockHitResult;

public class Game
{
    private static final HolderLookup.Provider PROVIDER = new HolderLookup.Provider() {};

    public final ServerLevel level = new ServerLevel(42);

    public Game()
    {
        Loader.load();
    }

    /** Sets the level's average temperature (degrees C) and rainfall (mm). */
    public void setClimate(float temperature, float rainfall)
    {
        WorldTracker.get(level).getClimateModel().setClimate(temperature, rainfall);
    }

    /** Places a block item's block where it can survive, then tells the block who placed it. */
    public boolean place(BlockPos pos, ItemStack stack, Player player)
    {
        Block block = ((BlockItem) stack.getItem()).getBlock();
        // Unlike Minecraft's BlockItem, this takes the default state instead of
        // getStateForPlacement, skips the replaceability check and leaves the stack unshrunk.
        BlockState state = block.defaultBlockState();
        if (!state.canSurvive(level, pos))
        {
            return false;
        }
        level.setBlock(pos, state, 11);
        block.setPlacedBy(level, pos, state, player, stack);
        return true;
    }

    public ItemInteractionResult use(BlockPos pos, Player player, ItemStack stack)
    {
        return level.getBlockState(pos).useItemOn(stack, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** A player breaking a block: playerWillDestroy, removal to air, then playerDestroy unless creative. */
    public void breakBlock(BlockPos pos, Player player)
    {
        BlockState state = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        state = state.getBlock().playerWillDestroy(level, pos, state, player);
        // This always sets air, where Minecraft's removal keeps the position's fluid;
        // playerDestroy then gets an empty tool, not the player's held item.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (!player.isCreative())
        {
            state.getBlock().playerDestroy(level, player, pos, state, blockEntity, ItemStack.EMPTY);
        }
    }

    public void randomTick(BlockPos pos)
    {
        BlockState state = level.getBlockState(pos);
        if (state.isRandomlyTicking())
        {
            state.randomTick(level, pos, level.getRandom());
        }
    }

    /** Moves the calendar and the level's time on, then runs the scheduled ticks that fall due, earliest first. */
    public void advance(long ticks)
    {
        // Time jumps in one step, so no random ticks happen over the skipped ticks as they would
        // in the running game.
        Calendars.SERVER.advance(ticks);
        level.gameTime += ticks;
        Optional<Level.ScheduledTick> next;
        while ((next = level.scheduledTicks.stream().filter(tick -> tick.due() <= level.gameTime).min(Comparator.comparingLong(Level.ScheduledTick::due))).isPresent())
        {
            Level.ScheduledTick tick = next.get();
            level.scheduledTicks.remove(tick);
            BlockState state = level.getBlockState(tick.pos());
            if (state.is(tick.block()))
            {
                state.tick(level, tick.pos(), level.getRandom());
            }
        }
    }

    public List<String> hoeOverlay(BlockPos pos)
    {
        BlockState state = level.getBlockState(pos);
        List<String> lines = new ArrayList<>();
        if (state.getBlock() instanceof HoeOverlayBlock block)
        {
            block.addHoeOverlayInfo(level, pos, state, line -> lines.add(line.getString()), false);
        }
        return lines;
    }

    public static List<String> tooltip(ItemStack stack)
    {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /** Saves the block entity at pos and loads the tag into a new one, as a chunk reload does. */
    public BlockEntity reload(BlockPos pos)
    {
        BlockEntity saved = level.getBlockEntity(pos);
        CompoundTag tag = new CompoundTag();
        saved.saveAdditional(tag, PROVIDER);
        // Only saveAdditional data travels, without the id and position a chunk save writes, and
        // the new entity is not put into the level.
        BlockEntity loaded = saved.getType().create(pos, level.getBlockState(pos));
        loaded.loadAdditional(tag, PROVIDER);
        return loaded;
    }

    /**
     * Places one of the data's placed features at pos, as world generation does: its configured
     * feature's registered type, configured with the block state that names.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean placeFeature(ResourceLocation placedFeature, BlockPos pos)
    {
        // Only the feature id and the state's Name are read, so placement modifiers and state
        // properties are ignored.
        JsonObject configured = worldgen("configured_feature", ResourceLocation.parse(worldgen("placed_feature", placedFeature).get("feature").getAsString()));
        Feature feature = Loader.get(Registries.FEATURE, ResourceLocation.parse(configured.get("type").getAsString()));
        Block block = Loader.get(Registries.BLOCK, ResourceLocation.parse(configured.getAsJsonObject("config").getAsJsonObject("state").get("Name").getAsString()));
        return feature.place(new FeaturePlaceContext<>(level, level.getRandom(), pos, new BlockStateConfiguration(block.defaultBlockState())));
    }

    private static JsonObject worldgen(String folder, ResourceLocation id)
    {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/worldgen/" + folder + "/" + id.path() + ".json"))
        {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
