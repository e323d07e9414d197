// Stand-in for KubeJS's plugin base class: hooks KubeJS calls, empty unless a plugin overrides them.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.util.wrap.TypeWrappers;

public class KubeJSPlugin {
    public void registerEvents() {}

    public void registerTypeWrappers(ScriptType type, TypeWrappers typeWrappers) {}

    public void onServerReload() {}
}
