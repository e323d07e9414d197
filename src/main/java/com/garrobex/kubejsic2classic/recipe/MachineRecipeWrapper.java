package com.garrobex.kubejsic2classic.recipe;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;
import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.recipes.ChanceRecipeOutput;
import ic2.api.recipes.ingridients.recipes.IRecipeOutput;
import ic2.api.recipes.ingridients.recipes.RangeRecipeOutput;
import ic2.api.recipes.ingridients.recipes.SimpleRecipeOutput;
import ic2.api.recipes.registries.IMachineRecipeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Generic wrapper for IC2 {@link IMachineRecipeList} registries (macerator, extractor,
 * compressor, sawmill, mass fabricator, mixing furnace, recycler). Custom recipes are recorded
 * as operations and replayed into the live registry on every IC2 reload.
 *
 * <p>Positional KubeJS signature:</p>
 * <pre>{@code
 * extractor.add( "<output>", "<input>");
 * extractor.add("<name>", "<output>", "<input>");
 * compressor.addXp( "<output>", <xp>, "<input>");
 * compressor.addXp("<name>", "<output>", <xp>, "<input>");
 * compressor.addChance( "<output>", <chanceFactor>, "<input>");
 * compressor.addChance("<name>", "<output>", <chanceFactor>, "<input>");
 * macerator.addRange( "<output>", <min>, <max>, "<input>");
 * macerator.addRange("<name>", "<output>", <min>, <max>, "<input>");
 * extractor.remove( "<name|path>");
 * extractor.removeByOutput( "<output>");
 * extractor.removeByInput( "<input>");
 * }</pre>
 */
public class MachineRecipeWrapper extends RecordingWrapper<IMachineRecipeList> {

    /** Counts auto-generated id bases so repeated ones get a numeric suffix. */
    private final Map<String, Integer> idCounter = new HashMap<>();

    public MachineRecipeWrapper(String machine) {
        super(machine);
    }

    /** {@code add( output, input...)} or {@code add(name, output, input...)}. */
    public ResourceLocation add(Object... args) {
        // add takes no middle values, so everything after the output is an input.
        Parsed p = parse(args, 0);
        return record(p.id, new SimpleRecipeOutput(gens(p.output)), p.inputs);
    }

    /** {@code addXp( output, xp, input...)} or {@code addXp(name, output, xp, input...)}. */
    public ResourceLocation addXp(Object... args) {
        Parsed p = parse(args, 1);
        float xp = num(p.middle[0]);
        return record(p.id, new SimpleRecipeOutput(gens(p.output), xp), p.inputs);
    }

    /** {@code addChance( output, factor, input...)} or {@code addChance(name, output, factor, input...)}. */
    public ResourceLocation addChance(Object... args) {
        Parsed p = parse(args, 1);
        float chance = num(p.middle[0]);
        // Only the chance factor comes from the script, and the other value is fixed at 0.
        return record(p.id, new ChanceRecipeOutput(gens(p.output), 0f, chance), p.inputs);
    }

    /** {@code addRange( output, min, max, input...)} or {@code addRange(name, output, min, max, input...)}. */
    public ResourceLocation addRange(Object... args) {
        Parsed p = parse(args, 2);
        // Fractional values truncate, so 1.7 gives 1.
        int min = (int) num(p.middle[0]);
        int max = (int) num(p.middle[1]);
        // Only the first generator is used for a range output, and extra outputs are ignored.
        IOutputGenerator gen = IC2Conversions.toGenerator(p.output);
        return record(p.id, new RangeRecipeOutput(gen, min, max), p.inputs);
    }

    private ResourceLocation record(ResourceLocation id, IRecipeOutput output, IInput[] inputs) {
        // parse can return an empty inputs array, e.g. add("x:out") alone, so the check lives
        // here.
        if (inputs.length == 0) {
            throw new IllegalArgumentException("[" + name + "] recipe needs at least one input");
        }
        // The id is fixed at record time. The counter advances once per script call, and every
        // replay reuses the same id.
        ResourceLocation rl = id != null ? id : autoId(output, inputs);
        addOp(list -> {
            // Replace any prior recipe at the same id so a re-run of the script doesn't duplicate.
            list.removeRecipe(rl);
            list.addRecipe(rl, output, inputs);
        });
        return rl;
    }

    /** Remove a recipe by resource location (or anything {@link IC2Conversions#parseId} accepts). */
    public void remove(Object id) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        // The id is parsed eagerly, so a malformed id throws when the script runs, not at reload.
        removeOp(list -> list.removeRecipe(rl));
    }

    /** Remove every recipe whose outputs contain an item matching the supplied one. */
    public void removeByOutput(Object output) {
        // The match runs against the live registry on each replay, so recipes added by ops
        // recorded earlier are also removed.
        ItemStack target = IC2Conversions.toItemStack(output);
        removeOp(list -> removeMatching(list, entry -> {
            for (ItemStack out : entry.getOutput().getAllOutputs()) {
                if (ItemStack.m_41746_(out, target)) return true;
            }
            return false;
        }));
    }

    /** Remove every recipe whose input list contains an item matching the supplied stack. */
    public void removeByInput(Object input) {
        ItemStack probe = IC2Conversions.toItemStack(input);
        removeOp(list -> removeMatching(list, entry -> {
            for (var in : entry.getInputs()) {
                if (in.matches(probe)) return true;
            }
            return false;
        }));
    }

    private static void removeMatching(
            IMachineRecipeList list,
            Predicate<IMachineRecipeList.RecipeEntry> test) {
        // Snapshot matching ids first — removing while iterating is unsafe.
        List<ResourceLocation> toRemove = new ArrayList<>();
        for (var entry : list.getAllEntries()) {
            if (test.test(entry)) toRemove.add(entry.getLocation());
        }
        // Removal starts only after the scan has finished.
        for (ResourceLocation rl : toRemove) {
            list.removeRecipe(rl);
        }
    }

    private static List<IOutputGenerator> gens(Object output) {
        return IC2Conversions.toGenerators(output);
    }

    private static float num(Object o) {
        return (o instanceof Number n) ? n.floatValue() : Float.parseFloat(String.valueOf(o));
    }

    private ResourceLocation autoId(IRecipeOutput output, IInput[] inputs) {
        // Use the first output item path as the deterministic suffix.
        String outPath = "result";
        List<ItemStack> outs = output.getAllOutputs();
        if (!outs.isEmpty()) {
            outPath = IC2Conversions.itemId(outs.get(0).m_41720_()).m_135815_();
        }

        StringBuilder path = new StringBuilder(name).append('/').append(outPath);
        // This uses the first input's first component, e.g. for a tag input, whichever item the
        // tag lists first.
        if (inputs.length > 0 && !inputs[0].getComponents().isEmpty()) {
            path.append("_from_").append(IC2Conversions.itemId(
                    inputs[0].getComponents().get(0).m_41720_()).m_135815_());
        }
        String base = sanitize(path.toString());
        // The counter is per wrapper, so each machine numbers its ids independently.
        int n = idCounter.merge(base, 1, Integer::sum);
        String finalPath = n == 1 ? base : base + "_" + (n - 1);
        return new ResourceLocation(IC2Conversions.NAMESPACE, finalPath);
    }

    private static String sanitize(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
    }

    /**
     * Parse KubeJS varargs for {@code (optional id, output, middle..., input...)}. The first
     * argument is taken as the id only when it looks like one and enough arguments follow.
     */
    private static Parsed parse(Object[] args, int middleFixed) {
        int idx = 0;
        ResourceLocation id = null;
        // A name needs an output, the middle values and at least one input after it. For add,
        // ("x:name", "x:out") therefore reads "x:name" as the output.
        if (args.length >= 3 + middleFixed && IC2Conversions.looksLikeId(args[0])) {
            id = IC2Conversions.parseId(args[0]);
            idx = 1;
        }
        if (args.length < idx + 1 + middleFixed) {
            throw new IllegalArgumentException("Not enough arguments for IC2 recipe: got " + args.length);
        }
        Object output = args[idx++];
        Object[] middle = Arrays.copyOfRange(args, idx, idx + middleFixed);
        idx += middleFixed;
        // All arguments after the middle values are inputs, and there may be none.
        IInput[] inputs = IC2Conversions.toInputs(
                Arrays.copyOfRange(args, idx, args.length));
        return new Parsed(id, output, middle, inputs);
    }

    private record Parsed(ResourceLocation id, Object output, Object[] middle, IInput[] inputs) {}
}
