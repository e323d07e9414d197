// Stand-in for Minecraft's crafting table menu: slot 0 the result, 1 to 9 the 3x3 grid, 10 to 45 the inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(Inventory inventory) {
        slots.add(new Slot(new SimpleContainer(1), 0));
        SimpleContainer grid = new SimpleContainer(9);
        for (int i = 0; i < 9; i++) slots.add(new Slot(grid, i));
        for (int i = 0; i < 36; i++) slots.add(new Slot(inventory, i));
    }
}
