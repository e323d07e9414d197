// Stand-in for IC2's table of recipe registries, each a SidedObject but the crafting manager.
package ic2.api.recipes;

import ic2.api.recipes.registries.IAdvancedCraftingManager;
import ic2.api.recipes.registries.ICannerRecipeRegistry;
import ic2.api.recipes.registries.IElectrolyzerRecipeList;
import ic2.api.recipes.registries.IFluidFuelRegistry;
import ic2.api.recipes.registries.IFusionRecipeList;
import ic2.api.recipes.registries.IMachineRecipeList;
import ic2.api.recipes.registries.IPotionBrewRegistry;
import ic2.api.recipes.registries.IRareEarthRegistry;
import ic2.api.recipes.registries.IScrapBoxRegistry;
import ic2.api.recipes.registries.IUUMatterRegistry;
import ic2.api.util.SidedObject;
import ic2.core.platform.recipes.crafting.AdvancedCraftingManager;
import ic2.core.platform.recipes.misc.CannerRecipeRegistry;
import ic2.core.platform.recipes.misc.ElectrolyzerRecipeList;
import ic2.core.platform.recipes.misc.FluidFuelRegistry;
import ic2.core.platform.recipes.misc.FusionRecipeList;
import ic2.core.platform.recipes.misc.MachineRecipeList;
import ic2.core.platform.recipes.misc.PotionBrewRegistry;
import ic2.core.platform.recipes.misc.RareEarthRegistry;
import ic2.core.platform.recipes.misc.ScrapBoxRegistry;
import ic2.core.platform.recipes.misc.UUMatterRegistry;

public final class RecipeRegistry {
    public static final SidedObject<IMachineRecipeList> MACERATOR = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IMachineRecipeList> EXTRACTOR = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IMachineRecipeList> COMPRESSOR = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IMachineRecipeList> SAWMILL = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IMachineRecipeList> MASS_FABRICATOR = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IMachineRecipeList> MIXING_FURNACE = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IMachineRecipeList> RECYCLER = new SidedObject<>(MachineRecipeList::new);
    public static final SidedObject<IElectrolyzerRecipeList> ELECTROLYZER = new SidedObject<>(ElectrolyzerRecipeList::new);
    public static final SidedObject<IScrapBoxRegistry> SCRAP_BOX = new SidedObject<>(ScrapBoxRegistry::new);
    public static final SidedObject<IFusionRecipeList> FUSION_REACTOR = new SidedObject<>(FusionRecipeList::new);
    public static final SidedObject<IUUMatterRegistry> UU_SHAPES = new SidedObject<>(UUMatterRegistry::new);
    public static final SidedObject<ICannerRecipeRegistry> CANNER = new SidedObject<>(CannerRecipeRegistry::new);
    public static final SidedObject<IFluidFuelRegistry> FLUID_FUELS = new SidedObject<>(FluidFuelRegistry::new);
    public static final SidedObject<IRareEarthRegistry> RARE_EARTH = new SidedObject<>(RareEarthRegistry::new);
    public static final SidedObject<IPotionBrewRegistry> POTION_BREWING = new SidedObject<>(PotionBrewRegistry::new);
    public static final IAdvancedCraftingManager CRAFTING = new AdvancedCraftingManager();

    private RecipeRegistry() {}
}
