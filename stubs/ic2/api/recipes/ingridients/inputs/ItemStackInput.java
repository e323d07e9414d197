// Stand-in for IC2's input of a stack that must match in item and tag.
package ic2.api.recipes.ingridients.inputs;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ItemStackInput(ItemStack stack) implements IInput {
    @Override
    public boolean matches(ItemStack other) {
        return !other.m_41619_() && ItemStack.m_150942_(stack, other);
    }

    @Override
    public int getInputSize() {
        return stack.m_41613_();
    }

    @Override
    public List<ItemStack> getComponents() {
        return List.of(stack.m_41777_());
    }

    @Override
    public String toString() {
        return stack.toString();
    }
}
