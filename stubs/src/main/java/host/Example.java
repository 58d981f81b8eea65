// Host: the README's example. Loads the mod and prints what it registered, then plants one sapling on
// sand in a warm, wet climate and follows its palm through growth, fruiting, harvest and breaking.
package host;

import com.g1739.tfccoconutpatch.common.blocks.ModBlocks;
import net.dries007.tfc.common.blocks.plant.fruit.SeasonalPlantBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
        printPalm(game, "after 8 days", stem);
    }

    private static void printPalm(Game game, String step, BlockPos stem)
    {
        StringBuilder line = new StringBuilder(step + ":");
        for (BlockPos pos = stem; game.level.getBlockState(pos).is(ModBlocks.COCONUT_PLANT.get()); pos = pos.above())
        {
            BlockState state = game.level.getBlockState(pos);
            line.append(" [stage ").append(state.getValue(SeasonalPlantBlock.STAGE)).append(' ').append(state.getValue(SeasonalPlantBlock.LIFECYCLE)).append(']');
        }
        System.out.println(line);
    }
}
