// Stand-in for IC2's fluid input; it takes no items.
package ic2.api.recipes.ingridients.inputs;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public record FluidInput(FluidStack fluid) implements IInput {
    @Override
    public boolean matches(ItemStack stack) {
        return false;
    }

    @Override
    public int getInputSize() {
        return fluid.getAmount();
    }

    @Override
    public List<ItemStack> getComponents() {
        return List.of();
    }

    @Override
    public String toString() {
        return fluid.toString();
    }
}
