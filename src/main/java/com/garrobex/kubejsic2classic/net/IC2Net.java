/*
 * Sets up one Forge SimpleChannel and registers FillCraftingGridPacket on it as message id 0, with
 * its encode, decode and handle methods.
 */
package com.garrobex.kubejsic2classic.net;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Network channel with one packet: the client asks the server to fill an
 * open crafting grid from the player's inventory.
 */
public final class IC2Net {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both accept checks compare against PROTOCOL_VERSION, so the connection accepts a remote side
     * only if it reports the same version string.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(KubeJSIC2Classic.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private static boolean initialised;

    private IC2Net() {}

    public static void init() {
        // The flag makes repeated init calls no-ops, so message id 0 is registered only once.
        if (initialised) return;
        initialised = true;
        CHANNEL.registerMessage(0, FillCraftingGridPacket.class,
                FillCraftingGridPacket::encode,
                FillCraftingGridPacket::decode,
                FillCraftingGridPacket::handle);
        KubeJSIC2Classic.LOGGER.info("[{}] network channel registered", KubeJSIC2Classic.MOD_ID);
    }
}
