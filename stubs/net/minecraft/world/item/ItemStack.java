// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final CompoundTag tag;

    public ItemStack(ItemLike item, int count, CompoundTag tag) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.tag = tag;
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    public Item m_41720_() {
        // An empty stack gives null here, where the game gives the air item.
        return m_41619_() ? null : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        CompoundTag copiedTag = null;
        if (tag != null) {
            // Only a shallow copy, so nested values stay shared, where the game's tag copy is
            // deep.
            copiedTag = new CompoundTag();
            copiedTag.putAll(tag);
        }
        return new ItemStack(item, count, copiedTag);
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** Same item, whatever the counts and tags. */
    public static boolean m_41746_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    /** Same item and same tag, whatever the counts. */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return m_41746_(a, b) && Objects.equals(a.m_41782_() ? a.tag : null, b.m_41782_() ? b.tag : null);
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + "x " + item + (m_41782_() ? tag : "");
    }
}
