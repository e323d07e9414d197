/*
 * Registers potion brews on an IPotionBrewRegistry, mapping an ingredient Item to one or two
 * MobEffects, and removes them by ingredient. Only the Item of each converted stack is kept, so
 * counts are ignored. All conversions run when the script calls, and the lambdas given to addOp
 * and removeOp capture the results.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.registries.IPotionBrewRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public class PotionBrewWrapper extends RecordingWrapper<IPotionBrewRegistry> {

    public PotionBrewWrapper() {
        super("potionBrewing");
    }

    public void addBrew(Object item, Object effect) {
        Item ingredient = IC2Conversions.toItemStack(item).m_41720_();
        MobEffect mob = IC2Conversions.toMobEffect(effect);
        addOp(reg -> reg.registerBrew(ingredient, mob));
    }

    /**
     * Both effects are converted up front and passed to registerBrew in the order given.
     */
    public void addBrew(Object item, Object effect, Object secondEffect) {
        Item ingredient = IC2Conversions.toItemStack(item).m_41720_();
        MobEffect first  = IC2Conversions.toMobEffect(effect);
        MobEffect second = IC2Conversions.toMobEffect(secondEffect);
        addOp(reg -> reg.registerBrew(ingredient, first, second));
    }

    public void removeBrew(Object item) {
        Item ingredient = IC2Conversions.toItemStack(item).m_41720_();
        removeOp(reg -> reg.removeBrew(ingredient));
    }
}
