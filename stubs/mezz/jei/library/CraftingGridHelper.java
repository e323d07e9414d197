// Stand-in for JEI's own crafting grid helper: 9 input slots in a 3x3 grid, then one output slot.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

public class CraftingGridHelper implements ICraftingGridHelper {
    @Override
    public void createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height) {
        if (width <= 0 || height <= 0) {
            // Shapeless: the smallest square that holds the inputs.
            width = height = inputs.size() > 4 ? 3 : inputs.size() > 1 ? 2 : 1;
        }
        List<List<ItemStack>> grid = new ArrayList<>(Collections.nCopies(9, List.of()));
        for (int i = 0; i < inputs.size(); i++) {
            grid.set(gridIndex(i, width, height), inputs.get(i));
        }
        grid.forEach(items -> builder.addSlot(RecipeIngredientRole.INPUT, items));
    }

    @Override
    public void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
        builder.addSlot(RecipeIngredientRole.OUTPUT, outputs);
    }

    /** Centres a single cell, row or column; 2-wide recipes take the left two columns, 3x2 the lower rows. */
    private static int gridIndex(int i, int width, int height) {
        if (width == 1) return height == 1 ? 4 : i * 3 + 1;
        if (height == 1) return i + 3;
        if (width == 2) return i + i / 2;
        return height == 2 ? i + 3 : i;
    }
}
