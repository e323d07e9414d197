// Stand-in for IC2's main class, here its recipes of each side.
package ic2.core;

import ic2.api.util.SidedObject;
import ic2.core.platform.recipes.misc.GlobalRecipes;

public final class IC2 {
    public static final SidedObject<GlobalRecipes> RECIPES = new SidedObject<>(GlobalRecipes::new);

    private IC2() {}
}
