// Stand-in for IC2's refinery recipes: two fluids and a catalyst in, stacks and fluids out.
package ic2.api.recipes.registries;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.recipes.SimpleFluidOutput;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

public interface IRefiningRecipeList extends IListenableRegistry<IRefiningRecipeList> {
    void addRecipe(ResourceLocation id, FluidStack first, FluidStack second, IInput catalyst, SimpleFluidOutput output);

    /** Removes the recipe under the id, unless simulating. */
    void removeRecipe(ResourceLocation id, boolean simulate);
}
