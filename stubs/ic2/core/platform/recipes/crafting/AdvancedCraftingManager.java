// Stand-in for IC2's crafting manager: builds the crafting table recipes it hands to the game, and keeps
// smelting (a table a smelting type), stonecutter and smithing recipes by id.
package ic2.core.platform.recipes.crafting;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.registries.IAdvancedCraftingManager;
import ic2.core.platform.recipes.misc.ReloadableRegistry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AdvancedCraftingManager extends ReloadableRegistry<IAdvancedCraftingManager>
        implements IAdvancedCraftingManager {
    private record Smelting(Object input, ItemStack output, float xp, float time) {}

    private record Stonecutting(Object input, ItemStack output) {}

    private record Smithing(Object base, Object addition, ItemStack output) {}

    /** The crafting table recipes, which the game's recipe manager finds by id. */
    public final Map<ResourceLocation, RecipeIC2Base> recipes = table("crafting");
    private final Map<SmeltingType, Map<ResourceLocation, Smelting>> smelting = new EnumMap<>(SmeltingType.class);
    private final Map<ResourceLocation, Stonecutting> stonecutting = table("stonecutter");
    private final Map<ResourceLocation, Smithing> smithing = table("smithing");

    public AdvancedCraftingManager() {
        for (SmeltingType type : SmeltingType.values()) smelting.put(type, table(type.name().toLowerCase()));
    }

    @Override
    public void addShapedRecipe(ResourceLocation id, ItemStack output, Object... pattern) {
        List<String> rows = new ArrayList<>();
        int i = 0;
        while (i < pattern.length && pattern[i] instanceof String row) {
            rows.add(row);
            i++;
        }
        Map<Character, IInput> keys = new HashMap<>();
        for (; i + 1 < pattern.length; i += 2) keys.put((Character) pattern[i], (IInput) pattern[i + 1]);
        int width = rows.stream().mapToInt(String::length).max().orElse(0);
        IInput[] inputs = new IInput[width * rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            String row = rows.get(r);
            for (int c = 0; c < row.length(); c++) {
                char key = row.charAt(c);
                if (key == ' ') continue;
                if (!keys.containsKey(key)) throw new IllegalArgumentException("no input for key '" + key + "' in " + id);
                inputs[r * width + c] = keys.get(key);
            }
        }
        recipes.put(id, new ShapedIC2Recipe(id, item(output), inputs, width, rows.size()));
    }

    @Override
    public void addShapelessRecipe(ResourceLocation id, ItemStack output, Object... inputs) {
        List<IInput> list = new ArrayList<>();
        for (Object input : inputs) list.add((IInput) input);
        recipes.put(id, new ShapelessIC2Recipe(id, item(output), list));
    }

    @Override
    public void removeCraftingRecipe(ResourceLocation id) {
        recipes.remove(id);
    }

    @Override
    public void addSmeltingRecipe(ResourceLocation id, ItemStack output, Object input, float xp, float time,
                                  SmeltingType... types) {
        for (SmeltingType type : types) smelting.get(type).put(id, new Smelting(input, item(output), xp, time));
    }

    @Override
    public void addSmeltingRecipe(ResourceLocation id, ItemStack output, Object input, float xp, SmeltingType... types) {
        for (SmeltingType type : types) addSmeltingRecipe(id, output, input, xp, type.defaultTime, type);
    }

    @Override
    public void addSmeltingRecipe(ResourceLocation id, ItemStack output, Object input, SmeltingType... types) {
        addSmeltingRecipe(id, output, input, 0F, types);
    }

    @Override
    public void removeSmeltingRecipe(ResourceLocation id, SmeltingType... types) {
        for (SmeltingType type : types) smelting.get(type).remove(id);
    }

    @Override
    public void addStoneCutterRecipe(ResourceLocation id, ItemStack output, Object input) {
        stonecutting.put(id, new Stonecutting(input, item(output)));
    }

    @Override
    public void removeStoneCutterRecipe(ResourceLocation id) {
        stonecutting.remove(id);
    }

    @Override
    public void addSmithingRecipe(ResourceLocation id, Object base, Object addition, ItemStack output) {
        smithing.put(id, new Smithing(base, addition, item(output)));
    }

    @Override
    public void removeSmithingRecipe(ResourceLocation id) {
        smithing.remove(id);
    }
}
