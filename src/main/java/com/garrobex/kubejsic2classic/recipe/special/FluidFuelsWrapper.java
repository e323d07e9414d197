/*
 * Adds and removes fluid fuels on an IFluidFuelRegistry. The fluid is converted when the script
 * calls, and the lambda given to addOp or removeOp uses that captured Fluid. Ticks per bucket and
 * EU per tick pass through unchanged.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IFluidFuelRegistry;

import net.minecraft.world.level.material.Fluid;

public class FluidFuelsWrapper extends RecordingWrapper<IFluidFuelRegistry> {

    public FluidFuelsWrapper() {
        super("fluidFuels");
    }

    public void addFuel(Object fluid, int ticksPerBucket, int euPerTick) {
        Fluid f = IC2Conversions.toFluid(fluid);
        addOp(reg -> reg.addFuel(f, ticksPerBucket, euPerTick));
    }

    public void removeFuel(Object fluid) {
        Fluid f = IC2Conversions.toFluid(fluid);
        removeOp(reg -> reg.removeFuel(f));
    }
}
