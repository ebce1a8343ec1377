// Stand-in for Forge 47's IForgeRegistry: each registered value and the id it was registered under.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;

public final class IForgeRegistry<V> {
    private final Map<V, ResourceLocation> ids = new HashMap<>();

    public void register(ResourceLocation id, V value) {
        ids.put(value, id);
    }

    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }
}
