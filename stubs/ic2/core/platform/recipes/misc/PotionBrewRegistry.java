// Stand-in for IC2's brewing: the effects of each ingredient item.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IPotionBrewRegistry;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public class PotionBrewRegistry extends ReloadableRegistry<IPotionBrewRegistry> implements IPotionBrewRegistry {
    private final Map<Item, List<MobEffect>> brews = table("brew");

    @Override
    public void registerBrew(Item ingredient, MobEffect... effects) {
        brews.put(Objects.requireNonNull(ingredient, "no item"), List.of(effects));
    }

    @Override
    public void removeBrew(Item ingredient) {
        brews.remove(ingredient);
    }
}
