// Stand-in for JEI's own registration of crafting extensions: keeps each factory by recipe class.
package mezz.jei.library;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import mezz.jei.api.recipe.category.extensions.IExtendableRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.world.item.crafting.CraftingRecipe;

public class VanillaCategoryExtensionRegistration implements IVanillaCategoryExtensionRegistration,
        IExtendableRecipeCategory<CraftingRecipe, ICraftingCategoryExtension> {
    private final Map<Class<?>, Function<?, ? extends ICraftingCategoryExtension>> factories = new LinkedHashMap<>();

    @Override
    public IExtendableRecipeCategory<CraftingRecipe, ICraftingCategoryExtension> getCraftingCategory() {
        return this;
    }

    @Override
    public <R extends CraftingRecipe> void addCategoryExtension(
            Class<? extends R> recipeClass, Function<R, ? extends ICraftingCategoryExtension> extensionFactory) {
        factories.put(recipeClass, extensionFactory);
    }

    /** The extension registered for the recipe's class, or null. */
    @SuppressWarnings("unchecked")
    public ICraftingCategoryExtension getExtension(CraftingRecipe recipe) {
        for (var entry : factories.entrySet()) {
            if (entry.getKey().isInstance(recipe)) {
                return ((Function<CraftingRecipe, ? extends ICraftingCategoryExtension>) entry.getValue()).apply(recipe);
            }
        }
        return null;
    }
}
