// Stand-in for IC2's base of its crafting table recipes: an id and a result.
package ic2.core.platform.recipes.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

public abstract class RecipeIC2Base implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;

    protected RecipeIC2Base(ResourceLocation id, ItemStack result) {
        this.id = id;
        this.result = result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public ItemStack m_8043_() {
        return result.m_41777_();
    }
}
