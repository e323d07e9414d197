/*
 * Boots a test host for the mod in a fixed order. boot() registers vanilla items, fluids, effects,
 * tags and mod ids, constructs the mod class, loads the KubeJS plugins listed in
 * kubejs.plugins.txt and lets the IC2 JEI plugin register. reload() then runs the server scripts,
 * calls each plugin's onServerReload and reloads IC2's registries. layout(), clickPlus() and
 * player() read what boot() registered and what reload() put in CRAFTING, so both must run before
 * them; main chains these steps and prints each result.
 */
package example;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;
import com.garrobex.kubejsic2classic.jei.IC2JeiPlugin;
import com.garrobex.kubejsic2classic.net.IC2Net;
import com.garrobex.kubejsic2classic.recipe.IC2Conversions;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.util.wrap.TypeWrappers;

import ic2.api.recipes.RecipeRegistry;
import ic2.api.util.SidedObject;
import ic2.core.IC2;
import ic2.core.platform.recipes.crafting.AdvancedCraftingManager;
import ic2.core.platform.recipes.crafting.RecipeIC2Base;
import ic2.core.platform.recipes.misc.ReloadableRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.CraftingGridHelper;
import mezz.jei.library.RecipeLayout;
import mezz.jei.library.RecipeTransferHandlerHelper.TransferError;
import mezz.jei.library.RecipeTransferRegistration;
import mezz.jei.library.VanillaCategoryExtensionRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Starts the mod as its hosts do and no more: the game's registries, Forge constructing the mod, KubeJS
 * running the server scripts and calling its plugins, IC2 reloading its registries, JEI laying out IC2's
 * crafting recipes, and a player pressing JEI's "+" at a crafting table.
 * Usage: {@code Start <server scripts folder> [item ...]}, items such as {@code "8x minecraft:iron_ingot"}.
 */
public final class Start {
    /**
     * Paths of the only items boot() registers, each under the minecraft namespace; script and
     * player() item strings in the tests name items from this list.
     */
    private static final List<String> ITEMS = List.of("stone", "cobblestone", "gravel", "sand", "glass", "dirt",
            "coal", "iron_ore", "iron_ingot", "gold_ore", "gold_ingot", "copper_ingot", "diamond", "redstone",
            "stick", "oak_log", "oak_planks", "bucket", "water_bucket", "flint", "blaze_powder", "sugar",
            "netherite_ingot", "diamond_sword", "netherite_sword");

    /** Scripts run at the ES6 language level, so arrow functions work. */
    private static final ContextFactory SCRIPTS = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setLanguageVersion(Context.VERSION_ES6);
            return cx;
        }
    };

    /**
     * Filled once by boot(), which treats a non-empty list as already booted; reload() calls
     * onServerReload on each entry in load order.
     */
    private static final List<KubeJSPlugin> PLUGINS = new ArrayList<>();
    /**
     * Plugins register their server-side wrappers here during boot(), so tests can ask it for the
     * factory that turns a script value into an IC2 type.
     */
    public static final TypeWrappers TYPE_WRAPPERS = new TypeWrappers();
    /**
     * Its recipes map, keyed by recipe id, is read by SERVER, by main's JEI loop and by the tests'
     * recipe lookups.
     */
    public static final AdvancedCraftingManager CRAFTING = (AdvancedCraftingManager) RecipeRegistry.CRAFTING;
    /** IC2 hands its crafting recipes to the game's server. */
    private static final MinecraftServer SERVER = new MinecraftServer(new RecipeManager(CRAFTING.recipes));
    /**
     * Both are filled by IC2JeiPlugin in boot(); layout() asks the first for a recipe's extension
     * and clickPlus() asks the second for the crafting transfer handler.
     */
    public static final VanillaCategoryExtensionRegistration JEI_EXTENSIONS = new VanillaCategoryExtensionRegistration();
    public static final RecipeTransferRegistration JEI_TRANSFERS = new RecipeTransferRegistration();

    private Start() {}

    /**
     * Expects the scripts folder as args[0] and throws ArrayIndexOutOfBoundsException without it;
     * any further arguments become the player's items.
     */
    public static void main(String[] args) throws Exception {
        boot();
        reload(Path.of(args[0]));
        registries(true).forEach((name, registry) -> {
            if (!registry.isEmpty()) System.out.print(name + "\n" + registry);
        });
        ServerPlayer player = player(Arrays.asList(args).subList(1, args.length));
        for (RecipeIC2Base recipe : CRAFTING.recipes.values()) {
            RecipeLayout layout = layout(recipe);
            // Recipes whose class has no registered crafting extension are neither shown nor
            // transferred.
            if (layout == null) continue;
            System.out.println("JEI " + recipe.m_6423_());
            List<String> slots = layout.getSlotViews(RecipeIngredientRole.INPUT).stream()
                    .map(view -> ((RecipeLayout.Slot) view).items().toString()).toList();
            // Prints the input views as three rows of three, so row 1 takes views 3, 4 and 5; this
            // needs at least nine input views.
            for (int row = 0; row < 3; row++) System.out.println("  " + String.join(" ", slots.subList(row * 3, row * 3 + 3)));
            System.out.println("  output " + ((RecipeLayout.Slot) layout.getSlotViews(RecipeIngredientRole.OUTPUT).get(0)).items());
            // The transfer is real, so one recipe's success changes the inventory and grid the
            // next recipe sees. A TransferError's highlighted views are turned back into their 0-8
            // input positions, while null or any other result reaches the else branch.
            if (clickPlus(player, recipe, layout) instanceof TransferError error) {
                List<Integer> highlighted = error.highlighted().stream()
                        .map(layout.getSlotViews(RecipeIngredientRole.INPUT)::indexOf).toList();
                System.out.println("  + refused: " + error.message().getString() + ", highlighted slots " + highlighted);
            } else {
                List<ItemStack> grid = new ArrayList<>();
                for (int g = 1; g <= 9; g++) grid.add(player.f_36096_.m_38853_(g).m_7993_());
                System.out.println("  + filled the grid: " + grid);
                System.out.println("    inventory now: " + player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList());
            }
        }
    }

    /** What runs once, as the game starts: the game's registries, Forge, KubeJS's plugins and JEI's. */
    public static synchronized void boot() throws Exception {
        // Later calls return at once, so every test shares one set of registries, plugins and JEI
        // registrations; synchronized keeps two threads from both passing this check.
        if (!PLUGINS.isEmpty()) return;
        // The game's part: vanilla entries and tags, and the loaded mods.
        for (String item : ITEMS) ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", item), new Item());
        for (String fluid : List.of("water", "lava")) {
            ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", fluid), new Fluid());
        }
        for (String effect : List.of("speed", "regeneration", "strength", "night_vision")) {
            ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", effect), new MobEffect());
        }
        // items() reads back the entries registered just above, so the tags must come after the
        // item loop; forge:ingots lists iron, gold and copper in that order, which is the order
        // JEI later shows for that tag.
        ForgeRegistries.ITEMS.addTag(new ResourceLocation("forge", "ingots/iron"), items("iron_ingot"));
        ForgeRegistries.ITEMS.addTag(new ResourceLocation("forge", "ingots"), items("iron_ingot", "gold_ingot", "copper_ingot"));
        ForgeRegistries.ITEMS.addTag(new ResourceLocation("minecraft", "logs"), items("oak_log"));
        for (String mod : List.of("minecraft", "forge", "kubejs", "ic2", "jei",
                KubeJSIC2Classic.class.getAnnotation(Mod.class).value())) {
            ModList.get().add(mod);
        }

        // Forge's part: construct the @Mod class.
        KubeJSIC2Classic.class.getConstructor().newInstance();

        // KubeJS's part: the plugins named in each kubejs.plugins.txt.
        for (URL list : Collections.list(Start.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(list.openStream(), StandardCharsets.UTF_8))) {
                for (String line : in.lines().map(String::trim).filter(l -> !l.isEmpty()).toList()) {
                    PLUGINS.add((KubeJSPlugin) Class.forName(line).getConstructor().newInstance());
                }
            }
        }
        // Each plugin registers its events and then its server type wrappers before the next
        // plugin is handled; the events land in EventGroup.REGISTERED, which reload() and
        // globals() read.
        for (KubeJSPlugin plugin : PLUGINS) {
            plugin.registerEvents();
            plugin.registerTypeWrappers(ScriptType.SERVER, TYPE_WRAPPERS);
        }

        // JEI's part: create the @JeiPlugin class and let it register.
        IC2JeiPlugin jei = new IC2JeiPlugin();
        jei.registerVanillaCategoryExtensions(JEI_EXTENSIONS);
        jei.registerRecipeTransferHandlers(JEI_TRANSFERS);
    }

    private static List<Item> items(String... paths) {
        return Stream.of(paths).map(p -> ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", p))).toList();
    }

    /** What a server (re)load does: KubeJS runs the server scripts and calls its plugins, then IC2 reloads. */
    public static void reload(Path scripts) throws IOException {
        // Drops every listener left by the previous run first, so a second reload does not stack
        // new script listeners on top of the old ones.
        EventGroup.REGISTERED.values().forEach(group -> group.handlers.values().forEach(EventHandler::clear));
        List<Path> files;
        // Only .js files directly in the folder are taken, sorted by path, so a.js runs before
        // b.js; the try closes the listing stream.
        try (Stream<Path> list = Files.list(scripts)) {
            files = list.filter(f -> f.toString().endsWith(".js")).sorted().toList();
        }
        List<String> sources = new ArrayList<>();
        for (Path file : files) sources.add(Files.readString(file));
        // All files share one context and one scope, so top-level names from an earlier file are
        // visible to later ones. A RhinoException stops only the failing file, and whatever that
        // file did before the error, such as subscribing a listener, stays in effect.
        SCRIPTS.call(cx -> {
            Scriptable scope = globals(cx);
            for (int i = 0; i < files.size(); i++) {
                try {
                    cx.evaluateString(scope, sources.get(i), files.get(i).getFileName().toString(), 1, null);
                } catch (RhinoException e) {
                    System.out.println("Script error: " + e.getMessage());
                }
            }
            return null;
        });
        // Runs after every script, so the listeners that the scripts subscribed are already in
        // place.
        PLUGINS.forEach(KubeJSPlugin::onServerReload);

        // IC2's part: every registry reloads, which calls its listeners.
        List<ReloadableRegistry<?>> all = new ArrayList<>(registries(true).values());
        registries(false).values().stream().filter(r -> !all.contains(r)).forEach(all::add);
        all.forEach(ReloadableRegistry::reload);
    }

    /** Each registered event group as a global object, one function a handler that subscribes a script function. */
    private static Scriptable globals(Context cx) {
        Scriptable scope = cx.initStandardObjects();
        for (EventGroup group : EventGroup.REGISTERED.values()) {
            NativeObject object = new NativeObject();
            // Each handler becomes a one-argument function on its group's object, for example
            // IC2Events.recipes(listener), and the argument must be a script Function or the cast
            // fails. When the event fires, a fresh SCRIPTS context calls the listener with this
            // reload's scope as both scope and this, passing the event wrapped by javaToJS.
            group.handlers.forEach((name, handler) -> object.put(name, object,
                    new LambdaFunction(scope, name, 1, (c, s, self, args) -> {
                        Function listener = (Function) args[0];
                        handler.listen(event -> SCRIPTS.call(inner ->
                                listener.call(inner, scope, scope, new Object[] {Context.javaToJS(event, scope)})));
                        return Undefined.instance;
                    })));
            ScriptableObject.putProperty(scope, group.name, object);
        }
        return scope;
    }

    /** IC2's registries by name, of the server side (simulating) or the client side. */
    public static Map<String, ReloadableRegistry<?>> registries(boolean simulating) {
        Map<String, ReloadableRegistry<?>> out = new LinkedHashMap<>();
        try {
            // Every public field is read statically. A SidedObject is resolved to the requested
            // side, any other value is used as is, and each must be a ReloadableRegistry. Map
            // order follows getFields, whose order Java leaves unspecified.
            for (Field field : RecipeRegistry.class.getFields()) {
                Object value = field.get(null);
                out.put(field.getName(), (ReloadableRegistry<?>) (value instanceof SidedObject<?> sided ? sided.get(simulating) : value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        out.put("REFINING", (ReloadableRegistry<?>) IC2.RECIPES.get(simulating).refining);
        return out;
    }

    /** JEI's layout of a crafting recipe through the extension registered for its class; null if none is. */
    public static RecipeLayout layout(CraftingRecipe recipe) {
        ICraftingCategoryExtension extension = JEI_EXTENSIONS.getExtension(recipe);
        if (extension == null) return null;
        RecipeLayout layout = new RecipeLayout();
        // Uses a new grid helper and no focus; the extension fills the layout's input and output
        // slot views.
        extension.setRecipe(layout, new CraftingGridHelper(), null);
        return layout;
    }

    /** A player holding the items, connected to the server side of the mod's channel, at a crafting table. */
    public static ServerPlayer player(List<String> items) {
        ServerPlayer player = new ServerPlayer(SERVER);
        // Each string, such as "8x minecraft:iron_ingot", is converted by
        // IC2Conversions.toItemStack and added to the inventory in list order.
        for (String item : items) player.m_150109_().m_150079_(IC2Conversions.toItemStack(item));
        // The CraftingMenu is built over this player's inventory; clickPlus() later casts f_36096_
        // back to CraftingMenu.
        player.f_36096_ = new CraftingMenu(player.m_150109_());
        IC2Net.CHANNEL.connect(player);
        return player;
    }

    /** JEI's "+" on the recipe: the registered crafting transfer handler, transferring for real. */
    public static IRecipeTransferError clickPlus(ServerPlayer player, CraftingRecipe recipe, RecipeLayout layout) {
        IRecipeTransferHandler<CraftingMenu, CraftingRecipe> handler = JEI_TRANSFERS.getHandler(RecipeTypes.CRAFTING);
        // Passes maxTransfer false and doTransfer true, so the handler both checks and moves
        // items; the tests read null as success and otherwise cast the result to TransferError.
        return handler.transferRecipe((CraftingMenu) player.f_36096_, recipe, layout, player, false, true);
    }
}
