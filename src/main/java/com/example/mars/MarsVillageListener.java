/*
 * Populates newly generated chunks of the world named Mars with traders when the terrain generator
 * reports a village or ruined outpost there. onChunkLoad filters for new Mars chunks, asks
 * MarsTerrainGenerator which structure it placed and dispatches to a spawn method. Both spawn
 * methods place entities around a centre point above the chunk's middle column. Every trade list
 * is built fresh per call from CustomItems, each offer made by the shared recipe helper that sets
 * cost, result and use limit.
 */
package com.example.mars;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;

/**
 * Fills freshly generated Mars chunks where the generator built a village or ruined outpost with
 * named traders carrying fixed offers.
 */
public class MarsVillageListener implements Listener {
    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        // isNewChunk holds only on first generation, so loading a saved chunk again never spawns a
        // second set of traders.
        if (!event.isNewChunk()) {
            return;
        }
        if (!"Mars".equals(event.getWorld().getName())) {
            return;
        }
        Chunk chunk = event.getChunk();
        // Goes by what the generator built in this chunk, which is one structure at most.
        MarsStructureRegistry.StructureDefinition built = MarsTerrainGenerator.structureAt(event.getWorld().getSeed(), chunk.getX(), chunk.getZ());
        // Records compare by name, salt and chance, so this holds only for the registry's own
        // village entry; a null from structureAt just compares unequal.
        if (MarsStructureRegistry.get("mars_village").equals(built)) {
            spawnVillageNPCs(event.getWorld(), chunk);
        }
        // One definition can equal at most one of the two entries, so at most one group spawns per
        // chunk.
        if (MarsStructureRegistry.get("ruined_outpost").equals(built)) {
            spawnOutpostNPCs(event.getWorld(), chunk);
        }
    }

    private void spawnVillageNPCs(World world, Chunk chunk) {
        Location center = spawnCenter(world, chunk);
        spawnVillager(world, center, Villager.Profession.TOOLSMITH, "Mars Engineer", createEngineerTrades());
        // Location.add changes the location it is called on, so each offset, such as (2, 0, 1),
        // goes onto a clone and the shared centre stays fixed for the next spawn.
        spawnVillager(world, center.clone().add(2, 0, 1), Villager.Profession.ARMORER, "Oxygen Quartermaster", createQuartermasterTrades());
        spawnVillager(world, center.clone().add(-2, 0, 2), Villager.Profession.LIBRARIAN, "Mars Scientist", createScientistTrades());
        spawnVillager(world, center.clone().add(1, 0, -2), Villager.Profession.BUTCHER, "Mars Scavenger", createScavengerTrades());
        // spawnEntity returns a plain Entity; the cast holds because WANDERING_TRADER was
        // requested.
        WanderingTrader trader = (WanderingTrader) world.spawnEntity(center.clone().add(-2, 0, -1), EntityType.WANDERING_TRADER);
        trader.setCustomName("Dust Smuggler");
        trader.setRecipes(createSmugglerTrades());
    }

    private void spawnOutpostNPCs(World world, Chunk chunk) {
        Location center = spawnCenter(world, chunk);
        WanderingTrader trader = (WanderingTrader) world.spawnEntity(center, EntityType.WANDERING_TRADER);
        trader.setCustomName("Frontier Smuggler");
        trader.setRecipes(createSmugglerTrades());
    }

    private Location spawnCenter(World world, Chunk chunk) {
        // Worked example: chunk (3, -2) gives x 56.5 and z -23.5, the chunk's middle block plus
        // half a block; y is one above the highest block at (56, -24), raised to 70 if lower.
        return new Location(world, (chunk.getX() << 4) + 8.5, Math.max(70, world.getHighestBlockYAt((chunk.getX() << 4) + 8, (chunk.getZ() << 4) + 8) + 1), (chunk.getZ() << 4) + 8.5);
    }

    private void spawnVillager(World world, Location location, Villager.Profession profession, String name, List<MerchantRecipe> recipes) {
        Villager villager = (Villager) world.spawnEntity(location, EntityType.VILLAGER);
        villager.setProfession(profession);
        // Level 5 is the highest villager level in the game.
        villager.setVillagerLevel(5);
        villager.setCustomName(name);
        // Set last, after profession and level, so the villager ends up with exactly this list.
        villager.setRecipes(recipes);
    }

    private List<MerchantRecipe> createEngineerTrades() {
        List<MerchantRecipe> recipes = new ArrayList<>();
        // Six Titanium Ingots buy one pickaxe, with a use limit of 1 × 12 = 12 trades.
        recipes.add(recipe(CustomItems.getTitaniumIngot(), 6, CustomItems.getTitaniumPickaxe(), 1));
        recipes.add(recipe(CustomItems.getRedCopperIngot(), 10, CustomItems.getMarsShield(), 1));
        recipes.add(recipe(CustomItems.getAncientCircuit(), 4, CustomItems.getRoverCore(), 1));
        return recipes;
    }

    private List<MerchantRecipe> createQuartermasterTrades() {
        List<MerchantRecipe> recipes = new ArrayList<>();
        recipes.add(recipe(CustomItems.getTitaniumIngot(), 5, CustomItems.getTitaniumHelmet(), 1));
        recipes.add(recipe(CustomItems.getAlienGem(), 4, CustomItems.getAlienHelmet(), 1));
        recipes.add(recipe(CustomItems.getQuantumCrystal(), 4, CustomItems.getQuantumSetHelmet(), 1));
        // maxUses 2 gives 24 trades before this offer runs out, twice the other offers here.
        recipes.add(recipe(CustomItems.getRedCopperIngot(), 8, CustomItems.getOxygenTank(), 2));
        return recipes;
    }

    private List<MerchantRecipe> createScientistTrades() {
        List<MerchantRecipe> recipes = new ArrayList<>();
        recipes.add(recipe(CustomItems.getAncientCircuit(), 2, CustomItems.getProgressScanner(), 1));
        recipes.add(recipe(CustomItems.getQuantumCrystal(), 2, CustomItems.getRadiationFilter(), 1));
        recipes.add(recipe(CustomItems.getAlienGem(), 2, CustomItems.getOxygenRecycler(), 1));
        recipes.add(recipe(CustomItems.getTitaniumIngot(), 3, CustomItems.getSettlementBlueprint(), 1));
        return recipes;
    }

    private List<MerchantRecipe> createScavengerTrades() {
        List<MerchantRecipe> recipes = new ArrayList<>();
        recipes.add(recipe(CustomItems.getRedCopperIngot(), 5, CustomItems.getMarsMedkit(), 1));
        recipes.add(recipe(CustomItems.getTitaniumIngot(), 3, CustomItems.getJumpAssist(), 1));
        // A plain vanilla minecart is the result here rather than a CustomItems stack.
        recipes.add(recipe(CustomItems.getAlienGem(), 2, new ItemStack(Material.MINECART, 1), 1));
        return recipes;
    }

    private List<MerchantRecipe> createSmugglerTrades() {
        List<MerchantRecipe> recipes = new ArrayList<>();
        // Each smuggler offer swaps one custom item for another, one for one; both the village and
        // outpost traders get a fresh copy of this list.
        recipes.add(recipe(CustomItems.getStarliteCore(), 1, CustomItems.getBossBeacon(), 1));
        recipes.add(recipe(CustomItems.getVoidLens(), 1, CustomItems.getMoonShard(), 1));
        recipes.add(recipe(CustomItems.getCryoCore(), 1, CustomItems.getArtifactCore(), 1));
        return recipes;
    }

    private MerchantRecipe recipe(ItemStack ingredient, int amount, ItemStack result, int maxUses) {
        // The use limit is the caller's value times 12; the result stack keeps its own amount, so
        // amount sets only the price.
        MerchantRecipe recipe = new MerchantRecipe(result, maxUses * 12);
        // Cloning leaves the amount on the passed-in stack untouched.
        ItemStack cost = ingredient.clone();
        cost.setAmount(amount);
        recipe.addIngredient(cost);
        // The trade then also grants experience to the player.
        recipe.setExperienceReward(true);
        return recipe;
    }
}
