// Stand-in for IC2's rare earth inputs (weighted) and outputs.
package ic2.api.recipes.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IRareEarthRegistry extends IListenableRegistry<IRareEarthRegistry> {
    void registerOutput(ResourceLocation id, ItemStack output);

    void registerInput(ResourceLocation id, float weight, ItemStack... items);

    void remove(ResourceLocation id);

    void removeInput(ItemStack stack);

    void removeOutput(ItemStack stack);
}
