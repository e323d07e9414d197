// Stand-in for Minecraft's crafting table recipe type.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface CraftingRecipe extends Recipe<Container> {}
