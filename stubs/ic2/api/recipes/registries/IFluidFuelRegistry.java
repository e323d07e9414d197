// Stand-in for IC2's liquid fuels.
package ic2.api.recipes.registries;

import net.minecraft.world.level.material.Fluid;

public interface IFluidFuelRegistry extends IListenableRegistry<IFluidFuelRegistry> {
    void addFuel(Fluid fluid, int ticksPerBucket, int euPerTick);

    void removeFuel(Fluid fluid);
}
