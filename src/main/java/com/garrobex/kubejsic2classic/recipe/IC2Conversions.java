/*
 * Converts KubeJS script values into IC2 Classic recipe objects: item inputs, output generators,
 * fluid stacks, mob effects, numbers and resource locations. Strings go through the shared
 * COUNT_PREFIX pattern and a leading "#" test, and other values go to ItemStackJS or FluidStackJS.
 * Outputs are gathered recursively from nested lists and arrays into one flat list. The class
 * holds no mutable state, so the counter map that autoId updates belongs to the caller.
 */
package com.garrobex.kubejsic2classic.recipe;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;

import dev.latvian.mods.kubejs.fluid.FluidStackJS;
import dev.latvian.mods.kubejs.item.ItemStackJS;

import ic2.api.recipes.ingridients.generators.IOutputGenerator;
import ic2.api.recipes.ingridients.generators.ItemWithNBTGenerator;
import ic2.api.recipes.ingridients.inputs.FluidInput;
import ic2.api.recipes.ingridients.inputs.IInput;
import ic2.api.recipes.ingridients.inputs.ItemInput;
import ic2.api.recipes.ingridients.inputs.ItemStackInput;
import ic2.api.recipes.ingridients.inputs.ItemTagInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Converts KubeJS recipe values (item ids, tags, ItemStacks, fluids, Lists) into the IC2 Classic
 * recipe API objects: {@link IInput}, {@link IOutputGenerator}, {@link FluidStack}.
 *
 * <p>Strings follow the KubeJS/Vanilla convention: {@code "modid:item"}, {@code "#tag"},
 * {@code "2x modid:item"} for counts.</p>
 */
public final class IC2Conversions {

    /** Namespace for IC2 recipes registered through this addon's recipe event. */
    public static final String NAMESPACE = KubeJSIC2Classic.MOD_ID;

    /**
     * Requires leading digits, then an "x" in either case, then the rest. For example, "2x
     * minecraft:iron_ingot" gives group 1 "2" and group 2 "minecraft:iron_ingot", and "3 X
     * #forge:ores" matches too. A digit run too long for an int makes the later Integer.parseInt
     * calls throw.
     */
    private static final Pattern COUNT_PREFIX =
            Pattern.compile("^\\s*(\\d+)\\s*x\\s*(.+)$", Pattern.CASE_INSENSITIVE);

    private IC2Conversions() {}

    // ── Inputs ──────────────────────────────────────────────────────────────

    public static IInput toInput(Object o) {
        if (o == null) throw new IllegalArgumentException("IC2 recipe input cannot be null");
        if (o instanceof IInput input) return input;
        if (o instanceof CharSequence cs) return stringToInput(cs.toString());
        // Values that are neither IInput nor text are parsed by ItemStackJS and then take the same
        // NBT test as strings do.
        return stackToInput(ItemStackJS.of(o));
    }

    /** Vanilla-ingredient form of an input (ItemStack, TagKey, Ingredient or ItemLike); counts are dropped. */
    public static Object toVanillaInput(Object o) {
        if (o == null) throw new IllegalArgumentException("IC2 recipe input cannot be null");
        if (o instanceof Ingredient || o instanceof ItemStack || o instanceof TagKey || o instanceof ItemLike) {
            return o;
        }
        // Only the first component is kept, so a tag input that covers several items becomes a
        // single stack.
        if (o instanceof IInput input) {
            List<ItemStack> comps = input.getComponents();
            if (!comps.isEmpty()) return comps.get(0);
            throw new IllegalArgumentException("IC2 recipe input resolved to nothing: " + o);
        }
        if (o instanceof CharSequence cs) {
            String s = cs.toString().trim();
            Matcher m = COUNT_PREFIX.matcher(s);
            // The count is dropped here because the vanilla forms carry none.
            if (m.matches()) s = m.group(2).trim();
            if (s.startsWith("#")) {
                var id = parseId(s.substring(1));
                return TagKey.m_203882_(net.minecraft.core.Registry.f_122904_, id);
            }
            return ItemStackJS.of(s);
        }
        return ItemStackJS.of(o);
    }

    public static IInput[] toInputs(Object[] args) {
        IInput[] out = new IInput[args.length];
        // Argument order is kept, and one bad element throws and aborts the whole array.
        for (int i = 0; i < args.length; i++) out[i] = toInput(args[i]);
        return out;
    }

    private static IInput stringToInput(String raw) {
        String s = raw.trim();
        int count = 1;
        Matcher m = COUNT_PREFIX.matcher(s);
        if (m.matches()) {
            // A tag input gets this count unchanged, even zero. The item path below clamps its
            // size instead.
            count = Integer.parseInt(m.group(1));
            s = m.group(2).trim();
        }
        if (s.startsWith("#")) {
            var id = parseId(s.substring(1));
            TagKey<Item> tag =
                    TagKey.m_203882_(net.minecraft.core.Registry.f_122904_, id);
            return new ItemTagInput(tag, count);
        }
        ItemStack stack = ItemStackJS.of(s);
        // m_41764_ is applied only when a prefix was present; otherwise the stack keeps whatever
        // ItemStackJS gave it.
        if (m.matches()) stack.m_41764_(count);
        return stackToInput(stack);
    }

    private static IInput stackToInput(ItemStack stack) {
        // Clamped to at least 1, so an input never asks for fewer than one item. The NBT branch
        // ignores this value and passes the stack itself.
        int size = Math.max(1, stack.m_41613_());
        if (stack.m_41782_()) {
            // Stack carries NBT — must match precisely.
            return new ItemStackInput(stack);
        }
        return new ItemInput(stack.m_41720_(), size);
    }

    // ── Outputs ─────────────────────────────────────────────────────────────

    /** Collect output generators from a single value, an array or an iterable; fails if none result. */
    public static List<IOutputGenerator> toGenerators(Object o) {
        // Nulls and stacks that yield nothing are skipped silently, and the call fails only when
        // none are left. For example, ["2x a:b", null] gives one generator.
        List<IOutputGenerator> list = new ArrayList<>();
        collectGenerators(o, list);
        if (list.isEmpty()) throw new IllegalArgumentException("IC2 recipe output resolved to nothing: " + o);
        return list;
    }

    public static IOutputGenerator toGenerator(Object o) {
        // Any outputs after the first are discarded.
        return toGenerators(o).get(0);
    }

    private static void collectGenerators(Object o, List<IOutputGenerator> out) {
        if (o == null) return;
        if (o instanceof IOutputGenerator gen) {
            out.add(gen);
            return;
        }
        // Nested iterables and arrays are walked depth-first, so generators keep the order in
        // which they were written.
        if (o instanceof Iterable<?> it) {
            for (Object e : it) collectGenerators(e, out);
            return;
        }
        if (o instanceof Object[] arr) {
            for (Object e : arr) collectGenerators(e, out);
            return;
        }
        ItemStack stack = toItemStack(o);
        // The stack's own size becomes the generator amount, so "3x a:b" produces 3.
        if (!stack.m_41619_()) out.add(new ItemWithNBTGenerator(stack, stack.m_41613_()));
    }

    /** Parse a (possibly count-prefixed) item string or other value into an ItemStack. */
    public static ItemStack toItemStack(Object o) {
        if (o instanceof CharSequence cs) {
            String s = cs.toString().trim();
            Matcher m = COUNT_PREFIX.matcher(s);
            // Only text gets count-prefix handling; other objects and unprefixed strings go
            // straight to ItemStackJS.
            if (m.matches()) {
                ItemStack base = ItemStackJS.of(m.group(2).trim());
                base.m_41764_(Integer.parseInt(m.group(1)));
                return base;
            }
        }
        return ItemStackJS.of(o);
    }

    // ── Fluids ──────────────────────────────────────────────────────────────

    public static FluidStack toFluidStack(Object o) {
        // A FluidStack passed in is returned as the same instance, so its amount is not defaulted.
        if (o instanceof FluidStack fs) return fs;
        FluidStackJS js = FluidStackJS.of(o);
        Fluid fluid = js.getFluid();
        int amount = (int) js.getAmount();
        // Any non-positive amount becomes 1000, including a long that wrapped negative in the int
        // cast.
        if (amount <= 0) amount = 1000;
        CompoundTag nbt = js.getNbt();
        // NBT is attached only when present and m_128456_ reports false.
        return (nbt != null && !nbt.m_128456_())
                ? new FluidStack(fluid, amount, nbt)
                : new FluidStack(fluid, amount);
    }

    public static Fluid toFluid(Object o) {
        return toFluidStack(o).getFluid();
    }

    public static FluidInput toFluidInput(Object o) {
        return new FluidInput(toFluidStack(o));
    }

    /** Registry id of a fluid, or {@code minecraft:empty} when it is not registered. */
    public static ResourceLocation fluidId(Fluid fluid) {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(fluid);
        return id != null ? id : new ResourceLocation("minecraft", "empty");
    }

    // ── Misc ────────────────────────────────────────────────────────────────

    public static MobEffect toMobEffect(Object o) {
        if (o instanceof MobEffect effect) return effect;
        // String.valueOf lets a ResourceLocation or any text through. An id with no registered
        // effect throws instead of returning null.
        ResourceLocation id = parseId(o);
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect == null) throw new IllegalArgumentException("Unknown mob effect: " + id);
        return effect;
    }

    public static float toFloat(Object o) {
        // Anything that is not a Number is parsed from its trimmed text, so null becomes "null"
        // and throws NumberFormatException.
        return (o instanceof Number n) ? n.floatValue() : Float.parseFloat(String.valueOf(o).trim());
    }

    public static int toInt(Object o) {
        // Non-integral numbers are truncated by intValue, so 2.9 gives 2.
        return (o instanceof Number n) ? n.intValue() : Integer.parseInt(String.valueOf(o).trim());
    }

    // ── IDs ─────────────────────────────────────────────────────────────────

    /**
     * Auto-generate a recipe id under this addon's namespace from the output and input items:
     * {@code kubejs_ic2classic:<machine>/<output_path>_from_<input_path>}. Repeats of the same
     * base get a counter suffix ({@code _1}, {@code _2}, ...).
     */
    public static ResourceLocation autoId(String machine, ItemStack out, ItemStack in, Map<String, Integer> counter) {
        // Only the item-id paths are used, with namespaces dropped, so same-path items from
        // different mods share one base and one counter entry.
        StringBuilder path = new StringBuilder(machine).append('/');
        path.append(out.m_41619_() ? "result" : itemId(out.m_41720_()).m_135815_());
        if (in != null && !in.m_41619_()) {
            path.append("_from_").append(itemId(in.m_41720_()).m_135815_());
        }
        // For example, machine "macerator" with iron_ingot from iron_ore gives
        // "macerator/iron_ingot_from_iron_ore". The first call gets that base, and a second call
        // gets "macerator/iron_ingot_from_iron_ore_1".
        String base = path.toString().toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
        int n = counter.merge(base, 1, Integer::sum);
        return new ResourceLocation(NAMESPACE, n == 1 ? base : (base + "_" + (n - 1)));
    }

    /** Parse {@code "modid:path"} (or raw {@link ResourceLocation}) into a {@link ResourceLocation}. */
    public static ResourceLocation parseId(Object o) {
        String s = String.valueOf(o).trim();
        ResourceLocation id = ResourceLocation.m_135820_(s);
        // A null result from m_135820_ is turned into an exception, so callers never receive null.
        if (id == null) throw new IllegalArgumentException("Invalid resource location: " + s);
        return id;
    }

    public static ResourceLocation itemId(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // Unregistered items fall back to minecraft:air, which keeps id building from failing.
        return id != null ? id : new ResourceLocation("minecraft", "air");
    }

    /** True for a valid {@code modid:path} string that is not a registered item id and not a tag. */
    public static boolean looksLikeId(Object o) {
        if (!(o instanceof CharSequence cs)) return false;
        String s = cs.toString().trim();
        // A colon is required, so a bare "stone" is never taken as a recipe name.
        if (s.isEmpty() || s.startsWith("#") || s.indexOf(':') < 0) return false;
        ResourceLocation id = ResourceLocation.m_135820_(s);
        // MachineRecipeWrapper.parse uses this to treat a leading string as a recipe name only
        // when it is not a registered item.
        return id != null && !ForgeRegistries.ITEMS.containsKey(id);
    }
}
