/*
 * Builds refining recipes for an IRefiningRecipeList through a fluent Builder. add() reads an
 * optional id from its first argument and returns a Builder; the Builder's setters convert fluids,
 * a catalyst and outputs, and build() passes them to the private record(). record() checks the
 * recipe, picks or generates an id, and wraps the outputs in a SimpleFluidOutput. It then hands
 * addOp a lambda that removes any recipe under that id before adding the new one. remove() hands
 * removeOp a removal by id.
 */
package com.garrobex.kubejsic2classic.recipe.special;

import com.garrobex.kubejsic2classic.recipe.IC2Conversions;
import com.garrobex.kubejsic2classic.recipe.RecordingWrapper;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;
import ic2.api.recipes.ingridients.generators.ItemWithNBTGenerator;
import ic2.api.recipes.ingridients.inputs.EmptyInput;
import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.recipes.SimpleFluidOutput;
import ic2.api.recipes.registries.IRefiningRecipeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class RefiningWrapper extends RecordingWrapper<IRefiningRecipeList> {

    /**
     * Counts generated base ids across every Builder from this wrapper, so autoId can add a suffix
     * on repeats.
     */
    private final Map<String, Integer> idCounter = new HashMap<>();

    public RefiningWrapper() {
        super("refining");
    }

    public Builder add(Object... args) {
        // Only the first argument is inspected; other arguments are ignored, and a first argument
        // that doesn't look like an id leaves id null, so record() generates one.
        ResourceLocation id = (args.length >= 1 && IC2Conversions.looksLikeId(args[0]))
                ? IC2Conversions.parseId(args[0]) : null;
        return new Builder(this, id);
    }

    public void remove(Object id) {
        ResourceLocation rl = IC2Conversions.parseId(id);
        removeOp(list -> list.removeRecipe(rl, false));
    }

    private void record(ResourceLocation id, FluidStack first, FluidStack second,
                        IInput catalyst, List<IOutputGenerator> itemOut, List<FluidStack> fluidOut) {
        // A Builder that never calls firstFluid still holds FluidStack.EMPTY and fails here.
        if (first == null || first.isEmpty()) {
            throw new IllegalArgumentException("[refining] a recipe needs a firstFluid");
        }
        // Either kind of output suffices; e.g. one itemOutput with no fluidOutput passes.
        if (fluidOut.isEmpty() && itemOut.isEmpty()) {
            throw new IllegalArgumentException("[refining] a recipe needs at least one output");
        }

        final ResourceLocation rl = id != null ? id : autoId(first, fluidOut);
        // Copying here means later calls on the same Builder can't change a recipe already handed
        // to addOp.
        final SimpleFluidOutput output = new SimpleFluidOutput(new ArrayList<>(itemOut), new ArrayList<>(fluidOut));
        addOp(list -> {
            list.removeRecipe(rl, false);
            list.addRecipe(rl, first, second, catalyst, output);
        });
    }

    private ResourceLocation autoId(FluidStack first, List<FluidStack> fluidOut) {
        String in  = IC2Conversions.fluidId(first.getFluid()).m_135815_();
        // With only item outputs the name falls back to product, e.g. refining/product_from_
        // followed by the input fluid's name.
        String out = fluidOut.isEmpty() ? "product"
                : IC2Conversions.fluidId(fluidOut.get(0).getFluid()).m_135815_();
        String base = ("refining/" + out + "_from_" + in).toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
        int n = idCounter.merge(base, 1, Integer::sum);
        // The first use of a base has no suffix; the second gets _1 and the third _2.
        return new ResourceLocation(IC2Conversions.NAMESPACE, n == 1 ? base : base + "_" + (n - 1));
    }

    /**
     * Collects one recipe. An unset second fluid and catalyst stay empty. Each build() records a
     * further op using copies of the lists as they stand.
     */
    public static class Builder {
        private final RefiningWrapper owner;
        private final ResourceLocation id;

        private FluidStack first  = FluidStack.EMPTY;
        private FluidStack second = FluidStack.EMPTY;
        private IInput catalyst   = EmptyInput.INSTANCE;
        private final List<IOutputGenerator> itemOut = new ArrayList<>();
        private final List<FluidStack> fluidOut = new ArrayList<>();

        private Builder(RefiningWrapper owner, ResourceLocation id) {
            this.owner = owner;
            this.id = id;
        }

        public Builder firstFluid(Object fluid) {
            this.first = IC2Conversions.toFluidStack(fluid);
            return this;
        }

        public Builder firstFluid(Object fluid, int amount) {
            this.first = IC2Conversions.toFluidStack(fluid);
            // The amount is set on the converted stack afterwards, overriding whatever amount the
            // conversion produced.
            this.first.setAmount(amount);
            return this;
        }

        public Builder secondFluid(Object fluid) {
            this.second = IC2Conversions.toFluidStack(fluid);
            return this;
        }

        public Builder secondFluid(Object fluid, int amount) {
            this.second = IC2Conversions.toFluidStack(fluid);
            this.second.setAmount(amount);
            return this;
        }

        public Builder catalyst(Object input) {
            this.catalyst = IC2Conversions.toInput(input);
            return this;
        }

        public Builder fluidOutput(Object fluid) {
            // Outputs keep the order of the calls.
            this.fluidOut.add(IC2Conversions.toFluidStack(fluid));
            return this;
        }

        public Builder fluidOutput(Object fluid, int amount) {
            FluidStack fs = IC2Conversions.toFluidStack(fluid);
            fs.setAmount(amount);
            this.fluidOut.add(fs);
            return this;
        }

        public Builder itemOutput(Object item) {
            ItemStack stack = IC2Conversions.toItemStack(item);
            this.itemOut.add(new ItemWithNBTGenerator(stack, stack.m_41613_()));
            return this;
        }

        /**
         * Validation errors from record() surface here at build time, not when the setters run.
         */
        public void build() {
            owner.record(id, first, second, catalyst, itemOut, fluidOut);
        }
    }
}
