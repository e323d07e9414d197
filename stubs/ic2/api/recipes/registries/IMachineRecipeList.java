// Stand-in for IC2's recipe list of a one-input machine (macerator, extractor, compressor ...).
package ic2.api.recipes.registries;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.recipes.IRecipeOutput;

import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface IMachineRecipeList extends IListenableRegistry<IMachineRecipeList> {
    void addRecipe(ResourceLocation id, IRecipeOutput output, IInput... inputs);

    void removeRecipe(ResourceLocation id);

    Collection<RecipeEntry> getAllEntries();

    record RecipeEntry(ResourceLocation id, List<IInput> inputs, IRecipeOutput output) {
        public ResourceLocation getLocation() {
            return id;
        }

        public List<IInput> getInputs() {
            return inputs;
        }

        public IRecipeOutput getOutput() {
            return output;
        }
    }
}
