/*
 * Drives JEI's crafting extension and transfer handler, as registered in boot(), against IC2
 * crafting recipes defined by server scripts. Each test runs a script through Scripts.run, then
 * lays a recipe out with Start.layout and presses "+" with Start.clickPlus. It compares JEI input
 * positions 0-8, counted row by row, either with the slots an error highlights or with the items
 * the server put into the menu's grid. Other tests send FillCraftingGridPacket directly over
 * IC2Net.CHANNEL, or wrap a stub JEI handler, and check what is left untouched.
 */
package com.garrobex.kubejsic2classic;

import static com.garrobex.kubejsic2classic.Scripts.id;
import static com.garrobex.kubejsic2classic.Scripts.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garrobex.kubejsic2classic.jei.IC2CraftingTransferHandler;
import com.garrobex.kubejsic2classic.net.FillCraftingGridPacket;
import com.garrobex.kubejsic2classic.net.IC2Net;
import com.garrobex.kubejsic2classic.recipe.IC2Conversions;

import example.Start;

import ic2.core.platform.recipes.crafting.RecipeIC2Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.RecipeLayout;
import mezz.jei.library.RecipeTransferHandlerHelper;
import mezz.jei.library.RecipeTransferHandlerHelper.TransferError;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;

/** JEI's layout of IC2 crafting recipes, its "+" check, and the server filling the grid through the channel. */
class JeiGridTest {
    private static RecipeIC2Base recipe(String id) {
        return Start.CRAFTING.recipes.get(id(id));
    }

    /**
     * Positions of the input views that hold any item; a 2x2 recipe placed at the top left with a
     * blank lower-right cell gives 0, 1 and 3.
     */
    private static List<Integer> filledSlots(RecipeLayout layout) {
        List<IRecipeSlotView> views = layout.getSlotViews(RecipeIngredientRole.INPUT);
        return IntStream.range(0, views.size()).filter(i -> !((RecipeLayout.Slot) views.get(i)).items().isEmpty()).boxed().toList();
    }


    /**
     * String form of menu slots 1 to 9, so list index 0 is grid position 0; an empty stack prints
     * as "empty".
     */
    private static List<String> grid(Player player) {
        return IntStream.rangeClosed(1, 9).mapToObj(g -> player.f_36096_.m_38853_(g).m_7993_().toString()).toList();
    }

    private static List<ItemStack> inventory(Player player) {
        return player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).toList();
    }

    /** JEI's "+" on the recipe: null when the transfer went through, else the slots the error highlights. */
    private static List<Integer> plus(ServerPlayer player, String id) {
        RecipeLayout layout = Start.layout(recipe(id));
        IRecipeTransferError error = Start.clickPlus(player, recipe(id), layout);
        // Any error is cast to TransferError. indexOf maps each highlighted view back to its input
        // position, so the result uses the same numbering as filledSlots.
        return error == null ? null : ((TransferError) error).highlighted().stream()
                .map(layout.getSlotViews(RecipeIngredientRole.INPUT)::indexOf).toList();
    }

    @Test
    void extensionsLayShapedAndShapelessRecipesOnJeisGrid() throws Exception {
        run("""
            e.crafting.shaped('kubejs:frame', '2x minecraft:iron_ore', ['II', 'S '], { I: '#forge:ingots', S: 'minecraft:stick' })
            e.crafting.shapeless('kubejs:mix', 'minecraft:diamond', '2x minecraft:coal', 'minecraft:sand', 'minecraft:dirt')""");
        RecipeLayout shaped = Start.layout(recipe("kubejs:frame"));
        assertEquals(List.of(0, 1, 3), filledSlots(shaped));
        // Slot 1 lists every item of #forge:ingots, one of each, in the order boot() tagged them.
        assertEquals("[1x minecraft:iron_ingot, 1x minecraft:gold_ingot, 1x minecraft:copper_ingot]",
                ((RecipeLayout.Slot) shaped.getSlotViews(RecipeIngredientRole.INPUT).get(1)).items().toString());
        assertEquals("[2x minecraft:iron_ore]", ((RecipeLayout.Slot) shaped.getSlotViews(RecipeIngredientRole.OUTPUT).get(0)).items().toString());
        RecipeLayout shapeless = Start.layout(recipe("kubejs:mix"));
        // Three shapeless ingredients fill the same positions 0, 1 and 3, and the slot keeps the
        // 2x count of coal.
        assertEquals(List.of(0, 1, 3), filledSlots(shapeless));
        assertEquals("[2x minecraft:coal]", ((RecipeLayout.Slot) shapeless.getSlotViews(RecipeIngredientRole.INPUT).get(0)).items().toString());
    }

    @Test
    void plusCheckHighlightsTheSlotsJeiShowsForEveryShape() throws Exception {
        // Expected positions per pattern. A single cell goes to the centre, 4. A one-wide column
        // sits in the middle column and a one-high row in the middle row, while ['AAA', 'AAA']
        // takes the bottom two rows.
        Map<String, List<Integer>> shapes = Map.of("['A']", List.of(4), "['A', 'A']", List.of(1, 4), "['A', 'A', 'A']", List.of(1, 4, 7),
                "['AA']", List.of(3, 4), "['AAA']", List.of(3, 4, 5), "['AA', 'AA', 'AA']", List.of(0, 1, 3, 4, 6, 7),
                "['AAA', 'AAA']", List.of(3, 4, 5, 6, 7, 8), "['AAA', 'A A', 'AAA']", List.of(0, 1, 2, 3, 5, 6, 7, 8));
        StringBuilder script = new StringBuilder();
        // Each id is built from its expected slots with non-word characters stripped, so [1, 4]
        // gives kubejs:s14.
        shapes.forEach((pattern, slots) -> script.append("e.crafting.shaped('kubejs:s").append(slots.toString().replaceAll("\\W", ""))
                .append("', 'minecraft:stone', ").append(pattern).append(", { A: 'minecraft:coal' })\n"));
        for (int n = 1; n <= 9; n++) script.append("e.crafting.shapeless('kubejs:n").append(n).append("', 'minecraft:stone', Array(").append(n).append(").fill('minecraft:coal'))\n");
        run(script.toString());
        // With an empty inventory every "+" fails, so the highlighted positions must equal the
        // filled ones.
        ServerPlayer player = Start.player(List.of());
        shapes.forEach((pattern, slots) -> {
            String id = "kubejs:s" + slots.toString().replaceAll("\\W", "");
            assertEquals(slots, filledSlots(Start.layout(recipe(id))), pattern);
            assertEquals(slots, plus(player, id), pattern);
        });
        // Shapeless placement for one to five ingredients; from six on they fill positions 0 to
        // n-1, so 7 gives 0 to 6.
        List<List<Integer>> shapeless = List.of(List.of(4), List.of(0, 1), List.of(0, 1, 3), List.of(0, 1, 3, 4), List.of(0, 1, 2, 3, 4));
        for (int n = 1; n <= 9; n++) {
            List<Integer> expected = n <= 5 ? shapeless.get(n - 1) : IntStream.range(0, n).boxed().toList();
            assertEquals(expected, filledSlots(Start.layout(recipe("kubejs:n" + n))));
            assertEquals(expected, plus(player, "kubejs:n" + n));
        }
    }

    @Test
    void plusWithTooFewItemsHighlightsOnlyWhatIsMissingAndMovesNothing() throws Exception {
        run("e.crafting.shapeless('kubejs:pool', 'minecraft:stone', 'minecraft:coal', '#forge:ingots', 'minecraft:coal', '2x #forge:ingots')");
        ServerPlayer player = Start.player(List.of("minecraft:coal", "minecraft:iron_ingot", "minecraft:gold_ingot"));
        // The four ingredients lie at 0, 1, 3 and 4. The single coal covers 0 and the iron ingot
        // covers 1, so the second coal at 3 is missing, and the lone gold ingot cannot meet the 2x
        // ingot at 4.
        assertEquals(List.of(3, 4), plus(player, "kubejs:pool"));
        // A failed check leaves the inventory and the grid exactly as they were.
        assertEquals("[1x minecraft:coal, 1x minecraft:iron_ingot, 1x minecraft:gold_ingot]", inventory(player).toString());
        assertEquals(List.of("empty"), grid(player).stream().distinct().toList());
    }

    @Test
    void plusFillsTheGridOnTheServerCountingWhatTheGridHeld() throws Exception {
        run("""
            e.crafting.shaped('kubejs:frame', 'minecraft:iron_ore', [' I', 'SI'], { I: '#forge:ingots/iron', S: 'minecraft:stick' })
            e.crafting.shapeless('kubejs:mix', 'minecraft:diamond', '2x minecraft:coal', 'minecraft:iron_ingot')""");
        ServerPlayer player = Start.player(List.of("minecraft:iron_ingot", "5x minecraft:coal", "minecraft:stick"));
        // Puts an iron ingot in grid slot 9 first, so the frame's two iron ingots can only be met
        // by counting what the grid already holds.
        player.f_36096_.m_38853_(9).f_40218_.m_6836_(8, IC2Conversions.toItemStack("minecraft:iron_ingot"));
        assertNull(plus(player, "kubejs:frame"));
        // ' I' over 'SI' lands at positions 1, 3 and 4, and the ingot from slot 9 has moved into
        // the pattern.
        assertEquals(List.of("empty", "1x minecraft:iron_ingot", "empty", "1x minecraft:stick", "1x minecraft:iron_ingot",
                "empty", "empty", "empty", "empty"), grid(player));
        assertEquals("[5x minecraft:coal]", inventory(player).toString());
        // What the grid held goes back to the inventory. Mix takes one of the two ingots again,
        // leaving 1 iron ingot, 5 - 2 = 3 coal and the stick.
        assertNull(plus(player, "kubejs:mix"));
        assertEquals(List.of("2x minecraft:coal", "1x minecraft:iron_ingot", "empty"), grid(player).subList(0, 3));
        assertEquals("[1x minecraft:iron_ingot, 3x minecraft:coal, 1x minecraft:stick]", inventory(player).toString());
    }

    @Test
    void serverTakesOnlyStacksOfTheFirstMatchCappedAt64() throws Exception {
        run("""
            e.crafting.shapeless('kubejs:ingots', 'minecraft:stone', '2x #forge:ingots')
            e.crafting.shapeless('kubejs:lots', 'minecraft:stone', '100x minecraft:coal')""");
        ServerPlayer player = Start.player(List.of("minecraft:iron_ingot", "minecraft:gold_ingot", "128x minecraft:coal"));
        // 2x #forge:ingots needs two of one item in one slot, but the player holds one iron and
        // one gold, so the single centre position 4 is highlighted.
        assertEquals(List.of(4), plus(player, "kubejs:ingots"));
        // Sending the packet without the check still fills the grid, but only with the stack of
        // the first matching item, iron, never mixing in the gold.
        IC2Net.CHANNEL.sendToServer(new FillCraftingGridPacket(id("kubejs:ingots"), false));
        assertEquals("1x minecraft:iron_ingot", grid(player).get(0));
        // 128 coal covers 100x, yet the grid slot takes only 64; the other 64 stay in the
        // inventory, along with the ingot returned from the grid.
        assertNull(plus(player, "kubejs:lots"));
        assertEquals("64x minecraft:coal", grid(player).get(0));
        assertEquals("[1x minecraft:iron_ingot, 1x minecraft:gold_ingot, 64x minecraft:coal]", inventory(player).toString());
    }

    @Test
    void packetForAnUnknownOrOtherRecipeOrAnotherMenuDoesNothing() throws Exception {
        run("e.crafting.shapeless('kubejs:ic2', 'minecraft:stone', 'minecraft:coal')");
        CraftingRecipe vanilla = new CraftingRecipe() {
            public ResourceLocation m_6423_() { return id("minecraft:vanilla"); }
            public ItemStack m_8043_() { return IC2Conversions.toItemStack("minecraft:stone"); }
        };
        // This player's server knows only the anonymous vanilla recipe, while kubejs:ic2 lives in
        // Start.CRAFTING.
        ServerPlayer player = new ServerPlayer(new MinecraftServer(new RecipeManager(Map.of(vanilla.m_6423_(), vanilla))));
        player.m_150109_().m_150079_(IC2Conversions.toItemStack("minecraft:coal"));
        player.f_36096_ = new CraftingMenu(player.m_150109_());
        // The dirt at grid position 4 shows whether a packet touched the grid.
        player.f_36096_.m_38853_(1).f_40218_.m_6836_(4, IC2Conversions.toItemStack("minecraft:dirt"));
        IC2Net.CHANNEL.connect(player);
        for (String recipe : List.of("kubejs:unknown", "minecraft:vanilla")) {
            IC2Net.CHANNEL.sendToServer(new FillCraftingGridPacket(id(recipe), false));
            assertEquals("1x minecraft:dirt", grid(player).get(4));
        }
        ServerPlayer other = Start.player(List.of("minecraft:coal"));
        // A menu that is not a CraftingMenu; the packet for a real IC2 recipe must leave this
        // player's coal where it is.
        other.f_36096_ = new AbstractContainerMenu() {};
        IC2Net.CHANNEL.sendToServer(new FillCraftingGridPacket(id("kubejs:ic2"), false));
        assertEquals("[1x minecraft:coal]", inventory(other).toString());
    }

    @Test
    void recipeThatIsNotIC2sGoesToJeisOwnHandlerUnchanged() {
        List<Object> seen = new ArrayList<>();
        // A distinct error object, so assertSame proves the wrapper returns the stub's own answer.
        IRecipeTransferError answer = new RecipeTransferHandlerHelper().createUserErrorWithTooltip(null);
        IRecipeTransferHandler<CraftingMenu, CraftingRecipe> jei = new IRecipeTransferHandler<>() {
            public Class<? extends CraftingMenu> getContainerClass() { return CraftingMenu.class; }
            public Optional<MenuType<CraftingMenu>> getMenuType() { return Optional.empty(); }
            public RecipeType<CraftingRecipe> getRecipeType() { return null; }
            public IRecipeTransferError transferRecipe(CraftingMenu menu, CraftingRecipe recipe, IRecipeSlotsView slots,
                                                       Player player, boolean max, boolean doTransfer) {
                seen.addAll(List.of(menu, recipe, slots, player, max, doTransfer));
                return answer;
            }
        };
        ServerPlayer player = Start.player(List.of());
        CraftingRecipe vanilla = new CraftingRecipe() {
            public ResourceLocation m_6423_() { return id("minecraft:vanilla"); }
            public ItemStack m_8043_() { return ItemStack.f_41583_; }
        };
        RecipeLayout slots = new RecipeLayout();
        CraftingMenu menu = (CraftingMenu) player.f_36096_;
        // IC2CraftingTransferHandler hands this recipe to the stub with every argument unchanged,
        // including max true and doTransfer false.
        assertSame(answer, new IC2CraftingTransferHandler(jei, null).transferRecipe(menu, vanilla, slots, player, true, false));
        assertEquals(List.of(menu, vanilla, slots, player, true, false), seen);
    }
}
