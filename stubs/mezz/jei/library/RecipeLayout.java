// Stand-in for JEI's laid-out recipe: the slots a category added, each with the items it cycles through.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

public class RecipeLayout implements IRecipeLayoutBuilder, IRecipeSlotsView {
    public record Slot(List<ItemStack> items) implements IRecipeSlotView {}

    private final Map<RecipeIngredientRole, List<IRecipeSlotView>> slots = new EnumMap<>(RecipeIngredientRole.class);

    @Override
    public void addSlot(RecipeIngredientRole role, List<ItemStack> items) {
        slots.computeIfAbsent(role, r -> new ArrayList<>()).add(new Slot(items));
    }

    @Override
    public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
        return slots.getOrDefault(role, List.of());
    }
}
