// Stand-in for the game's server, here only what holds its recipe manager.
package net.minecraft.server;

import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RecipeManager recipes;

    public MinecraftServer(RecipeManager recipes) {
        this.recipes = recipes;
    }

    public RecipeManager m_129894_() {
        return recipes;
    }
}
