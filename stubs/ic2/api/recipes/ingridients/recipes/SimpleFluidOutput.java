// Stand-in for IC2's output of stacks and fluids.
package ic2.api.recipes.ingridients.recipes;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public record SimpleFluidOutput(List<IOutputGenerator> items, List<FluidStack> fluids) implements IRecipeOutput {
    @Override
    public List<ItemStack> getAllOutputs() {
        return IRecipeOutput.items(items);
    }
}
