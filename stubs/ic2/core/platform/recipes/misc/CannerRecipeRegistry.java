// Stand-in for IC2's canner: fuel values and multipliers by stack, and what fills each container.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.registries.ICannerRecipeRegistry;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class CannerRecipeRegistry extends ReloadableRegistry<ICannerRecipeRegistry> implements ICannerRecipeRegistry {
    private record Fillable(IInput input, ItemStack output) {}

    private final Map<ItemStack, Integer> fuelValues = table("fuelValue");
    private final Map<ItemStack, Float> fuelMultipliers = table("fuelMultiplier");
    private final Map<ItemStack, Fillable> fillables = table("fillable");

    @Override
    public void registerFuelValue(ItemStack stack, int value) {
        removeStacks(fuelValues, stack);
        fuelValues.put(item(stack), value);
    }

    @Override
    public void registerFuelMultiplier(ItemStack stack, float multiplier) {
        removeStacks(fuelMultipliers, stack);
        fuelMultipliers.put(item(stack), multiplier);
    }

    @Override
    public void removeValue(ItemStack stack) {
        removeStacks(fuelValues, stack);
        removeStacks(fuelMultipliers, stack);
    }

    @Override
    public void registerFillable(ItemStack container, IInput input, ItemStack output) {
        fillables.put(item(container), new Fillable(input, item(output)));
    }

    @Override
    public void removeFillable(ItemStack container) {
        removeStacks(fillables, container);
    }
}
