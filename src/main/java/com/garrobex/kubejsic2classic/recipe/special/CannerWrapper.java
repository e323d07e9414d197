/*
 * Exposes script-facing canner operations on an ICannerRecipeRegistry: fuel values, fuel
 * multipliers and fillable containers can be added or removed. Each public method converts its
 * loosely typed arguments once, when the script calls it. It then hands addOp or removeOp a lambda
 * that makes one registry call with those captured values.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.registries.ICannerRecipeRegistry;

import net.minecraft.world.item.ItemStack;

public class CannerWrapper extends RecordingWrapper<ICannerRecipeRegistry> {

    public CannerWrapper() {
        super("canner");
    }

    public void addFuel(Object item, int value) {
        ItemStack fuel = IC2Conversions.toItemStack(item);
        addOp(reg -> reg.registerFuelValue(fuel, value));
    }

    public void addFuelMultiplier(Object item, double multiplier) {
        ItemStack fuel = IC2Conversions.toItemStack(item);
        // The script's double is narrowed to float once, outside the lambda; e.g. 1.5 becomes
        // 1.5f, and a value past float precision is rounded.
        float m = (float) multiplier;
        addOp(reg -> reg.registerFuelMultiplier(fuel, m));
    }

    public void removeFuel(Object item) {
        ItemStack fuel = IC2Conversions.toItemStack(item);
        removeOp(reg -> reg.removeValue(fuel));
    }

    public void addFillable(Object container, Object input, Object result) {
        ItemStack containerStack = IC2Conversions.toItemStack(container);
        IInput in = IC2Conversions.toInput(input);
        ItemStack output = IC2Conversions.toItemStack(result);

        addOp(reg -> reg.registerFillable(containerStack, in, output));
    }

    public void removeFillable(Object container) {
        ItemStack containerStack = IC2Conversions.toItemStack(container);
        // Removal takes only the container stack, so it needs neither the input nor the result
        // given to addFillable.
        removeOp(reg -> reg.removeFillable(containerStack));
    }
}
