// Stand-in for IC2's generator of a stack, tag included, in the given count.
package ic2.api.recipes.ingridients.generators;

import net.minecraft.world.item.ItemStack;

public record ItemWithNBTGenerator(ItemStack stack, int count) implements IOutputGenerator {
    @Override
    public ItemStack getItem() {
        ItemStack out = stack.m_41777_();
        out.m_41764_(count);
        return out;
    }

    @Override
    public String toString() {
        return getItem().toString();
    }
}
