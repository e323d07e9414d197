/*
 * Adds electrolyzer recipes to an IElectrolyzerRecipeList in three modes (charge, discharge, dual)
 * and removes them by id or by input. The three public add methods share one parser. It reads an
 * optional leading id, then input, output and energy, converts them when the script calls, and
 * returns the id the recipe will use. Without an id, one is generated by IC2Conversions.autoId
 * from the stacks and this instance's idCounter.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IElectrolyzerRecipeList;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ElectrolyzerWrapper extends RecordingWrapper<IElectrolyzerRecipeList> {

    private enum Mode { CHARGE, DISCHARGE, DUAL }

    /**
     * Passed to IC2Conversions.autoId for every generated id, and shared by all three modes of
     * this wrapper.
     */
    private final Map<String, Integer> idCounter = new HashMap<>();

    public ElectrolyzerWrapper() {
        super("electrolyzer");
    }

    public ResourceLocation addCharge(Object... args) {
        return add(Mode.CHARGE, args);
    }

    public ResourceLocation addDischarge(Object... args) {
        return add(Mode.DISCHARGE, args);
    }

    public ResourceLocation addDual(Object... args) {
        return add(Mode.DUAL, args);
    }

    private ResourceLocation add(Mode mode, Object[] args) {
        int i = 0;
        ResourceLocation id = null;

        // An id is taken only when exactly four arguments arrive and the first looks like one;
        // with three arguments, the first is always read as the input.
        if (args.length == 4 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            i = 1;
        }
        // After an id, i is 1, so four arguments are needed; without one, three suffice.
        if (args.length < i + 3) {
            throw new IllegalArgumentException("[electrolyzer] expected (input, output, energy)");
        }

        final ItemStack input  = IC2Conversions.toItemStack(args[i]);
        final ItemStack output = IC2Conversions.toItemStack(args[i + 1]);
        final int energy       = IC2Conversions.toInt(args[i + 2]);

        // An explicit id wins; otherwise the id is generated from the output and the input.
        ResourceLocation rl = id != null ? id : IC2Conversions.autoId("electrolyzer", output, input, idCounter);

        // The lambda first removes whatever is registered under rl, then adds the recipe in the
        // chosen mode, so repeated adds with one id act on the same key.
        addOp(list -> {
            list.removeRecipe(rl);

            switch (mode) {
                case CHARGE -> list.addChargeRecipe(rl, input, output, energy);
                case DISCHARGE -> list.addDischargeRecipe(rl, input, output, energy);
                case DUAL -> list.addDualRecipe(rl, input, output, energy);
            }
        });
        // The id is returned at once, even though the registry changes only when the lambda is
        // applied.
        return rl;
    }

    public void remove(Object id) {
        final ResourceLocation rl = IC2Conversions.parseId(id);
        removeOp(list -> list.removeRecipe(rl));
    }

    public void removeByInput(Object input, boolean charge) {
        final ItemStack probe = IC2Conversions.toItemStack(input);
        removeOp(list -> list.removeRecipe(probe, charge));
    }
}
