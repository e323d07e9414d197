package com.garrobex.kubejsic2classic.recipe;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;
import com.garrobex.kubejsic2classic.event.IC2Events;
import com.garrobex.kubejsic2classic.event.IC2RecipesEventJS;

import dev.latvian.mods.kubejs.script.ScriptType;

import ic2.api.recipes.RecipeRegistry;
import ic2.api.recipes.registries.IListenableRegistry;
import ic2.api.recipes.registries.IRefiningRecipeList;
import ic2.api.util.SidedObject;
import ic2.core.IC2;
import ic2.core.platform.recipes.misc.GlobalRecipes;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Posts the {@link IC2RecipesEventJS} and replays its recorded ops into IC2's registries
 * whenever IC2 reloads them, through listeners registered once on each registry.
 */
public final class IC2RecipeApplier {

    /** Event recorded by the latest {@link #collect()}; read by the reload listeners. */
    private static volatile IC2RecipesEventJS pending;

    /**
     * This is read and written only inside the synchronized ensureListeners.
     */
    private static boolean listenersRegistered = false;

    private IC2RecipeApplier() {}

    /** Posts the recipe event, keeps its result for the reload listeners and registers them once. */
    public static void collect() {
        IC2RecipesEventJS event = new IC2RecipesEventJS();
        if (IC2Events.RECIPES.hasListeners()) {
            // The event is stored even when no script listens, so reloads replay an empty event
            // rather than an older one.
            IC2Events.RECIPES.post(ScriptType.SERVER, event);
        }
        // This replaces the previous event, so later reloads replay only the newest ops. The field
        // is volatile so listener threads see the new value.
        pending = event;
        ensureListeners();
    }

    private static synchronized void ensureListeners() {
        if (listenersRegistered) return;
        // The flag is set before any registration, so later collect calls never retry, even if
        // registration below threw.
        listenersRegistered = true;

        // Identity, not equals: one instance reached twice gets a single listener, and distinct
        // instances each get their own.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());

        // Every IMachineRecipeList machine via its SidedObject.
        for (Machines.Def def : Machines.ALL) {
            // The name selects the event wrapper and labels the log lines for this machine.
            String name = def.name();
            registerBoth(def.sided(), seen, list -> apply(name, list, ev -> ev.machine(name)));
        }

        // Other registries, each with its own wrapper on the event.
        registerBoth(RecipeRegistry.ELECTROLYZER, seen,
                list -> apply("electrolyzer", list, ev -> ev.electrolyzer));
        registerBoth(RecipeRegistry.SCRAP_BOX, seen,
                list -> apply("scrapbox", list, ev -> ev.scrapbox));
        registerBoth(RecipeRegistry.FUSION_REACTOR, seen,
                list -> apply("fusion", list, ev -> ev.fusion));
        registerBoth(RecipeRegistry.UU_SHAPES, seen,
                list -> apply("uuMatter", list, ev -> ev.uuMatter));
        registerBoth(RecipeRegistry.CANNER, seen,
                list -> apply("canner", list, ev -> ev.canner));
        registerBoth(RecipeRegistry.FLUID_FUELS, seen,
                list -> apply("fluidFuels", list, ev -> ev.fluidFuels));
        registerBoth(RecipeRegistry.RARE_EARTH, seen,
                list -> apply("rareEarth", list, ev -> ev.rareEarth));
        registerBoth(RecipeRegistry.POTION_BREWING, seen,
                list -> apply("potionBrewing", list, ev -> ev.potionBrewing));
        // CRAFTING is registered as a single instance rather than per side.
        registerListenerDedup(RecipeRegistry.CRAFTING, seen,
                list -> apply("crafting", list, ev -> ev.crafting));

        // The refining list lives on IC2's GlobalRecipes rather than on RecipeRegistry.
        registerRefining(seen);

        // The "8 special" in this message is fixed text and must follow the number of registerBoth
        // calls above.
        KubeJSIC2Classic.LOGGER.info("[{}] registered IC2 reload listeners ({} machines + 8 special + crafting + refining)",
                IC2Conversions.NAMESPACE, Machines.ALL.size());
    }

    private static <X extends IListenableRegistry<X>> void registerBoth(
            SidedObject<? extends X> sided,
            Set<Object> seen,
            Consumer<X> onReload) {
        // Register on both sides of the SidedObject; identity dedupe keeps an instance shared
        // between the sides from getting a second listener.
        for (boolean simulating : new boolean[]{ true, false }) {
            var registry = sided.get(simulating);
            registerListenerDedup(registry, seen, onReload);
        }
    }

    private static <X extends IListenableRegistry<X>> void registerListenerDedup(
            X list,
            Set<Object> seen,
            Consumer<X> onReload) {
        if (list == null) return;
        if (!seen.add(list)) return; // Already bound to a listener elsewhere.
        list.registerListener(onReload);
    }

    private static void registerRefining(Set<Object> seen) {
        // Throwable is caught so that even linkage errors leave the other listeners working. A
        // side already registered before the failure keeps its listener.
        try {
            for (boolean simulating : new boolean[]{ true, false }) {
                GlobalRecipes global = IC2.RECIPES.get(simulating);
                if (global == null) continue;
                IRefiningRecipeList refining = global.refining;
                registerListenerDedup(refining, seen,
                        list -> apply("refining", list, ev -> ev.refining));
            }
        } catch (Throwable t) {
            // IC2 internals shifted — log and carry on; the rest of the event still works.
            KubeJSIC2Classic.LOGGER.warn("[{}] refining registry unavailable (IC2 internals changed?) — event.refining will be ignored", IC2Conversions.NAMESPACE, t);
        }
    }

    private static <X> void apply(
            String name,
            X list,
            Function<IC2RecipesEventJS, ? extends RecordingWrapper<X>> accessor) {
        // The volatile field is read once, so a whole replay uses one event even if collect runs
        // meanwhile.
        IC2RecipesEventJS event = pending;
        // Reloads before the first collect leave the registry untouched.
        if (event == null) return;
        RecordingWrapper<X> wrapper = accessor.apply(event);
        // Registries with no recorded ops are skipped without logging.
        if (wrapper == null || wrapper.isEmpty()) return;
        // Ops replay in recorded order on every reload. The logged +/- counts are recorded totals,
        // not successful ones.
        wrapper.applyTo(list);
        if (wrapper.failureCount() > 0) {
            KubeJSIC2Classic.LOGGER.warn(
                    "[{}] {}: applied +{}/-{} op(s), {} rejected by IC2",
                    IC2Conversions.NAMESPACE, name, wrapper.addCount(), wrapper.removeCount(), wrapper.failureCount());
        } else {
            KubeJSIC2Classic.LOGGER.info(
                    "[{}] {}: applied +{}/-{} op(s)",
                    IC2Conversions.NAMESPACE, name, wrapper.addCount(), wrapper.removeCount());
        }
    }
}
