// Stand-in for IC2's refinery recipes by id.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.recipes.SimpleFluidOutput;
import ic2.api.recipes.registries.IRefiningRecipeList;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

public class RefiningRecipeList extends ReloadableRegistry<IRefiningRecipeList> implements IRefiningRecipeList {
    private record Recipe(FluidStack first, FluidStack second, IInput catalyst, SimpleFluidOutput output) {}

    private final Map<ResourceLocation, Recipe> recipes = table("recipe");

    @Override
    public void addRecipe(ResourceLocation id, FluidStack first, FluidStack second, IInput catalyst,
                          SimpleFluidOutput output) {
        recipes.put(id, new Recipe(first, second, catalyst, output));
    }

    @Override
    public void removeRecipe(ResourceLocation id, boolean simulate) {
        if (!simulate) recipes.remove(id);
    }
}
