// Stand-in for IC2's recipe input: which items it takes, how many, and the items it lists.
package ic2.api.recipes.ingridients.inputs;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IInput {
    boolean matches(ItemStack stack);

    int getInputSize();

    List<ItemStack> getComponents();
}
