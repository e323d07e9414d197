// Stand-in for a Forge registry: entries by id, and the entries each tag holds, as the host registers them.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Registering here never checks duplicates or freezes, so a repeat id silently overwrites; Forge
 * registries reject duplicates and late registration.
 */
public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> byId = new HashMap<>();
    private final Map<V, ResourceLocation> ids = new HashMap<>();
    private final Map<ResourceLocation, List<V>> tags = new HashMap<>();

    public void register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    public void addTag(ResourceLocation tag, List<V> values) {
        tags.put(tag, values);
    }

    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public List<V> getTag(TagKey<V> tag) {
        return tags.getOrDefault(tag.location(), List.of());
    }
}
