// Stand-in for IC2's fusion reactor fuels.
package ic2.api.recipes.registries;

import net.minecraft.world.item.Item;

public interface IFusionRecipeList extends IListenableRegistry<IFusionRecipeList> {
    void addFuel(Item item, int fuelValue, float productionRate, boolean consumed);

    void removeFuel(Item item);
}
