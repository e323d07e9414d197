// Stand-in for Minecraft's NBT compound: named values, equal when they hold the same.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public boolean m_128456_() {
        return isEmpty();
    }
}
