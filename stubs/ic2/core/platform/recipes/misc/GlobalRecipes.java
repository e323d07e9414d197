// Stand-in for IC2's holder of the recipe lists kept outside RecipeRegistry, here the refinery's.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IRefiningRecipeList;

public class GlobalRecipes {
    public final IRefiningRecipeList refining = new RefiningRecipeList();
}
