// Stand-in for Minecraft's registry class, here only the key of the item registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class Registry<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    public static final ResourceKey<Registry<Item>> f_122904_ =
            new ResourceKey<>(ROOT, new ResourceLocation("minecraft", "item"));
}
