package com.garrobex.kubejsic2classic.jei;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.core.platform.recipes.crafting.ShapelessIC2Recipe;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Emits a shapeless IC2 grid into JEI, listing every component item of each {@link IInput}. */
public class IC2ShapelessCraftingExtension implements ICraftingCategoryExtension {
    private final ShapelessIC2Recipe recipe;

    public IC2ShapelessCraftingExtension(ShapelessIC2Recipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ICraftingGridHelper gridHelper, IFocusGroup focuses) {
        // Emit the FULL list of representative items per slot (not one) so JEI cycles
        // through every acceptable variant of a tag/component slot (e.g. all dyes).
        List<List<ItemStack>> inputs = new ArrayList<>(recipe.inputs.size());
        for (IInput in : recipe.inputs) {
            // Null inputs become empty entries, so the list length still equals inputs.size(), the
            // count the transfer handler uses for the shapeless grid size.
            inputs.add(in == null ? List.of() : List.copyOf(in.getComponents()));
        }
        // Width and height 0 tell JEI the inputs are shapeless and it picks the grid size itself.
        // getShapelessSize in the transfer handler must match that choice.
        gridHelper.createAndSetInputs(builder, inputs, 0, 0);
        gridHelper.createAndSetOutputs(builder, List.of(recipe.m_8043_()));
    }

    @Override
    public ResourceLocation getRegistryName() {
        return recipe.m_6423_();
    }
}
