// Stand-in for IC2's UU-matter costs per stack.
package ic2.api.recipes.registries;

import java.util.Collection;

import net.minecraft.world.item.ItemStack;

public interface IUUMatterRegistry extends IListenableRegistry<IUUMatterRegistry> {
    void registerUUEntry(ItemStack stack, int uuNeeded);

    Collection<UUMatterEntry> getEntries();

    void removeUUEntry(UUMatterEntry entry);

    record UUMatterEntry(ItemStack stack, int uuNeeded) {
        public ItemStack getStack() {
            return stack;
        }
    }
}
