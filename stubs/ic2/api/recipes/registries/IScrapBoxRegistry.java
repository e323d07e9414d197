// Stand-in for IC2's scrap box drops.
package ic2.api.recipes.registries;

import net.minecraft.world.item.ItemStack;

public interface IScrapBoxRegistry extends IListenableRegistry<IScrapBoxRegistry> {
    void addDrop(ItemStack stack, float chance);

    void removeDrops(ItemStack stack);
}
