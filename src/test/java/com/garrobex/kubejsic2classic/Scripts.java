package com.garrobex.kubejsic2classic;

import example.Start;

import ic2.api.recipes.RecipeRegistry;
import ic2.api.recipes.registries.IMachineRecipeList.RecipeEntry;
import ic2.core.platform.recipes.misc.MachineRecipeList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;

/** Runs a server script's recipe event body through the start, and reads what IC2 holds after the reload. */
final class Scripts {
    private Scripts() {}

    static void run(String body) throws Exception {
        Path dir = Files.createTempDirectory("server_scripts");
        Files.writeString(dir.resolve("test.js"), "IC2Events.recipes(e => {\n" + body + "\n})\n");
        Start.boot();
        Start.reload(dir);
    }

    /** The server side's registry, as IC2 shows it. */
    static String shown(String registry) {
        return Start.registries(true).get(registry).toString();
    }

    static Map<String, RecipeEntry> machine(String registry) {
        return ((MachineRecipeList) Start.registries(true).get(registry)).getAllEntries().stream()
                .collect(Collectors.toMap(entry -> entry.getLocation().toString(), entry -> entry));
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.m_135820_(id);
    }
}
