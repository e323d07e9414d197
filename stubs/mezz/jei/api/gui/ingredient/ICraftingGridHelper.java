// Stand-in for JEI's crafting grid helper: lays a recipe's inputs and outputs on the crafting grid.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.world.item.ItemStack;

public interface ICraftingGridHelper {
    /** Width and height 0 mean shapeless. */
    void createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height);

    void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs);
}
