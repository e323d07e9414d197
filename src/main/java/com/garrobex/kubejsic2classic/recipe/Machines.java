package com.garrobex.kubejsic2classic.recipe;

import ic2.api.recipes.RecipeRegistry;
import ic2.api.recipes.registries.IMachineRecipeList;
import ic2.api.util.SidedObject;

import java.util.List;

/**
 * Registry of IC2 {@link IMachineRecipeList}s bound to a script-side name. The
 * {@link IC2RecipeApplier} uses this table to register a reload listener on each machine's
 * registry and to pick the matching wrapper from the recipe event.
 */
public final class Machines {

    /** A registry binding: script name + the IC2 {@link SidedObject}. */
    public record Def(String name, SidedObject<? extends IMachineRecipeList> sided) {}

    /** All IC2 machines reachable from scripts by name. */
    public static final List<Def> ALL = List.of(
            new Def("macerator", RecipeRegistry.MACERATOR),
            new Def("extractor", RecipeRegistry.EXTRACTOR),
            new Def("compressor", RecipeRegistry.COMPRESSOR),
            new Def("sawmill", RecipeRegistry.SAWMILL),
            new Def("massFabricator", RecipeRegistry.MASS_FABRICATOR),
            new Def("mixingFurnace", RecipeRegistry.MIXING_FURNACE),
            new Def("recycler", RecipeRegistry.RECYCLER)
    );

    /**
     * The table is a List.of, so it is immutable. IC2RecipeApplier registers one listener per
     * entry and logs its size.
     */
    private Machines() {}
}
