/*
 * Checks one path from KubeJS to IC2. boot() registers IC2Events.RECIPES under the group IC2Events
 * as recipes, and a listener added from Java puts in a macerator recipe. After the plugin's
 * onServerReload and a reload of the server-side macerator list, exactly that one entry is
 * present, with its inputs and outputs.
 */
package com.garrobex.kubejsic2classic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garrobex.kubejsic2classic.event.IC2Events;
import com.garrobex.kubejsic2classic.event.IC2RecipesEventJS;

import dev.latvian.mods.kubejs.event.EventGroup;

import example.Start;

import ic2.api.recipes.RecipeRegistry;
import ic2.api.recipes.registries.IMachineRecipeList.RecipeEntry;
import ic2.core.platform.recipes.misc.MachineRecipeList;

import java.util.List;

import org.junit.jupiter.api.Test;

class PluginTest {
    @Test
    void scriptListenerAddsMaceratorRecipeWhenIC2Reloads() throws Exception {
        Start.boot();
        assertSame(IC2Events.RECIPES, EventGroup.REGISTERED.get("IC2Events").handlers.get("recipes"));
        // boot() is shared across tests, so any listeners left by earlier tests are cleared first.
        IC2Events.RECIPES.clear();
        IC2Events.RECIPES.listen(e -> ((IC2RecipesEventJS) e).macerator
                .add("kubejs:gravel", "2x minecraft:gravel", "minecraft:cobblestone"));

        new KubeJSIC2ClassicPlugin().onServerReload();
        MachineRecipeList macerator = (MachineRecipeList) RecipeRegistry.MACERATOR.get(true);
        macerator.reload();

        RecipeEntry entry = List.copyOf(macerator.getAllEntries()).get(0);
        assertEquals(1, macerator.getAllEntries().size());
        assertEquals(Scripts.id("kubejs:gravel"), entry.getLocation());
        assertEquals("[1x minecraft:cobblestone]", entry.getInputs().toString());
        assertEquals("[2x minecraft:gravel]", entry.getOutput().getAllOutputs().toString());
    }
}
