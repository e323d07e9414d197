/*
 * Adds and removes fusion fuels on an IFusionRecipeList, keyed by Item. The script argument is
 * converted to an ItemStack and only its Item is kept, so stack count and other stack data never
 * reach the registry. The lambdas given to addOp and removeOp capture the converted values.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IFusionRecipeList;

import net.minecraft.world.item.Item;

public class FusionWrapper extends RecordingWrapper<IFusionRecipeList> {

    public FusionWrapper() {
        super("fusion");
    }

    public void addFuel(Object item, int fuelValue, double productionRate, boolean consumed) {
        Item fuel = IC2Conversions.toItemStack(item).m_41720_();
        // Narrowed to float once, outside the lambda, because the registry call takes a float
        // rate.
        float rate = (float) productionRate;
        addOp(reg -> reg.addFuel(fuel, fuelValue, rate, consumed));
    }

    public void removeFuel(Object item) {
        Item fuel = IC2Conversions.toItemStack(item).m_41720_();
        removeOp(reg -> reg.removeFuel(fuel));
    }
}
