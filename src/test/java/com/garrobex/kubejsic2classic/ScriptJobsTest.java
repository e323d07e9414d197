/*
 * Runs server scripts through Scripts.run and checks what each part of the recipe event left in
 * IC2's registries after reload. Machine lists are read by entry id via Scripts.machine; the other
 * registries are read through the text that Scripts.shown prints, one indented line per entry.
 * Each test adds entries and removes some by id, output, input or key, so every expectation lists
 * exactly the survivors. Ids not given in a script are generated under the kubejs_ic2classic
 * namespace from the kind of entry and the item names.
 */
package com.garrobex.kubejsic2classic;

import static com.garrobex.kubejsic2classic.Scripts.machine;
import static com.garrobex.kubejsic2classic.Scripts.run;
import static com.garrobex.kubejsic2classic.Scripts.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;

import example.Start;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.inputs.ItemTagInput;
import ic2.api.recipes.registries.IMachineRecipeList.RecipeEntry;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Each wrapper of the recipe event, run from a server script through the start and IC2's reload. */
class ScriptJobsTest {
    /**
     * RecipeRegistry field names of the machine lists; the script reaches the same lists through
     * camel-case names, such as massFabricator for MASS_FABRICATOR.
     */
    private static final List<String> MACHINES = List.of("MACERATOR", "EXTRACTOR", "COMPRESSOR", "SAWMILL",
            "MASS_FABRICATOR", "MIXING_FURNACE", "RECYCLER");

    @Test
    void everyMachineTakesAddsByFieldAndByName() throws Exception {
        run("""
            e.macerator.add('minecraft:sand', 'minecraft:stone')
            ;['extractor', 'compressor', 'sawmill', 'massFabricator', 'mixingFurnace', 'recycler']
              .forEach(n => e.machine(n).add('minecraft:sand', 'minecraft:stone'))""");
        for (String registry : MACHINES) {
            // Arguments run output first, then input, so each list's first entry must take stone.
            assertTrue(machine(registry).values().iterator().next().getInputs().get(0).matches(IC2Conversions.toItemStack("minecraft:stone")));
        }
    }

    @Test
    void machineOutputsKeepTheirNumbers() throws Exception {
        run("""
            e.compressor.addXp('kubejs:xp', 'minecraft:diamond', 1.5, '8x minecraft:coal')
            e.compressor.addChance('minecraft:sugar', 0.25, '#minecraft:logs')
            e.compressor.addRange('kubejs:range', 'minecraft:oak_planks', 2, 6, 'minecraft:oak_log')""");
        Map<String, RecipeEntry> recipes = machine("COMPRESSOR");
        assertEquals("SimpleRecipeOutput[outputs=[1x minecraft:diamond], xp=1.5]", recipes.get("kubejs:xp").getOutput().toString());
        assertEquals("[8x minecraft:coal]", recipes.get("kubejs:xp").getInputs().toString());
        assertEquals("ChanceRecipeOutput[outputs=[1x minecraft:sugar], xp=0.0, chance=0.25]",
                recipes.get("kubejs_ic2classic:compressor/sugar_from_oak_log").getOutput().toString());
        // addRange keeps its bounds, here 2 and 6, on a single-item output.
        assertEquals("RangeRecipeOutput[output=1x minecraft:oak_planks, min=2, max=6]", recipes.get("kubejs:range").getOutput().toString());
    }

    @Test
    void machineRemovesByIdOutputAndInput() throws Exception {
        run("""
            e.macerator.add('kubejs:a', 'minecraft:gravel', 'minecraft:cobblestone')
            e.macerator.add('kubejs:b', 'minecraft:sand', 'minecraft:gravel')
            e.macerator.add('kubejs:c', 'minecraft:flint', '#forge:ingots')
            e.macerator.add('kubejs:d', 'minecraft:dirt', 'minecraft:stone')
            e.macerator.remove('kubejs:a')
            e.macerator.removeByOutput('minecraft:sand')
            e.macerator.removeByInput('minecraft:gold_ingot')""");
        // kubejs:a goes by id, b by its sand output and c because its #forge:ingots input matches
        // a gold ingot, so only d is left.
        assertEquals(List.of("kubejs:d"), List.copyOf(machine("MACERATOR").keySet()));
    }

    @Test
    void electrolyzer() throws Exception {
        run("""
            e.electrolyzer.addCharge('kubejs:charge', 'minecraft:water_bucket', 'minecraft:bucket', 100)
            e.electrolyzer.addDischarge('minecraft:bucket', 'minecraft:water_bucket', 200)
            e.electrolyzer.addDual('minecraft:sand', 'minecraft:glass', 300)
            e.electrolyzer.addDual('kubejs:gone', 'minecraft:dirt', 'minecraft:stone', 300)
            e.electrolyzer.remove('kubejs:gone')
            e.electrolyzer.removeByInput('minecraft:sand', false)""");
        // Text blocks strip the common indent, so each expected line starts with two spaces. The
        // discharge recipe got a generated id, and both addDual recipes are gone, one by id and
        // one by its sand input.
        assertEquals("""
                  recipe kubejs:charge -> Recipe[input=1x minecraft:water_bucket, output=1x minecraft:bucket, energy=100, charge=true, discharge=false]
                  recipe kubejs_ic2classic:electrolyzer/water_bucket_from_bucket -> Recipe[input=1x minecraft:bucket, output=1x minecraft:water_bucket, energy=200, charge=false, discharge=true]
                """, shown("ELECTROLYZER"));
    }

    @Test
    void scrapboxFusionUuMatterFluidFuelsAndBrewing() throws Exception {
        run("""
            e.scrapbox.addDrop('minecraft:diamond', 0.05); e.scrapbox.addDrop('minecraft:dirt', 0.5)
            e.scrapbox.removeDrop('minecraft:dirt')
            e.fusion.addFuel('minecraft:redstone', 100, 1.5, true); e.fusion.addFuel('minecraft:coal', 1, 1, false)
            e.fusion.removeFuel('minecraft:coal')
            e.uuMatter.addEntry('minecraft:diamond', 50); e.uuMatter.addEntry('minecraft:coal', 5)
            e.uuMatter.removeByOutput('minecraft:coal')
            e.fluidFuels.addFuel('minecraft:lava', 200, 16); e.fluidFuels.addFuel('minecraft:water', 1, 1)
            e.fluidFuels.removeFuel('minecraft:water')
            e.potionBrewing.addBrew('minecraft:sugar', 'minecraft:speed', 'minecraft:night_vision')
            e.potionBrewing.addBrew('minecraft:blaze_powder', 'minecraft:strength')
            e.potionBrewing.addBrew('minecraft:redstone', 'minecraft:regeneration')
            e.potionBrewing.removeBrew('minecraft:redstone')""");
        // Each registry keeps only the first entry added, with the fuel value, rate, consumption
        // flag, UU cost and tick values exactly as the script gave them.
        assertEquals("  drop 1x minecraft:diamond -> 0.05\n", shown("SCRAP_BOX"));
        assertEquals("  fuel minecraft:redstone -> Fuel[fuelValue=100, productionRate=1.5, consumed=true]\n", shown("FUSION_REACTOR"));
        assertEquals("  entry 1x minecraft:diamond -> UUMatterEntry[stack=1x minecraft:diamond, uuNeeded=50]\n", shown("UU_SHAPES"));
        assertEquals("  fuel minecraft:lava -> Fuel[ticksPerBucket=200, euPerTick=16]\n", shown("FLUID_FUELS"));
        // A brew keeps every effect given, in script order, while the redstone brew was removed by
        // its item.
        assertEquals("""
                  brew minecraft:sugar -> [minecraft:speed, minecraft:night_vision]
                  brew minecraft:blaze_powder -> [minecraft:strength]
                """, shown("POTION_BREWING"));
    }

    @Test
    void canner() throws Exception {
        run("""
            e.canner.addFuel('minecraft:sugar', 400); e.canner.addFuelMultiplier('minecraft:coal', 1.5)
            e.canner.addFuel('minecraft:dirt', 1); e.canner.addFuelMultiplier('minecraft:dirt', 2)
            e.canner.removeFuel('minecraft:dirt')
            e.canner.addFillable('minecraft:bucket', '#forge:ingots', 'minecraft:water_bucket')
            e.canner.addFillable('minecraft:glass', 'minecraft:sand', 'minecraft:water_bucket')
            e.canner.removeFillable('minecraft:glass')""");
        // removeFuel on dirt drops both its fuel value and its multiplier. removeFillable goes by
        // the first argument, so only the bucket fillable is left, still holding its tag input.
        assertEquals("""
                  fuelValue 1x minecraft:sugar -> 400
                  fuelMultiplier 1x minecraft:coal -> 1.5
                  fillable 1x minecraft:bucket -> Fillable[input=1x #forge:ingots, output=1x minecraft:water_bucket]
                """, shown("CANNER"));
    }

    @Test
    void refiningBuildsThroughItsBuilder() throws Exception {
        run("""
            e.refining.add('kubejs:lava').firstFluid('minecraft:water', 500).secondFluid('minecraft:lava')
              .catalyst('minecraft:blaze_powder').fluidOutput('minecraft:lava', 250).itemOutput('2x minecraft:coal').build()
            e.refining.add().firstFluid('minecraft:lava').itemOutput('minecraft:stone').build()
            e.refining.add('kubejs:gone').firstFluid('minecraft:water').fluidOutput('minecraft:water').build()
            e.refining.remove('kubejs:gone')""");
        // A fluid given without an amount becomes 1000mB. A missing second fluid shows as empty
        // and a missing catalyst as INSTANCE, and the id-less recipe is named
        // refining/product_from_lava.
        assertEquals("""
                  recipe kubejs:lava -> Recipe[first=500mB minecraft:water, second=1000mB minecraft:lava, catalyst=1x minecraft:blaze_powder, output=SimpleFluidOutput[items=[2x minecraft:coal], fluids=[250mB minecraft:lava]]]
                  recipe kubejs_ic2classic:refining/product_from_lava -> Recipe[first=1000mB minecraft:lava, second=empty, catalyst=INSTANCE, output=SimpleFluidOutput[items=[1x minecraft:stone], fluids=[]]]
                """, shown("REFINING"));
    }

    @Test
    void rareEarth() throws Exception {
        run("""
            e.rareEarth.addOutput('kubejs:out', 'minecraft:diamond'); e.rareEarth.addOutput('minecraft:coal')
            e.rareEarth.addInput(2.5, 'minecraft:flint', 'minecraft:sand'); e.rareEarth.addInput('kubejs:in', 1, 'minecraft:dirt')
            e.rareEarth.addInput(1, 'minecraft:gravel'); e.rareEarth.addOutput('minecraft:stone')
            e.rareEarth.remove('kubejs:in'); e.rareEarth.removeInput('minecraft:gravel'); e.rareEarth.removeOutput('minecraft:stone')""");
        // addInput takes a weight and then items, and its generated id uses the first item, flint.
        // removeInput and removeOutput drop the gravel input and the stone output by item, and
        // kubejs:in goes by id.
        assertEquals("""
                  input kubejs_ic2classic:rare_earth/in_flint -> Input[weight=2.5, items=[1x minecraft:flint, 1x minecraft:sand]]
                  output kubejs:out -> 1x minecraft:diamond
                  output kubejs_ic2classic:rare_earth/out_coal -> 1x minecraft:coal
                """, shown("RARE_EARTH"));
    }

    @Test
    void craftingRecipesOfEveryKind() throws Exception {
        run("""
            e.crafting.shaped('kubejs:frame', 'minecraft:iron_ore', ['II', 'S '], { I: '#forge:ingots/iron', S: 'minecraft:stick' })
            e.crafting.shapeless('minecraft:diamond', ['2x minecraft:coal', 'minecraft:gold_ingot'])
            e.crafting.smelting('kubejs:glass', 'minecraft:glass', 'minecraft:sand', 'smoker', 'blast furnace', 0.5, 50)
            e.crafting.smelting('minecraft:stone', 'minecraft:cobblestone', 0.1)
            e.crafting.smelting('minecraft:iron_ingot', '#forge:ingots/iron', 'campfire')
            e.crafting.stonecutter('minecraft:gravel', 'minecraft:stone')
            e.crafting.smithing('kubejs:sword', 'minecraft:netherite_sword', 'minecraft:diamond_sword', 'minecraft:netherite_ingot')
            e.crafting.shapeless('kubejs:gone', 'minecraft:dirt', 'minecraft:sand'); e.crafting.remove('kubejs:gone')
            e.crafting.smelting('kubejs:gone', 'minecraft:dirt', 'minecraft:sand', 'smoker', 'furnace')
            e.crafting.removeSmelting('kubejs:gone', 'smoker'); e.crafting.removeSmelting('kubejs:gone')
            e.crafting.stonecutter('kubejs:gone', 'minecraft:dirt', 'minecraft:sand'); e.crafting.removeStonecutter('kubejs:gone')
            e.crafting.smithing('kubejs:gone', 'minecraft:dirt', 'minecraft:sand', 'minecraft:stone'); e.crafting.removeSmithing('kubejs:gone')""");
        // The shaped 2x2 prints its blank cell as null. The type 'blast furnace' shows as
        // blastfurnace. Without types a smelting recipe goes to the furnace with time 200.0, and a
        // campfire one gets 600.0. No copy of kubejs:gone survives the two removeSmelting calls.
        assertEquals("""
                  crafting kubejs:frame -> shaped 2x2 [1x #forge:ingots/iron, 1x #forge:ingots/iron, 1x minecraft:stick, null] => 1x minecraft:iron_ore
                  crafting kubejs_ic2classic:crafting/shapeless/diamond -> shapeless [2x minecraft:coal, 1x minecraft:gold_ingot] => 1x minecraft:diamond
                  stonecutter kubejs_ic2classic:crafting/stonecutter/gravel -> Stonecutting[input=1x minecraft:stone, output=1x minecraft:gravel]
                  smithing kubejs:sword -> Smithing[base=1x minecraft:diamond_sword, addition=1x minecraft:netherite_ingot, output=1x minecraft:netherite_sword]
                  furnace kubejs_ic2classic:crafting/smelting/stone -> Smelting[input=1x minecraft:cobblestone, output=1x minecraft:stone, xp=0.1, time=200.0]
                  smoker kubejs:glass -> Smelting[input=1x minecraft:sand, output=1x minecraft:glass, xp=0.5, time=50.0]
                  blastfurnace kubejs:glass -> Smelting[input=1x minecraft:sand, output=1x minecraft:glass, xp=0.5, time=50.0]
                  campfire kubejs_ic2classic:crafting/smelting/iron_ingot -> Smelting[input=#forge:ingots/iron, output=1x minecraft:iron_ingot, xp=0.0, time=600.0]
                """, shown("CRAFTING"));
    }

    @Test
    void typeWrapperCoercesScriptValuesToInputs() throws Exception {
        Start.boot();
        // An upper-case X with spaces around it is read as a count, here 3; the tag input then
        // matches a tagged ingot such as gold but not stone.
        IInput input = Start.TYPE_WRAPPERS.getWrapperFactory(IInput.class).wrap(null, "3 X #forge:ingots");
        assertEquals(3, ((ItemTagInput) input).count());
        assertTrue(input.matches(IC2Conversions.toItemStack("minecraft:gold_ingot")));
        assertFalse(input.matches(IC2Conversions.toItemStack("minecraft:stone")));
    }
}
