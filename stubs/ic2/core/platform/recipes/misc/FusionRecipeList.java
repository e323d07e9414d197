// Stand-in for IC2's fusion reactor fuels by item.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IFusionRecipeList;

import java.util.Map;
import java.util.Objects;

import net.minecraft.world.item.Item;

public class FusionRecipeList extends ReloadableRegistry<IFusionRecipeList> implements IFusionRecipeList {
    private record Fuel(int fuelValue, float productionRate, boolean consumed) {}

    private final Map<Item, Fuel> fuels = table("fuel");

    @Override
    public void addFuel(Item item, int fuelValue, float productionRate, boolean consumed) {
        fuels.put(Objects.requireNonNull(item, "no item"), new Fuel(fuelValue, productionRate, consumed));
    }

    @Override
    public void removeFuel(Item item) {
        fuels.remove(item);
    }
}
