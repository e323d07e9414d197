// Stand-in for IC2's recipe output.
package ic2.api.recipes.ingridients.recipes;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IRecipeOutput {
    List<ItemStack> getAllOutputs();

    static List<ItemStack> items(List<IOutputGenerator> generators) {
        return generators.stream().map(IOutputGenerator::getItem).toList();
    }
}
