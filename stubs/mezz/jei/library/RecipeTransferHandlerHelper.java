// Stand-in for JEI's own transfer helper: errors keep their message and highlighted slots; its basic
// handler, for recipes no plugin handles, lets the transfer through and moves nothing itself.
package mezz.jei.library;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class RecipeTransferHandlerHelper implements IRecipeTransferHandlerHelper {
    public record TransferError(Component message, List<IRecipeSlotView> highlighted) implements IRecipeTransferError {}

    private record BasicInfo<C extends AbstractContainerMenu, R>(Class<? extends C> getContainerClass,
            Optional<MenuType<C>> getMenuType, RecipeType<R> getRecipeType) implements IRecipeTransferInfo<C, R> {}

    private record BasicHandler<C extends AbstractContainerMenu, R>(IRecipeTransferInfo<C, R> info)
            implements IRecipeTransferHandler<C, R> {
        @Override
        public Class<? extends C> getContainerClass() {
            return info.getContainerClass();
        }

        @Override
        public Optional<MenuType<C>> getMenuType() {
            return info.getMenuType();
        }

        @Override
        public RecipeType<R> getRecipeType() {
            return info.getRecipeType();
        }

        @Override
        public IRecipeTransferError transferRecipe(C container, R recipe, IRecipeSlotsView recipeSlots,
                                                   Player player, boolean maxTransfer, boolean doTransfer) {
            return null;
        }
    }

    @Override
    public <C extends AbstractContainerMenu, R> IRecipeTransferInfo<C, R> createBasicRecipeTransferInfo(
            Class<? extends C> containerClass, MenuType<C> menuType, RecipeType<R> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        // The four slot ranges are ignored here, whereas JEI's basic info keeps them to find the
        // recipe and inventory slots.
        return new BasicInfo<>(containerClass, Optional.ofNullable(menuType), recipeType);
    }

    @Override
    public <C extends AbstractContainerMenu, R> IRecipeTransferHandler<C, R> createUnregisteredRecipeTransferHandler(
            IRecipeTransferInfo<C, R> info) {
        return new BasicHandler<>(info);
    }

    @Override
    public IRecipeTransferError createUserErrorWithTooltip(Component message) {
        return new TransferError(message, List.of());
    }

    @Override
    public IRecipeTransferError createUserErrorForMissingSlots(Component message, List<IRecipeSlotView> missingSlots) {
        return new TransferError(message, missingSlots);
    }
}
