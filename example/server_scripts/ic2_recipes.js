// Sample server script: each wrapper of the IC2 recipe event once.
IC2Events.recipes(e => {
  e.macerator.add('2x minecraft:gravel', 'minecraft:cobblestone')
  e.machine('compressor').addXp('kubejs:diamond_from_coal', 'minecraft:diamond', 1.5, '8x minecraft:coal')
  e.extractor.addChance('minecraft:sugar', 0.25, '#minecraft:logs')
  e.sawmill.addRange('minecraft:oak_planks', 2, 6, 'minecraft:oak_log')
  e.recycler.removeByInput('minecraft:stone')

  e.electrolyzer.addDual('minecraft:water_bucket', 'minecraft:bucket', 1000)
  e.scrapbox.addDrop('minecraft:diamond', 0.05)
  e.fusion.addFuel('minecraft:redstone', 100, 1.5, true)
  e.uuMatter.addEntry('minecraft:diamond', 50)
  e.canner.addFillable('minecraft:bucket', 'minecraft:sand', 'minecraft:water_bucket')
  e.fluidFuels.addFuel('minecraft:lava', 200, 16)
  e.refining.add('kubejs:lava_from_water').firstFluid('minecraft:water', 1000).catalyst('minecraft:blaze_powder')
    .fluidOutput('minecraft:lava', 250).itemOutput('minecraft:coal').build()
  e.rareEarth.addInput(2.5, 'minecraft:flint')
  e.potionBrewing.addBrew('minecraft:sugar', 'minecraft:speed', 'minecraft:night_vision')

  e.crafting.shaped('kubejs:iron_frame', '2x minecraft:iron_ore', ['II', 'SI'], { I: '#forge:ingots/iron', S: 'minecraft:stick' })
  e.crafting.shapeless('minecraft:diamond', '2x minecraft:coal', 'minecraft:gold_ingot', '#forge:ingots')
  e.crafting.smelting('minecraft:glass', 'minecraft:sand', 'blast_furnace', 0.1)
})
