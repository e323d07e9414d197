package com.garrobex.kubejsic2classic;

import com.garrobex.kubejsic2classic.event.IC2Events;
import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.IC2RecipeApplier;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.util.wrap.TypeWrappers;

import ic2.api.recipes.ingridients.inputs.IInput;

/** Registers the IC2Events group and collects KubeJS-added recipes on server reload. */
public class KubeJSIC2ClassicPlugin extends KubeJSPlugin {

    @Override
    public void registerEvents() {
        // Registering the group makes IC2Events visible to scripts, including its RECIPES handler.
        IC2Events.GROUP.register();
    }

    @Override
    public void registerTypeWrappers(ScriptType type, TypeWrappers wrappers) {
        // Coerce JS values passed where an IC2 IInput is expected.
        wrappers.register(IInput.class, (cx, o) -> IC2Conversions.toInput(o));
    }

    /**
     * Runs on every server reload, so recipes are collected again each time, not once at startup.
     */
    @Override
    public void onServerReload() {
        IC2RecipeApplier.collect();
    }
}
