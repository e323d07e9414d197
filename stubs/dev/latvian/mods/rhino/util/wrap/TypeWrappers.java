// Stand-in for KubeJS's type wrapper table: one factory a target type.
package dev.latvian.mods.rhino.util.wrap;

import java.util.HashMap;
import java.util.Map;

public class TypeWrappers {
    private final Map<Class<?>, TypeWrapperFactory<?>> factories = new HashMap<>();

    public <T> void register(Class<T> target, TypeWrapperFactory<T> factory) {
        factories.put(target, factory);
    }

    @SuppressWarnings("unchecked")
    public <T> TypeWrapperFactory<T> getWrapperFactory(Class<T> target) {
        return (TypeWrapperFactory<T>) factories.get(target);
    }
}
