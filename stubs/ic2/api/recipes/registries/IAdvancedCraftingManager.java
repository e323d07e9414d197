// Stand-in for IC2's crafting manager: shaped, shapeless, smelting, stonecutter and smithing recipes by id.
package ic2.api.recipes.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IAdvancedCraftingManager extends IListenableRegistry<IAdvancedCraftingManager> {
    enum SmeltingType {
        FURNACE(200), SMOKER(100), BLASTFURNACE(100), CAMPFIRE(600);

        public final int defaultTime;

        SmeltingType(int defaultTime) {
            this.defaultTime = defaultTime;
        }
    }

    /** The pattern rows, then pairs of a key char and its input. */
    void addShapedRecipe(ResourceLocation id, ItemStack output, Object... pattern);

    void addShapelessRecipe(ResourceLocation id, ItemStack output, Object... inputs);

    void removeCraftingRecipe(ResourceLocation id);

    void addSmeltingRecipe(ResourceLocation id, ItemStack output, Object input, float xp, float time, SmeltingType... types);

    void addSmeltingRecipe(ResourceLocation id, ItemStack output, Object input, float xp, SmeltingType... types);

    void addSmeltingRecipe(ResourceLocation id, ItemStack output, Object input, SmeltingType... types);

    void removeSmeltingRecipe(ResourceLocation id, SmeltingType... types);

    void addStoneCutterRecipe(ResourceLocation id, ItemStack output, Object input);

    void removeStoneCutterRecipe(ResourceLocation id);

    void addSmithingRecipe(ResourceLocation id, Object base, Object addition, ItemStack output);

    void removeSmithingRecipe(ResourceLocation id);
}
