// Stand-in for IC2's liquid fuels by fluid.
package ic2.core.platform.recipes.misc;

import ic2.api.recipes.registries.IFluidFuelRegistry;

import java.util.Map;
import java.util.Objects;

import net.minecraft.world.level.material.Fluid;

public class FluidFuelRegistry extends ReloadableRegistry<IFluidFuelRegistry> implements IFluidFuelRegistry {
    private record Fuel(int ticksPerBucket, int euPerTick) {}

    private final Map<Fluid, Fuel> fuels = table("fuel");

    @Override
    public void addFuel(Fluid fluid, int ticksPerBucket, int euPerTick) {
        fuels.put(Objects.requireNonNull(fluid, "no fluid"), new Fuel(ticksPerBucket, euPerTick));
    }

    @Override
    public void removeFuel(Fluid fluid) {
        fuels.remove(fluid);
    }
}
