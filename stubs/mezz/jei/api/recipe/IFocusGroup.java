// Stand-in for JEI's focus group: what the player looks recipes up by.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
