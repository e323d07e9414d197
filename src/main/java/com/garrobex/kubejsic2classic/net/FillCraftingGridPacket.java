/*
 * Handles a client request to lay out an IC2 shaped or shapeless crafting recipe in the server
 * player's open crafting grid. The recipe id and a flag travel through encode and decode. handle
 * resolves the recipe and maps its inputs onto the nine grid slots. It then empties the grid into
 * the player's inventory and pulls each slot's ingredient back out through pullMatching.
 */
package com.garrobex.kubejsic2classic.net;

import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.core.platform.recipes.crafting.RecipeIC2Base;
import ic2.core.platform.recipes.crafting.ShapedIC2Recipe;
import ic2.core.platform.recipes.crafting.ShapelessIC2Recipe;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.network.NetworkEvent;

/** Asks the server to fill the open crafting grid from the player's inventory for an IC2 recipe. */
public final class FillCraftingGridPacket {

    /**
     * Id of the recipe to lay out; handle drops the request unless it resolves to an IC2 shaped or
     * shapeless recipe.
     */
    private final ResourceLocation recipeId;
    private final boolean maxTransfer;

    public FillCraftingGridPacket(ResourceLocation recipeId, boolean maxTransfer) {
        this.recipeId = recipeId;
        this.maxTransfer = maxTransfer;
    }

    /**
     * The write order must match decode: id first, then the flag.
     */
    public static void encode(FillCraftingGridPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.recipeId);
        buf.writeBoolean(msg.maxTransfer);
    }

    public static FillCraftingGridPacket decode(FriendlyByteBuf buf) {
        return new FillCraftingGridPacket(buf.m_130281_(), buf.readBoolean());
    }

    /**
     * Returns silently, with nothing moved, when there is no sending player, the open menu is not
     * a CraftingMenu, or the id does not resolve to an IC2 shaped or shapeless recipe.
     */
    public static void handle(FillCraftingGridPacket msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // Menu and inventory changes are deferred through enqueueWork; the packet is marked
        // handled at the end of handle, without waiting for that work.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            AbstractContainerMenu menu = player.f_36096_;
            if (!(menu instanceof CraftingMenu)) return;

            Recipe<?> recipe = player.f_8924_.m_129894_().m_44043_(msg.recipeId).orElse(null);
            if (!(recipe instanceof RecipeIC2Base)) return;

            // Grid slots 0 to 8 in row-major order; a null entry leaves that slot empty.
            IInput[] required = new IInput[9];
            if (recipe instanceof ShapedIC2Recipe shaped) {
                for (int r = 0; r < shaped.height && r < 3; r++) {
                    for (int c = 0; c < shaped.width && c < 3; c++) {
                        // The recipe's inputs are packed at its own width, so for a 2-wide recipe,
                        // row 1 column 0 reads input 1*2+0 = 2 and lands in grid slot 1*3+0 = 3.
                        required[r * 3 + c] = shaped.inputs[r * shaped.width + c];
                    }
                }
            } else if (recipe instanceof ShapelessIC2Recipe shapeless) {
                // Shapeless inputs fill slots 0, 1, 2 and so on in list order; anything past the
                // ninth input is dropped.
                int g = 0;
                for (IInput in : shapeless.inputs) {
                    if (g >= 9) break;
                    required[g++] = in;
                }
            } else {
                return;
            }

            Inventory inv = player.m_150109_();
            // The container behind menu slot 1 is used as the 3x3 grid. Emptying it first lets
            // items already in the grid be counted again as ingredients.
            Container grid = menu.m_38853_(1).f_40218_;

            // Clear the grid back into the player inventory first.
            for (int g = 0; g < 9; g++) {
                ItemStack existing = grid.m_8020_(g);
                if (!existing.m_41619_()) {
                    grid.m_6836_(g, ItemStack.f_41583_);
                    inv.m_150079_(existing);
                }
            }

            // Pull each ingredient's required amount from the inventory into its grid slot.
            for (int g = 0; g < 9; g++) {
                IInput in = required[g];
                if (in == null) continue;
                // Capped at 64 per slot. A slot short of matching items gets a partial stack, and
                // one with no match stays empty.
                int need = Math.min(in.getInputSize(), 64);
                ItemStack pulled = pullMatching(inv, in, need);
                if (!pulled.m_41619_()) {
                    grid.m_6836_(g, pulled);
                }
            }

            // These two calls run only after all nine slots are set, so they see the finished
            // grid.
            menu.m_6199_(grid);
            menu.m_38946_();
        });
        ctx.setPacketHandled(true);
    }

    /**
     * Walks the inventory's f_35974_ list in order until need reaches 0. The first matching stack
     * seeds a zero-count result, and later matches add to it only if ItemStack.m_150942_ accepts
     * them against that result.
     */
    private static ItemStack pullMatching(Inventory inv, IInput in, int need) {
        ItemStack result = ItemStack.f_41583_;
        for (int i = 0; i < inv.f_35974_.size() && need > 0; i++) {
            ItemStack stack = inv.f_35974_.get(i);
            if (stack.m_41619_() || !in.matches(stack)) continue;

            if (result.m_41619_()) {
                result = stack.m_41777_();
                result.m_41764_(0);
            } else if (!ItemStack.m_150942_(result, stack)) {
                continue;
            }

            // Example: need 5 with matching stacks of 3 and 4 takes 3, then 2, leaving 2 in the
            // second stack and ending the loop.
            int take = Math.min(stack.m_41613_(), need);
            result.m_41769_(take);
            stack.m_41774_(take);
            need -= take;
        }
        return result;
    }
}
