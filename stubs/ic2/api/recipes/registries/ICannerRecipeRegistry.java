// Stand-in for IC2's canner: fuel values, fuel multipliers and fillable containers.
package ic2.api.recipes.registries;

import ic2.api.recipes.ingridients.inputs.IInput;

import net.minecraft.world.item.ItemStack;

public interface ICannerRecipeRegistry extends IListenableRegistry<ICannerRecipeRegistry> {
    void registerFuelValue(ItemStack stack, int value);

    void registerFuelMultiplier(ItemStack stack, float multiplier);

    void removeValue(ItemStack stack);

    void registerFillable(ItemStack container, IInput input, ItemStack output);

    void removeFillable(ItemStack container);
}
