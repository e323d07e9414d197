// Stand-in for IC2's recipe list of a one-input machine: recipes by id.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.recipes.IRecipeOutput;
import ic2.api.recipes.registries.IMachineRecipeList;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class MachineRecipeList extends ReloadableRegistry<IMachineRecipeList> implements IMachineRecipeList {
    private final Map<ResourceLocation, RecipeEntry> recipes = table("recipe");

    @Override
    public void addRecipe(ResourceLocation id, IRecipeOutput output, IInput... inputs) {
        for (IInput input : inputs) {
            if (input.getComponents().isEmpty()) throw new IllegalArgumentException("input matches no item: " + input);
        }
        recipes.put(id, new RecipeEntry(id, List.of(inputs), output));
    }

    @Override
    public void removeRecipe(ResourceLocation id) {
        recipes.remove(id);
    }

    @Override
    public Collection<RecipeEntry> getAllEntries() {
        return recipes.values();
    }
}
