// Stand-in for JEI's error from a recipe transfer.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError {}
