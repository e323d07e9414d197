// Stand-in for KubeJS's list reading: lists (a script's arrays among them), arrays and other iterables.
package dev.latvian.mods.kubejs.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListJS {
    private ListJS() {}

    /** The value as a List, or null when it is not a list. */
    public static List<?> of(Object o) {
        if (o instanceof List<?> list) return list;
        if (o instanceof Object[] array) return Arrays.asList(array);
        if (o instanceof Iterable<?> iterable) {
            List<Object> list = new ArrayList<>();
            iterable.forEach(list::add);
            return list;
        }
        return null;
    }
}
