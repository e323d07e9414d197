package com.garrobex.kubejsic2classic;

import com.mojang.logging.LogUtils;
import com.garrobex.kubejsic2classic.net.IC2Net;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Forge mod entry point; hosts the mod-id constant and the shared logger.
 */
@Mod(KubeJSIC2Classic.MOD_ID)
public final class KubeJSIC2Classic {
    public static final String MOD_ID = "kubejs_ic2classic";
    public static final Logger LOGGER = LogUtils.getLogger();

    public KubeJSIC2Classic() {
        LOGGER.info("[{}] Forge mod container constructed", MOD_ID);

        // Set up the network channel used by the JEI crafting transfer.
        IC2Net.init();
    }
}
