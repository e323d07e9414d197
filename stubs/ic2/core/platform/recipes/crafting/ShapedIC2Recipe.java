// Stand-in for IC2's shaped recipe: width x height inputs in row order, null for an empty cell.
package ic2.core.platform.recipes.crafting;

import ic2.api.recipes.ingridients.inputs.IInput;

import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapedIC2Recipe extends RecipeIC2Base {
    public final IInput[] inputs;
    public final int width;
    public final int height;

    public ShapedIC2Recipe(ResourceLocation id, ItemStack result, IInput[] inputs, int width, int height) {
        super(id, result);
        this.inputs = inputs;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "shaped " + width + "x" + height + " " + Arrays.toString(inputs) + " => " + m_8043_();
    }
}
