// Stand-in for Minecraft's recipe Ingredient type.
package net.minecraft.world.item.crafting;

public class Ingredient {}
