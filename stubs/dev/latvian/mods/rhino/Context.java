// Stand-in for KubeJS's script engine context, handed to type wrappers.
package dev.latvian.mods.rhino;

public class Context {}
