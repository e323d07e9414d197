// Stand-in for JEI's own registration of transfer handlers: keeps one handler a recipe type.
package mezz.jei.library;

import java.util.HashMap;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeTransferRegistration implements IRecipeTransferRegistration {
    private final IRecipeTransferHandlerHelper helper = new RecipeTransferHandlerHelper();
    private final Map<RecipeType<?>, IRecipeTransferHandler<?, ?>> handlers = new HashMap<>();

    @Override
    public IRecipeTransferHandlerHelper getTransferHelper() {
        return helper;
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler,
                                                                             RecipeType<R> recipeType) {
        // Keyed by recipe type alone, so a later handler replaces an earlier one; JEI keys them by
        // menu class and recipe type.
        handlers.put(recipeType, handler);
    }

    @SuppressWarnings("unchecked")
    public <C extends AbstractContainerMenu, R> IRecipeTransferHandler<C, R> getHandler(RecipeType<R> recipeType) {
        return (IRecipeTransferHandler<C, R>) handlers.get(recipeType);
    }
}
