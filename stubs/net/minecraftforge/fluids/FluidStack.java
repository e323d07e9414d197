// Stand-in for Forge's FluidStack: a fluid, an amount in millibuckets and an optional tag.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0);

    private final Fluid fluid;
    private int amount;
    private final CompoundTag tag;

    public FluidStack(Fluid fluid, int amount, CompoundTag tag) {
        this.fluid = fluid;
        this.amount = amount;
        this.tag = tag;
    }

    public FluidStack(Fluid fluid, int amount) {
        this(fluid, amount, null);
    }

    public boolean isEmpty() {
        return this == EMPTY || fluid == null || amount <= 0;
    }

    public Fluid getFluid() {
        // Gives the held fluid, or null, even when empty; Forge gives the empty fluid then.
        return fluid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : amount + "mB " + fluid + (tag == null ? "" : tag);
    }
}
