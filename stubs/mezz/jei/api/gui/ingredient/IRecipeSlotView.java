// Stand-in for JEI's view of one recipe slot.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {}
