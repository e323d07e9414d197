// Stand-in for Minecraft's player Inventory: the 36 main slots.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final List<ItemStack> f_35974_ = items;

    public Inventory() {
        super(36);
    }

    /** Puts a stack back: onto stacks of the same item and tag first, then into empty slots, 64 a slot. */
    public void m_150079_(ItemStack stack) {
        for (ItemStack slot : f_35974_) {
            if (stack.m_41619_()) return;
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < 64) {
                int moved = Math.min(64 - slot.m_41613_(), stack.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(Math.min(64, stack.m_41613_()));
                f_35974_.set(i, placed);
                stack.m_41774_(placed.m_41613_());
            }
        }
    }
}
