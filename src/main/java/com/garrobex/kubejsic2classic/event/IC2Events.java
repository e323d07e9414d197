package com.garrobex.kubejsic2classic.event;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

/** Declares the {@code IC2Events} event group used by {@code IC2Events.recipes(...)}. */
@SuppressWarnings("unused")
public interface IC2Events {
    EventGroup GROUP = EventGroup.of("IC2Events");

    /**
     * Server-script event; scripts receive an IC2RecipesEventJS as its argument.
     */
    EventHandler RECIPES = GROUP.server("recipes", () -> IC2RecipesEventJS.class);
}
