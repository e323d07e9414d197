// Stand-in for IC2's output of one stack in a count between min and max.
package ic2.api.recipes.ingridients.recipes;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record RangeRecipeOutput(IOutputGenerator output, int min, int max) implements IRecipeOutput {
    @Override
    public List<ItemStack> getAllOutputs() {
        return List.of(output.getItem());
    }
}
