/*
 * Drives the path from script to IC2 end to end. Each test passes an event body to Scripts.run,
 * which wraps it in IC2Events.recipes, writes it to a fresh temp folder, boots Start and reloads.
 * The test then reads the server-side registries back, either keyed by recipe id through machine
 * or as IC2's text through shown. The checks cover how arguments are read as ids, counts and tags,
 * and how made-up ids are numbered. They also check that recorded ops replay in order on a later
 * reload, and that a refused op or a script error drops only its own part.
 */
package com.garrobex.kubejsic2classic;

import static com.garrobex.kubejsic2classic.Scripts.machine;
import static com.garrobex.kubejsic2classic.Scripts.run;
import static com.garrobex.kubejsic2classic.Scripts.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrobex.kubejsic2classic.recipe.special.ScrapboxWrapper;

import example.Start;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.inputs.ItemInput;
import ic2.api.recipes.ingridients.inputs.ItemTagInput;
import ic2.core.platform.recipes.misc.ScrapBoxRegistry;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The rules the script jobs rest on: arguments, ids, counts and tags, replay, and failures. */
class ScriptRulesTest {
    @Test
    void firstArgumentIsAnIdOnlyWhenItIsNoItem() throws Exception {
        // The leading 'kubejs:named' names no item, so it becomes the id, with gravel as the
        // output and stone as the input. In the second call 'minecraft:gravel' is an item, so it
        // is the output, sand and dirt are both inputs, and the id is made up. The crafting call
        // reuses 'kubejs:named' in another registry, with dirt as the output and sand as the
        // input.
        run("""
            e.macerator.add('kubejs:named', 'minecraft:gravel', 'minecraft:stone')
            e.macerator.add('minecraft:gravel', 'minecraft:sand', 'minecraft:dirt')
            e.crafting.shapeless('kubejs:named', 'minecraft:dirt', 'minecraft:sand')""");
        // A made-up id takes the form kubejs_ic2classic:<machine>/<output>_from_<first input>, so
        // gravel from sand and dirt gives macerator/gravel_from_sand.
        assertEquals(Set.of("kubejs:named", "kubejs_ic2classic:macerator/gravel_from_sand"), machine("MACERATOR").keySet());
        assertEquals(2, machine("MACERATOR").get("kubejs_ic2classic:macerator/gravel_from_sand").getInputs().size());
        assertTrue(shown("CRAFTING").contains("crafting kubejs:named -> shapeless [1x minecraft:sand]"));
    }

    @Test
    void autoIdsNumberRepeatsPerWrapperAndScriptRun() throws Exception {
        // Two equal macerator adds give gravel_from_stone and gravel_from_stone_1. The tag input
        // is named after iron_ingot rather than the tag. The extractor keeps its own count, so its
        // add gets no suffix.
        String script = """
            e.macerator.add('minecraft:gravel', 'minecraft:stone')
            e.macerator.add('minecraft:gravel', 'minecraft:stone')
            e.macerator.add('minecraft:gravel', '#forge:ingots')
            e.extractor.add('minecraft:gravel', 'minecraft:stone')""";
        // Running the same script twice gives the same ids, so the repeat counter starts again at
        // each run instead of going on to _2 and _3.
        for (int reload = 0; reload < 2; reload++) {
            run(script);
            assertEquals(Set.of("kubejs_ic2classic:macerator/gravel_from_stone", "kubejs_ic2classic:macerator/gravel_from_stone_1",
                    "kubejs_ic2classic:macerator/gravel_from_iron_ingot"), machine("MACERATOR").keySet());
            assertEquals(Set.of("kubejs_ic2classic:extractor/gravel_from_stone"), machine("EXTRACTOR").keySet());
        }
    }

    @Test
    void countPrefixesAndTagsBecomeInputsAndOutputs() throws Exception {
        // The output argument has a leading space and an upper-case X, and still reads as 2
        // gravel. A tag or item without a count prefix gets a count of 1.
        run("e.macerator.add('kubejs:a', ' 2 X minecraft:gravel', '3x #forge:ingots', '4x minecraft:coal', '#minecraft:logs', 'minecraft:sand')");
        List<IInput> inputs = machine("MACERATOR").get("kubejs:a").getInputs();
        assertEquals("[3x #forge:ingots, 4x minecraft:coal, 1x #minecraft:logs, 1x minecraft:sand]", inputs.toString());
        assertEquals(List.of(ItemTagInput.class, ItemInput.class, ItemTagInput.class, ItemInput.class),
                inputs.stream().map(Object::getClass).toList());
        // Each item the tag lists carries the input's count, 3.
        assertEquals("[3x minecraft:iron_ingot, 3x minecraft:gold_ingot, 3x minecraft:copper_ingot]", inputs.get(0).getComponents().toString());
        assertEquals("[2x minecraft:gravel]", machine("MACERATOR").get("kubejs:a").getOutput().getAllOutputs().toString());
    }

    @Test
    void opsReplayInRecordedOrderOnEveryReload() throws Exception {
        // Taken per id: a is added then removed, so it is gone. b is removed before it exists and
        // then added, so it stays. c is added twice, and the second add, with sand as its output,
        // replaces the first.
        run("""
            e.macerator.add('kubejs:a', 'minecraft:gravel', 'minecraft:stone'); e.macerator.remove('kubejs:a')
            e.macerator.remove('kubejs:b'); e.macerator.add('kubejs:b', 'minecraft:gravel', 'minecraft:stone')
            e.macerator.add('kubejs:c', 'minecraft:gravel', 'minecraft:stone'); e.macerator.add('kubejs:c', 'minecraft:sand', 'minecraft:stone')""");
        for (int reload = 0; reload < 2; reload++) {
            assertEquals(Set.of("kubejs:b", "kubejs:c"), machine("MACERATOR").keySet());
            assertEquals("[1x minecraft:sand]", machine("MACERATOR").get("kubejs:c").getOutput().getAllOutputs().toString());
            // Only the registry is reloaded and the script is not run again, so the second pass
            // checks that the recorded ops replay to the same result.
            Start.registries(true).get("MACERATOR").reload();
        }
    }

    @Test
    void refusedOpIsCountedAndSkipped() throws Exception {
        Start.boot();
        // The wrapper is applied by hand to a new registry. The unknown item is refused and
        // counted once, while the diamond drop after it is still added.
        ScrapboxWrapper scrapbox = new ScrapboxWrapper();
        scrapbox.addDrop("minecraft:no_such_item", 0.5);
        scrapbox.addDrop("minecraft:diamond", 0.1);
        ScrapBoxRegistry registry = new ScrapBoxRegistry();
        scrapbox.applyTo(registry);
        assertEquals(1, scrapbox.failureCount());
        assertEquals("  drop 1x minecraft:diamond -> 0.1\n", registry.toString());

        // The shaped recipe with an empty key map is refused, and the shapeless one after it is
        // applied, so the crafting registry shows exactly that one line.
        run("""
            e.crafting.shaped('kubejs:no_keys', 'minecraft:stone', ['A'], {})
            e.crafting.shapeless('kubejs:ok', 'minecraft:stone', 'minecraft:dirt')""");
        assertEquals("  crafting kubejs:ok -> shapeless [1x minecraft:dirt] => 1x minecraft:stone\n", shown("CRAFTING"));
    }

    @Test
    void scriptErrorIsReportedAndTheStartGoesOn() throws Exception {
        // The shaped call lacks its key map and fails. Its error ends the body there, so the op
        // recorded before it survives, the later one never runs, and run itself returns normally.
        run("""
            e.macerator.add('kubejs:before', 'minecraft:gravel', 'minecraft:stone')
            e.crafting.shaped('minecraft:stone', ['A'])
            e.macerator.add('kubejs:after', 'minecraft:gravel', 'minecraft:stone')""");
        assertEquals(Set.of("kubejs:before"), machine("MACERATOR").keySet());
    }
}
