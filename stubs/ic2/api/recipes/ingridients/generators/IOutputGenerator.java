// Stand-in for IC2's output generator: makes the stack a recipe puts out.
package ic2.api.recipes.ingridients.generators;

import net.minecraft.world.item.ItemStack;

public interface IOutputGenerator {
    ItemStack getItem();
}
