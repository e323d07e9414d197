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
    /** A slot is itself, whatever items another slot holds. */
    public static final class Slot implements IRecipeSlotView {
        private final List<ItemStack> items;

        Slot(List<ItemStack> items) {
            this.items = items;
        }

        public List<ItemStack> items() {
            return items;
        }
    }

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
