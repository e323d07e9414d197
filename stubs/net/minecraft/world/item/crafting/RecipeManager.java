// Stand-in for the server's RecipeManager: finds the recipes handed to the game by id.
package net.minecraft.world.item.crafting;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, ? extends Recipe<?>> recipes;

    public RecipeManager(Map<ResourceLocation, ? extends Recipe<?>> recipes) {
        this.recipes = recipes;
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
