// Stand-in for JEI's recipe layout builder: slots are added with the items JEI cycles through.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

public interface IRecipeLayoutBuilder {
    void addSlot(RecipeIngredientRole role, List<ItemStack> items);
}
