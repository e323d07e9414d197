/*
 * Hooks IC2 shaped and shapeless crafting recipes into JEI's vanilla crafting category and
 * installs IC2CraftingTransferHandler for crafting-table transfers. That handler is handed a
 * default vanilla transfer handler that is never registered itself, so non-IC2 recipes still
 * transfer normally while JEI sees only the wrapper.
 */
package com.garrobex.kubejsic2classic.jei;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;

import ic2.core.platform.recipes.crafting.ShapedIC2Recipe;
import ic2.core.platform.recipes.crafting.ShapelessIC2Recipe;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.CraftingRecipe;

/** Registers JEI crafting-category extensions for IC2 recipes and the crafting transfer handler. */
@JeiPlugin
public class IC2JeiPlugin implements IModPlugin {
    /**
     * Built from the mod id with path "jei" and returned by getPluginUid.
     */
    private static final ResourceLocation UID =
            new ResourceLocation(KubeJSIC2Classic.MOD_ID, "jei");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration reg) {
        // JEI calls each factory with a recipe of the given class, which is why the constructor
        // references fit.
        reg.getCraftingCategory().addCategoryExtension(
                ShapedIC2Recipe.class, IC2ShapedCraftingExtension::new);
        reg.getCraftingCategory().addCategoryExtension(
                ShapelessIC2Recipe.class, IC2ShapelessCraftingExtension::new);
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration reg) {
        IRecipeTransferHandlerHelper helper = reg.getTransferHelper();
        // In the vanilla crafting menu, slot 0 is the result, so recipe slots start at 1 and span
        // 9, and the player inventory starts at 10 and spans 36.
        IRecipeTransferInfo<CraftingMenu, CraftingRecipe> defaultInfo =
                helper.createBasicRecipeTransferInfo(
                        CraftingMenu.class, MenuType.f_39968_, RecipeTypes.CRAFTING, 1, 9, 10, 36);
        // This default handler is left unregistered so that only the wrapper added below serves
        // the crafting recipe type.
        IRecipeTransferHandler<CraftingMenu, CraftingRecipe> defaultHandler =
                helper.createUnregisteredRecipeTransferHandler(defaultInfo);
        reg.addRecipeTransferHandler(
                new IC2CraftingTransferHandler(defaultHandler, helper), RecipeTypes.CRAFTING);
    }
}
