// Stand-in for IC2's rare earth registry: weighted inputs and outputs, each by id.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IRareEarthRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RareEarthRegistry extends ReloadableRegistry<IRareEarthRegistry> implements IRareEarthRegistry {
    private record Input(float weight, List<ItemStack> items) {}

    private final Map<ResourceLocation, Input> inputs = table("input");
    private final Map<ResourceLocation, ItemStack> outputs = table("output");

    @Override
    public void registerOutput(ResourceLocation id, ItemStack output) {
        outputs.put(id, item(output));
    }

    @Override
    public void registerInput(ResourceLocation id, float weight, ItemStack... items) {
        for (ItemStack stack : items) item(stack);
        inputs.put(id, new Input(weight, List.of(items)));
    }

    @Override
    public void remove(ResourceLocation id) {
        inputs.remove(id);
        outputs.remove(id);
    }

    @Override
    public void removeInput(ItemStack stack) {
        inputs.values().removeIf(in -> in.items().stream().anyMatch(s -> ItemStack.m_150942_(s, stack)));
    }

    @Override
    public void removeOutput(ItemStack stack) {
        outputs.values().removeIf(out -> ItemStack.m_150942_(out, stack));
    }
}
