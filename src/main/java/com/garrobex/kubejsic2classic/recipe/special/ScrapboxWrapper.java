/*
 * Adds and removes scrapbox drops on an IScrapBoxRegistry. addDrop converts the item, narrows the
 * chance to float and captures both in the lambda for addOp. removeDrop hands removeOp a lambda
 * that removes drops for the converted stack.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IScrapBoxRegistry;

import net.minecraft.world.item.ItemStack;

public class ScrapboxWrapper extends RecordingWrapper<IScrapBoxRegistry> {

    public ScrapboxWrapper() {
        super("scrapbox");
    }

    public void addDrop(Object item, double chance) {
        ItemStack stack = IC2Conversions.toItemStack(item);
        float c = (float) chance;
        addOp(reg -> reg.addDrop(stack, c));
    }

    public void removeDrop(Object item) {
        ItemStack stack = IC2Conversions.toItemStack(item);
        removeOp(reg -> reg.removeDrops(stack));
    }
}
