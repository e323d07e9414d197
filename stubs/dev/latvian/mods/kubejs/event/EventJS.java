// Stand-in for KubeJS's base class of script events.
package dev.latvian.mods.kubejs.event;

public class EventJS {}
