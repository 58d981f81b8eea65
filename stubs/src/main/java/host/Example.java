// Host: the README's example. Loads the mod and prints what it registered, then plants one sapling on
// sand in a warm, wet climate and follows its palm through growth, fruiting, harvest and breaking.
package host;

import java.util.List;
import java.util.Map;

import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;
import net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Example
{
    public static void main(String[] args)
    {
        Game game = new Game();
        Loader.REGISTRIES.forEach((registry, entries) -> entries.keySet().forEach(id -> System.out.println("registered " + registry.location().path() + " " + id)));

        game.setClimate(28, 400);
        BlockPos stem = new BlockPos(0, 64, 0);
        game.level.setBlockAndUpdate(stem.below(), Blocks.SAND.defaultBlockState());
        Player player = new Player(false);
        System.out.println("planted on sand: " + game.place(stem, new ItemStack(ModBlocks.COCONUT_SAPLING.get()), player));
        game.advance(172801);
        game.randomTick(stem);
        BlockPos top = printPalm(game, "172801 ticks later, a young palm", stem);
        game.advance(172800);
        game.randomTick(top);
        top = printPalm(game, "172800 more ticks, the second burst", stem);
        game.advance(20); // the update scheduled on the new top starts the fruiting clock
        game.advance(230400);
        game.randomTick(top);
        printPalm(game, "230400 ticks later", stem);
        game.advance(230400);
        game.randomTick(top);
        printPalm(game, "230400 more ticks", stem);
        game.use(top, player, ItemStack.EMPTY);
        System.out.println("harvested: " + describe(player.inventory));
        printPalm(game, "after the harvest", stem);
        game.breakBlock(stem, player);
        System.out.println("broken, the column is " + (game.level.getBlockState(top).isAir() ? "gone" : "still there") + "; drops: " + describe(game.level.drops));
    }

    /** Prints each segment from the stem up and returns the top. */
    private static BlockPos printPalm(Game game, String step, BlockPos stem)
    {
        StringBuilder line = new StringBuilder(step + ":");
        BlockPos pos = stem;
        for (; game.level.getBlockState(pos).is(ModBlocks.COCONUT_PLANT.get()); pos = pos.above())
        {
            BlockState state = game.level.getBlockState(pos);
            line.append(" [stage ").append(state.getValue(SeasonalPlantBlock.STAGE)).append(' ').append(state.getValue(SeasonalPlantBlock.LIFECYCLE)).append(']');
        }
        System.out.println(line);
        return pos.below();
    }

    private static String describe(List<ItemStack> stacks)
    {
        Map<ResourceLocation, Object> items = Loader.REGISTRIES.get(Registries.ITEM);
        return stacks.stream().map(stack -> stack.getCount() + " " + (stack.getItem() == Items.STICK ? "minecraft:stick"
            : items.entrySet().stream().filter(entry -> entry.getValue() == stack.getItem()).findFirst().orElseThrow().getKey())).toList().toString();
    }
}
