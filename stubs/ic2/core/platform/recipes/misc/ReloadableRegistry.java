// Stand-in for the part all of IC2's recipe registries share: tables of entries, and the reload that
// clears them and then calls the listeners in the order they registered.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IListenableRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public abstract class ReloadableRegistry<T> implements IListenableRegistry<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();
    private final Map<String, Map<?, ?>> tables = new LinkedHashMap<>();

    protected <K, V> Map<K, V> table(String name) {
        Map<K, V> table = new LinkedHashMap<>();
        tables.put(name, table);
        return table;
    }

    @Override
    public void registerListener(Consumer<T> listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public void reload() {
        tables.values().forEach(Map::clear);
        for (Consumer<T> listener : listeners) listener.accept((T) this);
    }

    public boolean isEmpty() {
        return tables.values().stream().allMatch(Map::isEmpty);
    }

    /** IC2 refuses an empty stack where an item is needed. */
    protected static ItemStack item(ItemStack stack) {
        if (stack.m_41619_()) throw new IllegalArgumentException("empty item stack");
        return stack;
    }

    protected static void removeStacks(Map<ItemStack, ?> table, ItemStack stack) {
        table.keySet().removeIf(key -> ItemStack.m_150942_(key, stack));
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        tables.forEach((name, table) -> table.forEach((key, value) ->
                out.append("  ").append(name).append(' ').append(key).append(" -> ").append(value).append('\n')));
        return out.toString();
    }
}
