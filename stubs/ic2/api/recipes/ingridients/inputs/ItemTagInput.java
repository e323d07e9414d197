// Stand-in for IC2's input of a count of any item the tag holds.
package ic2.api.recipes.ingridients.inputs;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public record ItemTagInput(TagKey<Item> tag, int count) implements IInput {
    @Override
    public boolean matches(ItemStack stack) {
        return !stack.m_41619_() && ForgeRegistries.ITEMS.getTag(tag).contains(stack.m_41720_());
    }

    @Override
    public int getInputSize() {
        return count;
    }

    @Override
    public List<ItemStack> getComponents() {
        return ForgeRegistries.ITEMS.getTag(tag).stream().map(item -> new ItemStack(item, count)).toList();
    }

    @Override
    public String toString() {
        return count + "x " + tag;
    }
}
