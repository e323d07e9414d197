/*
 * Registers rare-earth outputs and weighted inputs on an IRareEarthRegistry, and removes them by
 * id, input stack or output stack. addOutput and addInput each accept an optional leading id and
 * return the id used. Without one, the private autoId builds a name from the kind and the first
 * item. It counts repeats of that name in idCounter and appends a numeric suffix on each repeat.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IRareEarthRegistry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RareEarthWrapper extends RecordingWrapper<IRareEarthRegistry> {

    private final Map<String, Integer> idCounter = new HashMap<>();

    public RareEarthWrapper() { super("rareEarth"); }


    public ResourceLocation addOutput(Object... args) {
        int i = 0;
        ResourceLocation id = null;
        // An id is read only when exactly two arguments arrive; a single argument is always the
        // item.
        if (args.length == 2 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            i = 1;
        }
        if (args.length < i + 1) {
            throw new IllegalArgumentException("[rareEarth] addOutput needs an item");
        }
        ItemStack output = IC2Conversions.toItemStack(args[i]);
        ResourceLocation rl = id != null ? id : autoId("out", output);
        addOp(reg -> reg.registerOutput(rl, output));
        return rl;
    }


    public ResourceLocation addInput(Object... args) {
        int i = 0;
        ResourceLocation id = null;
        // With three or more arguments, a leading id-like value becomes the id; with two, they are
        // always (weight, item).
        if (args.length >= 3 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            i = 1;
        }
        if (args.length < i + 2) {
            throw new IllegalArgumentException("[rareEarth] addInput needs (weight, item...)");
        }
        // i++ moves past the weight, so the remaining arguments are all items.
        float weight = IC2Conversions.toFloat(args[i++]);

        ItemStack[] items = new ItemStack[args.length - i];
        for (int k = 0; k < items.length; k++) {
            items[k] = IC2Conversions.toItemStack(args[i + k]);
        }

        // The generated id names only the first item; items[0] exists because the length check
        // leaves at least one item after the weight.
        ResourceLocation rl = id != null ? id : autoId("in", items[0]);
        addOp(reg -> reg.registerInput(rl, weight, items));
        return rl;
    }

    public void remove(Object id) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        removeOp(reg -> reg.remove(rl));
    }

    public void removeInput(Object item) {
        ItemStack stack = IC2Conversions.toItemStack(item);
        removeOp(reg -> reg.removeInput(stack));
    }

    public void removeOutput(Object item) {
        ItemStack stack = IC2Conversions.toItemStack(item);
        removeOp(reg -> reg.removeOutput(stack));
    }

    private ResourceLocation autoId(String kind, ItemStack stack) {
        // After lowercasing, every character outside a-z, 0-9, '/', '.', '_' and '-' becomes '_',
        // keeping the path within ResourceLocation's allowed characters.
        String base = ("rare_earth/" + kind + "_"
                + IC2Conversions.itemId(stack.m_41720_()).m_135815_())
                .toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
        // merge stores 1 on first use and adds 1 after; e.g. base rare_earth/out_x yields
        // rare_earth/out_x, then rare_earth/out_x_1, then rare_earth/out_x_2.
        int n = idCounter.merge(base, 1, Integer::sum);
        return new ResourceLocation(IC2Conversions.NAMESPACE,
                n == 1 ? base : base + "_" + (n - 1));
    }
}
