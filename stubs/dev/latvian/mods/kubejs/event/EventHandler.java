// Stand-in for KubeJS's event handler: scripts subscribe listeners, a post calls each with the event;
// a listener's error is reported and the next listener still runs.
package dev.latvian.mods.kubejs.event;

import com.mojang.logging.LogUtils;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventHandler {
    private final List<Consumer<EventJS>> listeners = new ArrayList<>();

    /** KubeJS drops the listeners before it runs the scripts again. */
    public void clear() {
        listeners.clear();
    }

    public void listen(Consumer<EventJS> listener) {
        listeners.add(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void post(ScriptType type, EventJS event) {
        for (Consumer<EventJS> listener : listeners) {
            try {
                listener.accept(event);
            } catch (RuntimeException e) {
                LogUtils.getLogger().error("Error in a {} script listener: {}", type, e.getMessage());
            }
        }
    }
}
