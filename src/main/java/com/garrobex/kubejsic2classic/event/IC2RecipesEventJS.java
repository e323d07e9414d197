/*
 * Builds the object that scripts receive in the recipes event, with one wrapper per recipe type
 * created as fields when the event is constructed. The seven single-machine wrappers are built
 * through reg, which also records each one under its name, so machine(name) returns the same
 * instance as the matching field. The remaining recipe types have their own wrapper classes and
 * are reachable only through their fields.
 */
package com.garrobex.kubejsic2classic.event;

import com.garrobex.kubejsic2classic.recipe.CraftingWrapper;
import com.garrobex.kubejsic2classic.recipe.MachineRecipeWrapper;
import com.garrobex.kubejsic2classic.recipe.special.CannerWrapper;
import com.garrobex.kubejsic2classic.recipe.special.ElectrolyzerWrapper;
import com.garrobex.kubejsic2classic.recipe.special.FluidFuelsWrapper;
import com.garrobex.kubejsic2classic.recipe.special.FusionWrapper;
import com.garrobex.kubejsic2classic.recipe.special.PotionBrewWrapper;
import com.garrobex.kubejsic2classic.recipe.special.RareEarthWrapper;
import com.garrobex.kubejsic2classic.recipe.special.RefiningWrapper;
import com.garrobex.kubejsic2classic.recipe.special.ScrapboxWrapper;
import com.garrobex.kubejsic2classic.recipe.special.UuMatterWrapper;

import dev.latvian.mods.kubejs.event.EventJS;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event exposed to {@code IC2Events.recipes(e)}. Every built-in recipe type has a named wrapper field;
 * the single-machine wrappers can also be looked up by name through {@link #machine(String)}.
 */
public class IC2RecipesEventJS extends EventJS {
    /**
     * Java runs field initializers in declaration order, so this map must be declared before the
     * reg calls; otherwise it would still be null when they put into it. Being linked, it keeps
     * the seven names in declaration order.
     */
    private final Map<String, MachineRecipeWrapper> byName = new LinkedHashMap<>();

    // ---- Built-in single-machine types ----
    public final MachineRecipeWrapper macerator = reg("macerator");
    public final MachineRecipeWrapper extractor = reg("extractor");
    public final MachineRecipeWrapper compressor = reg("compressor");
    public final MachineRecipeWrapper sawmill = reg("sawmill");
    public final MachineRecipeWrapper massFabricator = reg("massFabricator");
    public final MachineRecipeWrapper mixingFurnace = reg("mixingFurnace");
    public final MachineRecipeWrapper recycler = reg("recycler");

    // ---- Built-in types with dedicated wrappers ----
    public final ElectrolyzerWrapper electrolyzer = new ElectrolyzerWrapper();
    public final ScrapboxWrapper scrapbox = new ScrapboxWrapper();
    public final FusionWrapper fusion = new FusionWrapper();
    public final UuMatterWrapper uuMatter = new UuMatterWrapper();
    public final CannerWrapper canner = new CannerWrapper();
    public final FluidFuelsWrapper fluidFuels = new FluidFuelsWrapper();
    public final RefiningWrapper refining = new RefiningWrapper();
    public final RareEarthWrapper rareEarth = new RareEarthWrapper();
    public final PotionBrewWrapper potionBrewing = new PotionBrewWrapper();
    public final CraftingWrapper crafting = new CraftingWrapper();

    /**
     * Creates the wrapper and registers it under name; a repeated name would replace the earlier
     * map entry while the earlier field kept its own separate instance.
     */
    private MachineRecipeWrapper reg(String name) {
        MachineRecipeWrapper wrapper = new MachineRecipeWrapper(name);
        byName.put(name, wrapper);
        return wrapper;
    }

    /** Looks up one of the single-machine wrappers above by name; null if there is none. */
    public MachineRecipeWrapper machine(String name) {
        // The lookup is an exact, case-sensitive key match: "massFabricator" finds a wrapper, but
        // "massfabricator" or "electrolyzer" return null.
        return byName.get(name);
    }
}
