// Stand-in for IC2's brewing: the effects each ingredient gives.
package ic2.api.recipes.registries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public interface IPotionBrewRegistry extends IListenableRegistry<IPotionBrewRegistry> {
    void registerBrew(Item ingredient, MobEffect... effects);

    void removeBrew(Item ingredient);
}
