// Stand-in for KubeJS's item reading: stacks, items and "modid:item" or "Nx modid:item" strings.
package dev.latvian.mods.kubejs.item;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStackJS {
    private static final Pattern COUNTED = Pattern.compile("(\\d+)x\\s+(.+)");

    private ItemStackJS() {}

    /** The stack the value names; the empty stack for what can't be read or an unknown id. */
    public static ItemStack of(Object o) {
        if (o instanceof ItemStack stack) return stack;
        if (o instanceof ItemLike item) return new ItemStack(item, 1);
        if (!(o instanceof CharSequence cs)) return ItemStack.f_41583_;
        String s = cs.toString().trim();
        int count = 1;
        Matcher m = COUNTED.matcher(s);
        if (m.matches()) {
            count = Integer.parseInt(m.group(1));
            s = m.group(2);
        }
        ResourceLocation id = ResourceLocation.m_135820_(s);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        return item == null ? ItemStack.f_41583_ : new ItemStack(item, count);
    }
}
