// Stand-in for IC2's scrap box drops and their chances.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IScrapBoxRegistry;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class ScrapBoxRegistry extends ReloadableRegistry<IScrapBoxRegistry> implements IScrapBoxRegistry {
    private final Map<ItemStack, Float> drops = table("drop");

    @Override
    public void addDrop(ItemStack stack, float chance) {
        drops.put(item(stack), chance);
    }

    @Override
    public void removeDrops(ItemStack stack) {
        removeStacks(drops, stack);
    }
}
