/*
 * Registers UU-matter entries on an IUUMatterRegistry and removes them by output. addEntry
 * registers a stack with its UU cost. removeByOutput hands removeOp a lambda that scans the
 * registry's entries and removes each one whose stack matches the target under ItemStack.m_41746_.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IUUMatterRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class UuMatterWrapper extends RecordingWrapper<IUUMatterRegistry> {

    public UuMatterWrapper() {
        super("uuMatter");
    }

    public void addEntry(Object item, int uuNeeded) {
        ItemStack stack = IC2Conversions.toItemStack(item);
        addOp(reg -> reg.registerUUEntry(stack, uuNeeded));
    }

    /** Collects matching entries first, then removes them outside the iteration. */
    public void removeByOutput(Object item) {
        // The target is converted once, when the script calls; the scan itself runs only when the
        // lambda is applied, so it sees the entries present at that point.
        ItemStack target = IC2Conversions.toItemStack(item);
        removeOp(reg -> {
            List<IUUMatterRegistry.UUMatterEntry> toRemove = new ArrayList<>();
            for (IUUMatterRegistry.UUMatterEntry entry : reg.getEntries()) {
                if (ItemStack.m_41746_(entry.getStack(), target)) {
                    toRemove.add(entry);
                }
            }
            for (IUUMatterRegistry.UUMatterEntry entry : toRemove) {
                reg.removeUUEntry(entry);
            }
        });
    }
}
