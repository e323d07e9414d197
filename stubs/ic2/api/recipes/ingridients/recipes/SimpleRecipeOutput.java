// Stand-in for IC2's plain output: its stacks and the experience it gives.
package ic2.api.recipes.ingridients.recipes;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record SimpleRecipeOutput(List<IOutputGenerator> outputs, float xp) implements IRecipeOutput {
    public SimpleRecipeOutput(List<IOutputGenerator> outputs) {
        this(outputs, 0F);
    }

    @Override
    public List<ItemStack> getAllOutputs() {
        return IRecipeOutput.items(outputs);
    }
}
