/*
 * Turns KubeJS script calls into queued operations on IC2's IAdvancedCraftingManager for shaped,
 * shapeless, smelting, stonecutter and smithing recipes. Each method parses loose script arguments
 * through IC2Conversions. It picks an explicit or generated recipe id and hands a lambda to addOp
 * or removeOp from RecordingWrapper. Every add operation removes any recipe with the same id
 * before adding, so reusing an id replaces the earlier recipe. Generated ids come from a
 * per-instance counter, and namespace warnings are tracked in a set shared by all instances.
 */
package com.garrobex.kubejsic2classic.recipe;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;

import dev.latvian.mods.kubejs.util.ListJS;
import dev.latvian.mods.kubejs.util.MapJS;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.registries.IAdvancedCraftingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public class CraftingWrapper extends RecordingWrapper<IAdvancedCraftingManager> {

    /**
     * Counts how often each generated base id has been handed out by this wrapper, so repeats get
     * a numeric suffix.
     */
    private final Map<String, Integer> idCounter = new HashMap<>();
    /**
     * Static, so a given namespace is warned about at most once for all wrapper instances
     * together.
     */
    private static final Set<String> warnedNamespaces = new HashSet<>();

    public CraftingWrapper() {
        super("crafting");
    }

    /**
     * Warns once per namespace when a recipe id's namespace is neither
     * minecraft nor a loaded mod; the id itself is returned unchanged.
     */
    private static ResourceLocation checkNamespace(ResourceLocation rl) {
        String ns = rl.m_135827_();
        // warnedNamespaces.add returns false for a namespace already seen, which silences later
        // warnings for it.
        if (!ns.equals("minecraft") && !ModList.get().isLoaded(ns) && warnedNamespaces.add(ns)) {
            KubeJSIC2Classic.LOGGER.warn(
                    "[{}] crafting recipe id '{}' uses namespace '{}', which is not a loaded mod "
                    + "\u2014 IC2 will NOT add it to the crafting table/JEI. Use 'kubejs:' or your own mod id.",
                    IC2Conversions.NAMESPACE, rl, ns);
        }
        return rl;
    }

    /** shaped([id], output, pattern, keys) */
    public ResourceLocation shaped(Object... args) {
        int idx = 0;
        ResourceLocation id = null;
        // The first argument is read as an id only when there are at least four arguments, one
        // more than the minimum. With three, it is always the output even if it looks like an id.
        if (args.length >= 4 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            idx = 1;
        }
        if (args.length < idx + 3) {
            throw new IllegalArgumentException("[crafting] shaped needs output, pattern and keys");
        }
        ItemStack output = IC2Conversions.toItemStack(args[idx++]);
        List<String> rows = toPattern(args[idx++]);
        Map<?, ?> keys = toKeyMap(args[idx]);

        Object[] shapeArgs = buildShapedArgs(rows, keys);
        ResourceLocation rl = checkNamespace(id != null ? id : autoId("shaped", output));
        // The lambda captures rl, output and shapeArgs as computed now; only the manager is
        // supplied later.
        addOp(mgr -> {
            mgr.removeCraftingRecipe(rl);
            mgr.addShapedRecipe(rl, output, shapeArgs);
        });
        return rl;
    }

    /** IC2's shaped signature is (pattern..., char, input, char, input, ...). */
    private static Object[] buildShapedArgs(List<String> rows, Map<?, ?> keys) {
        // Pattern rows go first, followed by alternating key character and converted input.
        List<Object> out = new ArrayList<>(rows);
        for (Map.Entry<?, ?> e : keys.entrySet()) {
            String k = String.valueOf(e.getKey());
            // Empty and single-space keys are skipped because a space marks an empty cell in the
            // pattern. Only a key's first character is used, so a key "AB" becomes 'A'.
            if (k.isEmpty() || " ".equals(k)) continue;
            out.add(k.charAt(0));
            out.add(IC2Conversions.toInput(e.getValue()));
        }
        return out.toArray();
    }

    /** shapeless([id], output, ...inputs) */
    public ResourceLocation shapeless(Object... args) {
        int idx = 0;
        ResourceLocation id = null;
        // Needs three or more arguments before the first can count as an id, one more than the
        // output-plus-one-input minimum.
        if (args.length >= 3 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            idx = 1;
        }
        if (args.length < idx + 2) {
            throw new IllegalArgumentException("[crafting] shapeless needs an output and at least one input");
        }
        ItemStack output = IC2Conversions.toItemStack(args[idx++]);
        // Everything after the output becomes inputs. A single array argument is expanded, so
        // shapeless(out, [a, b]) gives the same inputs as shapeless(out, a, b).
        IInput[] inputs = IC2Conversions.toInputs(flatten(Arrays.copyOfRange(args, idx, args.length)));

        ResourceLocation rl = checkNamespace(id != null ? id : autoId("shapeless", output));
        addOp(mgr -> {
            mgr.removeCraftingRecipe(rl);
            mgr.addShapelessRecipe(rl, output, (Object[]) inputs);
        });
        return rl;
    }

    /**
     * smelting([id], output, input, smeltingType..., exp?, time?)
     * Non-number arguments after the input are smelting types (furnace by
     * default); the first number is experience, the second the time.
     */
    public ResourceLocation smelting(Object... args) {
        int idx = 0;
        ResourceLocation id = null;
        if (args.length >= 3 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            idx = 1;
        }
        if (args.length < idx + 2) {
            throw new IllegalArgumentException("[crafting] smelting needs an output and an input");
        }
        ItemStack output = IC2Conversions.toItemStack(args[idx++]);
        Object input = IC2Conversions.toVanillaInput(args[idx++]);

        List<IAdvancedCraftingManager.SmeltingType> types = new ArrayList<>();
        List<Float> numbers = new ArrayList<>();
        // Numbers and type names may come in any order after the input. Numbers past the second
        // are collected but not used.
        for (; idx < args.length; idx++) {
            Object arg = args[idx];
            if (arg instanceof Number n) {
                numbers.add(n.floatValue());
            } else {
                types.add(smeltingType(arg));
            }
        }
        IAdvancedCraftingManager.SmeltingType[] typeArr = types.isEmpty()
                ? new IAdvancedCraftingManager.SmeltingType[]{IAdvancedCraftingManager.SmeltingType.FURNACE}
                : types.toArray(new IAdvancedCraftingManager.SmeltingType[0]);
        // Example: smelting(out, in, "smoker", 0.35, 100) gives types [SMOKER], xp 0.35 and time
        // 100. With no numbers, xp stays 0 and the overload without xp or time is called.
        float xp = numbers.isEmpty() ? 0F : numbers.get(0);
        Float time = numbers.size() >= 2 ? numbers.get(1) : null;

        ResourceLocation rl = checkNamespace(id != null ? id : autoId("smelting", output));
        addOp(mgr -> {
            // Removal uses the same smelting types as the add that follows.
            mgr.removeSmeltingRecipe(rl, typeArr);
            if (time != null) {
                mgr.addSmeltingRecipe(rl, output, input, xp, time.floatValue(), typeArr);
            } else if (!numbers.isEmpty()) {
                mgr.addSmeltingRecipe(rl, output, input, xp, typeArr);
            } else {
                mgr.addSmeltingRecipe(rl, output, input, typeArr);
            }
        });
        return rl;
    }

    /** stonecutter([id], output, input) */
    public ResourceLocation stonecutter(Object... args) {
        int idx = 0;
        ResourceLocation id = null;
        if (args.length >= 3 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            idx = 1;
        }
        if (args.length < idx + 2) {
            throw new IllegalArgumentException("[crafting] stonecutter needs an output and an input");
        }
        ItemStack output = IC2Conversions.toItemStack(args[idx++]);
        Object input = IC2Conversions.toVanillaInput(args[idx]);
        ResourceLocation rl = checkNamespace(id != null ? id : autoId("stonecutter", output));
        addOp(mgr -> {
            mgr.removeStoneCutterRecipe(rl);
            mgr.addStoneCutterRecipe(rl, output, input);
        });
        return rl;
    }

    /** smithing([id], output, base, addition) */
    public ResourceLocation smithing(Object... args) {
        int idx = 0;
        ResourceLocation id = null;
        if (args.length >= 4 && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            idx = 1;
        }
        if (args.length < idx + 3) {
            throw new IllegalArgumentException("[crafting] smithing needs an output, a base and an addition");
        }
        ItemStack output = IC2Conversions.toItemStack(args[idx++]);
        Object base = IC2Conversions.toVanillaInput(args[idx++]);
        Object addition = IC2Conversions.toVanillaInput(args[idx]);
        ResourceLocation rl = checkNamespace(id != null ? id : autoId("smithing", output));
        addOp(mgr -> {
            mgr.removeSmithingRecipe(rl);
            // The manager takes base and addition before the output, unlike the script order of
            // output, base, addition.
            mgr.addSmithingRecipe(rl, base, addition, output);
        });
        return rl;
    }

    public void remove(Object id) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        removeOp(mgr -> mgr.removeCraftingRecipe(rl));
    }

    public void removeSmelting(Object id, Object... typeNames) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        // With no type names given, only the furnace recipe with that id is removed.
        IAdvancedCraftingManager.SmeltingType[] types = typeNames.length == 0
                ? new IAdvancedCraftingManager.SmeltingType[]{IAdvancedCraftingManager.SmeltingType.FURNACE}
                : Arrays.stream(typeNames).map(CraftingWrapper::smeltingType)
                        .toArray(IAdvancedCraftingManager.SmeltingType[]::new);
        removeOp(mgr -> mgr.removeSmeltingRecipe(rl, types));
    }

    public void removeStonecutter(Object id) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        removeOp(mgr -> mgr.removeStoneCutterRecipe(rl));
    }

    public void removeSmithing(Object id) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        removeOp(mgr -> mgr.removeSmithingRecipe(rl));
    }

    private static List<String> toPattern(Object o) {
        List<String> rows = new ArrayList<>();
        // A single string becomes a one-row pattern. Anything else must convert through ListJS.of,
        // and an empty list is rejected.
        if (o instanceof CharSequence cs) {
            rows.add(cs.toString());
            return rows;
        }
        List<?> list = ListJS.of(o);
        if (list == null) {
            throw new IllegalArgumentException("[crafting] shaped pattern must be an array of strings, got: " + o);
        }
        for (Object row : list) rows.add(String.valueOf(row));
        if (rows.isEmpty()) {
            throw new IllegalArgumentException("[crafting] shaped pattern is empty");
        }
        return rows;
    }

    private static Map<?, ?> toKeyMap(Object o) {
        Map<?, ?> map = MapJS.of(o);
        if (map == null) {
            throw new IllegalArgumentException("[crafting] shaped keys must be an object, got: " + o);
        }
        return map;
    }

    private static Object[] flatten(Object[] args) {
        // Only a lone argument that ListJS.of turns into a list is expanded. Two or more arguments
        // are returned as they are.
        if (args.length == 1) {
            List<?> list = ListJS.of(args[0]);
            if (list != null) return list.toArray();
        }
        return args;
    }

    private static IAdvancedCraftingManager.SmeltingType smeltingType(Object o) {
        if (o instanceof IAdvancedCraftingManager.SmeltingType t) return t;
        // Trims, upper-cases and turns spaces into underscores, so " blast furnace " becomes
        // BLAST_FURNACE. A SmeltingType passed in directly is returned unchanged.
        String s = String.valueOf(o).trim().toUpperCase().replace(" ", "_");
        return switch (s) {
            case "FURNACE" -> IAdvancedCraftingManager.SmeltingType.FURNACE;
            case "SMOKER" -> IAdvancedCraftingManager.SmeltingType.SMOKER;
            case "BLAST", "BLASTFURNACE", "BLAST_FURNACE" -> IAdvancedCraftingManager.SmeltingType.BLASTFURNACE;
            case "CAMPFIRE" -> IAdvancedCraftingManager.SmeltingType.CAMPFIRE;
            default -> throw new IllegalArgumentException("[crafting] unknown smelting type: " + o
                    + " (use furnace / blast_furnace / smoker / campfire)");
        };
    }

    private ResourceLocation autoId(String kind, ItemStack output) {
        // An empty output is named "result". Otherwise the path of the output item's id is used.
        String out = output.m_41619_() ? "result" : IC2Conversions.itemId(output.m_41720_()).m_135815_();
        // Lowercases, then turns any character outside a-z, 0-9, '/', '.', '_' and '-' into '_'.
        String base = ("crafting/" + kind + "/" + out).toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
        // Example: two shaped recipes whose outputs share the path copper_cable get
        // crafting/shaped/copper_cable and then crafting/shaped/copper_cable_1.
        int n = idCounter.merge(base, 1, Integer::sum);
        return new ResourceLocation(IC2Conversions.NAMESPACE, n == 1 ? base : base + "_" + (n - 1));
    }
}
