// Stand-in for IC2's electrolyzer recipes: charge, discharge or both ways.
package ic2.api.recipes.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IElectrolyzerRecipeList extends IListenableRegistry<IElectrolyzerRecipeList> {
    void addChargeRecipe(ResourceLocation id, ItemStack input, ItemStack output, int energy);

    void addDischargeRecipe(ResourceLocation id, ItemStack input, ItemStack output, int energy);

    void addDualRecipe(ResourceLocation id, ItemStack input, ItemStack output, int energy);

    void removeRecipe(ResourceLocation id);

    void removeRecipe(ItemStack input, boolean charge);
}
