// Stand-in for Minecraft's container menu: its slots; syncing to the client is the game's own work.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
    protected final List<Slot> slots = new ArrayList<>();

    public Slot m_38853_(int index) {
        return slots.get(index);
    }

    public void m_6199_(Container changed) {}

    public void m_38946_() {}
}
