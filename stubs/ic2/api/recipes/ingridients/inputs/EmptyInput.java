// Stand-in for IC2's input that asks for nothing.
package ic2.api.recipes.ingridients.inputs;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public enum EmptyInput implements IInput {
    INSTANCE;

    @Override
    public boolean matches(ItemStack stack) {
        return stack.m_41619_();
    }

    @Override
    public int getInputSize() {
        return 0;
    }

    @Override
    public List<ItemStack> getComponents() {
        return List.of();
    }
}
