// Stand-in for IC2's electrolyzer recipes by id.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IElectrolyzerRecipeList;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ElectrolyzerRecipeList extends ReloadableRegistry<IElectrolyzerRecipeList>
        implements IElectrolyzerRecipeList {
    private record Recipe(ItemStack input, ItemStack output, int energy, boolean charge, boolean discharge) {}

    private final Map<ResourceLocation, Recipe> recipes = table("recipe");

    @Override
    public void addChargeRecipe(ResourceLocation id, ItemStack input, ItemStack output, int energy) {
        recipes.put(id, new Recipe(item(input), item(output), energy, true, false));
    }

    @Override
    public void addDischargeRecipe(ResourceLocation id, ItemStack input, ItemStack output, int energy) {
        recipes.put(id, new Recipe(item(input), item(output), energy, false, true));
    }

    @Override
    public void addDualRecipe(ResourceLocation id, ItemStack input, ItemStack output, int energy) {
        recipes.put(id, new Recipe(item(input), item(output), energy, true, true));
    }

    @Override
    public void removeRecipe(ResourceLocation id) {
        recipes.remove(id);
    }

    @Override
    public void removeRecipe(ItemStack input, boolean charge) {
        recipes.values().removeIf(r -> ItemStack.m_150942_(r.input(), input) && (charge ? r.charge() : r.discharge()));
    }
}
