package com.garrobex.kubejsic2classic.jei;

import com.garrobex.kubejsic2classic.net.FillCraftingGridPacket;
import com.garrobex.kubejsic2classic.net.IC2Net;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.core.platform.recipes.crafting.RecipeIC2Base;
import ic2.core.platform.recipes.crafting.ShapedIC2Recipe;
import ic2.core.platform.recipes.crafting.ShapelessIC2Recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

/**
 * Wraps JEI's vanilla 3x3 crafting transfer handler. Non-IC2 recipes go straight to the wrapped handler.
 * For IC2 recipes, if any input can't be supplied from the player's inventory and the crafting grid, an
 * error is shown on the missing inputs' JEI slots and nothing is transferred; otherwise a packet asks the
 * server to fill the grid for the recipe.
 */
public class IC2CraftingTransferHandler implements IRecipeTransferHandler<CraftingMenu, CraftingRecipe> {
    private final IRecipeTransferHandler<CraftingMenu, CraftingRecipe> delegate;
    private final IRecipeTransferHandlerHelper helper;

    public IC2CraftingTransferHandler(IRecipeTransferHandler<CraftingMenu, CraftingRecipe> delegate,
                                      IRecipeTransferHandlerHelper helper) {
        this.delegate = delegate;
        this.helper = helper;
    }

    @Override
    public Class<? extends CraftingMenu> getContainerClass() {
        return CraftingMenu.class;
    }

    @Override
    public Optional<MenuType<CraftingMenu>> getMenuType() {
        // Must be the same menu type passed to createBasicRecipeTransferInfo in IC2JeiPlugin.
        return Optional.of(MenuType.f_39968_);
    }

    @Override
    public RecipeType<CraftingRecipe> getRecipeType() {
        return RecipeTypes.CRAFTING;
    }

    @Override
    public IRecipeTransferError transferRecipe(CraftingMenu container, CraftingRecipe recipe,
                                               IRecipeSlotsView recipeSlots, Player player,
                                               boolean maxTransfer, boolean doTransfer) {
        // Non-IC2 recipes are left entirely to the wrapped handler, including its maxTransfer and
        // doTransfer handling.
        if (!(recipe instanceof RecipeIC2Base)) {
            return delegate.transferRecipe(container, recipe, recipeSlots, player, maxTransfer, doTransfer);
        }
        // Checked even when doTransfer is false, so JEI can show the error before the player
        // clicks.
        IRecipeTransferError missing = checkMissingInputs(container, recipe, recipeSlots, player);
        if (missing != null) {
            return missing;
        }
        if (doTransfer) {
            // Only the recipe id and maxTransfer are sent; nothing from the client-side check goes
            // with the packet.
            IC2Net.CHANNEL.sendToServer(new FillCraftingGridPacket(recipe.m_6423_(), maxTransfer));
        }
        // Null tells JEI the transfer is allowed.
        return null;
    }

    /**
     * Null when every input can be supplied from the player's inventory and the crafting grid; otherwise
     * an error highlighting the missing inputs' JEI slots.
     */
    private IRecipeTransferError checkMissingInputs(CraftingMenu container, CraftingRecipe recipe,
                                                    IRecipeSlotsView recipeSlots, Player player) {
        IInput[] inputs;
        int width;
        int height;
        if (recipe instanceof ShapedIC2Recipe shaped) {
            inputs = shaped.inputs;
            width = shaped.width;
            height = shaped.height;
        } else if (recipe instanceof ShapelessIC2Recipe shapeless) {
            inputs = shapeless.inputs.toArray(new IInput[0]);
            width = height = getShapelessSize(inputs.length);
        } else {
            // Other RecipeIC2Base subclasses skip the check and are sent to the server as they
            // are.
            return null;
        }

        // Sized for the inventory list plus the 9 grid slots, because items already in the grid
        // count as available.
        List<ItemStack> available = new ArrayList<>(player.m_150109_().f_35974_.size() + 9);
        for (ItemStack stack : player.m_150109_().f_35974_) {
            available.add(stack.m_41777_());
        }
        // Menu slots 1 to 9 are the grid; slot 0 is the result and is not counted.
        for (int g = 0; g < 9; g++) {
            available.add(container.m_38853_(1 + g).m_7993_().m_41777_());
        }

        List<IRecipeSlotView> slotViews = recipeSlots.getSlotViews(RecipeIngredientRole.INPUT);
        List<IRecipeSlotView> missingViews = new ArrayList<>();
        boolean anyMissing = false;
        for (int i = 0; i < inputs.length; i++) {
            IInput in = inputs[i];
            // canPull shrinks entries in available, so inputs draw from one shared pool in order
            // and earlier inputs are served first.
            if (in != null && canPull(available, in, in.getInputSize())) {
                continue;
            }
            // A null input is an empty cell and is never reported as missing.
            if (in == null) {
                continue;
            }
            anyMissing = true;
            // Inputs are counted by their position in the recipe, but JEI slot views follow its
            // 3x3 layout. An index with no matching view is still counted as missing, just not
            // highlighted.
            int viewIndex = getCraftingIndex(i, width, height);
            if (viewIndex >= 0 && viewIndex < slotViews.size()) {
                missingViews.add(slotViews.get(viewIndex));
            }
        }
        if (!anyMissing) {
            return null;
        }
        Component message = Component.m_237115_(
                "jei.tooltip.error.recipe.transfer.missing");
        // If no slot could be highlighted, the error falls back to a tooltip only.
        return missingViews.isEmpty()
                ? helper.createUserErrorWithTooltip(message)
                : helper.createUserErrorForMissingSlots(message, missingViews);
    }

    /**
     * Takes up to {@code need} items matching {@code in} from the copied stacks in {@code available},
     * shrinking them so later inputs can't count the same items again. Only stacks of the same kind as
     * the first match are used. Returns whether enough were found.
     */
    private static boolean canPull(List<ItemStack> available, IInput in, int need) {
        ItemStack chosen = ItemStack.f_41583_;
        for (ItemStack stack : available) {
            // A need of 0 or less returns true without touching any stack.
            if (need <= 0) {
                break;
            }
            if (stack.m_41619_() || !in.matches(stack)) {
                continue;
            }
            if (chosen.m_41619_()) {
                chosen = stack.m_41777_();
            } else if (!ItemStack.m_150942_(chosen, stack)) {
                continue;
            }
            // Example: need 3 with matching stacks of 2 and 5 takes 2, then 1, leaving 4. Stacks
            // stay shrunk even when the total falls short.
            int take = Math.min(stack.m_41613_(), need);
            stack.m_41774_(take);
            need -= take;
        }
        return need <= 0;
    }

    /**
     * 0 or 1 input gives 1, 2 to 4 inputs give 2, and 5 to 9 inputs give 3.
     */
    private static int getShapelessSize(int total) {
        if (total > 4) {
            return 3;
        }
        if (total > 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Maps a packed recipe input index to the 3x3 grid position JEI uses for recipe slots (native 2x2
     * recipes land in the 2x2 corner of that grid).
     */
    private static int getCraftingIndex(int i, int width, int height) {
        // A 1x1 recipe maps to the centre, 4. A single column maps to the middle column: 1, 4, 7.
        if (width == 1) {
            return height == 1 ? 4 : i * 3 + 1;
        } else if (height == 1) {
            // A single row maps to the middle row: 3, 4, 5.
            return i + 3;
        } else if (width == 2) {
            // Width 2 skips the third column: 0,1 then 3,4 then 6,7.
            int index = i;
            if (i > 1) {
                index++;
                if (i > 3) {
                    index++;
                }
            }
            return index;
        } else if (height == 2) {
            // Width 3, height 2 maps to the lower two rows, 3 to 8; a full 3x3 recipe keeps its
            // index.
            return i + 3;
        }
        return i;
    }
}
