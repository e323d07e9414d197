// Stand-in for KubeJS's fluid reading: a fluid id, a bucket of it unless a Forge stack gives the amount.
package dev.latvian.mods.kubejs.fluid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public final class FluidStackJS {
    private final Fluid fluid;
    private final long amount;

    private FluidStackJS(Fluid fluid, long amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    /** An unknown or unreadable id gives no fluid. */
    public static FluidStackJS of(Object o) {
        if (o instanceof Fluid fluid) return new FluidStackJS(fluid, 1000);
        ResourceLocation id = ResourceLocation.m_135820_(String.valueOf(o).trim());
        return new FluidStackJS(id == null ? null : ForgeRegistries.FLUIDS.getValue(id), 1000);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public long getAmount() {
        return amount;
    }

    public CompoundTag getNbt() {
        return null;
    }
}
