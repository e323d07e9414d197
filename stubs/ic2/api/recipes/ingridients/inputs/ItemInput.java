// Stand-in for IC2's input of a count of one item.
package ic2.api.recipes.ingridients.inputs;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Item item, int count) implements IInput {
    @Override
    public boolean matches(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == item;
    }

    @Override
    public int getInputSize() {
        return count;
    }

    @Override
    public List<ItemStack> getComponents() {
        return item == null ? List.of() : List.of(new ItemStack(item, count));
    }

    @Override
    public String toString() {
        return count + "x " + item;
    }
}
