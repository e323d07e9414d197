package com.garrobex.kubejsic2classic.jei;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.core.platform.recipes.crafting.ShapedIC2Recipe;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Emits a shaped IC2 grid into JEI, listing every component item of each {@link IInput}. */
public class IC2ShapedCraftingExtension implements ICraftingCategoryExtension {
    private final ShapedIC2Recipe recipe;

    public IC2ShapedCraftingExtension(ShapedIC2Recipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ICraftingGridHelper gridHelper, IFocusGroup focuses) {
        int width = recipe.width;
        int height = recipe.height;
        // Emit the FULL list of representative items per slot (not one) so JEI cycles
        // through every acceptable variant of a tag/component slot (e.g. all dyes).
        List<List<ItemStack>> inputs = new ArrayList<>(width * height);
        // recipe.inputs must hold at least width * height entries in row order; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < width * height; i++) {
            IInput in = recipe.inputs[i];
            // A null cell becomes an empty list, so later inputs keep their grid positions instead
            // of shifting.
            inputs.add(in == null ? List.of() : List.copyOf(in.getComponents()));
        }
        // The real width and height fix where JEI places each cell.
        // IC2CraftingTransferHandler.getCraftingIndex must map indices the same way.
        gridHelper.createAndSetInputs(builder, inputs, width, height);
        gridHelper.createAndSetOutputs(builder, List.of(recipe.m_8043_()));
    }

    @Override
    public ResourceLocation getRegistryName() {
        return recipe.m_6423_();
    }

    @Override
    public int getWidth() {
        return recipe.width;
    }

    @Override
    public int getHeight() {
        return recipe.height;
    }
}
