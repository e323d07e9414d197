// Stand-in for IC2's registry that calls its listeners when it reloads.
package ic2.api.recipes.registries;

import java.util.function.Consumer;

public interface IListenableRegistry<T> {
    void registerListener(Consumer<T> listener);
}
