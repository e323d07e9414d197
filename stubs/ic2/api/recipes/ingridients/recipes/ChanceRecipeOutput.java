// Stand-in for IC2's output given by chance, with the experience it gives.
package ic2.api.recipes.ingridients.recipes;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ChanceRecipeOutput(List<IOutputGenerator> outputs, float xp, float chance) implements IRecipeOutput {
    @Override
    public List<ItemStack> getAllOutputs() {
        return IRecipeOutput.items(outputs);
    }
}
