// Stand-in for KubeJS's map reading: maps, a script's objects among them.
package dev.latvian.mods.kubejs.util;

import java.util.Map;

public final class MapJS {
    private MapJS() {}

    /** The value as a Map, or null when it is not a map. */
    public static Map<?, ?> of(Object o) {
        return o instanceof Map<?, ?> map ? map : null;
    }
}
