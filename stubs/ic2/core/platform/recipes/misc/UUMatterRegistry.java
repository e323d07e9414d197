// Stand-in for IC2's UU-matter costs, one entry a stack.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IUUMatterRegistry;

import java.util.Collection;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class UUMatterRegistry extends ReloadableRegistry<IUUMatterRegistry> implements IUUMatterRegistry {
    private final Map<ItemStack, UUMatterEntry> entries = table("entry");

    @Override
    public void registerUUEntry(ItemStack stack, int uuNeeded) {
        removeStacks(entries, stack);
        entries.put(item(stack), new UUMatterEntry(stack, uuNeeded));
    }

    @Override
    public Collection<UUMatterEntry> getEntries() {
        return entries.values();
    }

    @Override
    public void removeUUEntry(UUMatterEntry entry) {
        entries.values().remove(entry);
    }
}
