// Stand-in for IC2's shapeless recipe.
package ic2.core.platform.recipes.crafting;

import ic2.api.recipes.ingridients.inputs.IInput;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapelessIC2Recipe extends RecipeIC2Base {
    public final List<IInput> inputs;

    public ShapelessIC2Recipe(ResourceLocation id, ItemStack result, List<IInput> inputs) {
        super(id, result);
        this.inputs = inputs;
    }

    @Override
    public String toString() {
        return "shapeless " + inputs + " => " + m_8043_();
    }
}
