// Stand-in for KubeJS's type wrapper: coerces a script value to a Java type.
package dev.latvian.mods.rhino.util.wrap;

import dev.latvian.mods.rhino.Context;

@FunctionalInterface
public interface TypeWrapperFactory<T> {
    T wrap(Context cx, Object o);
}
