package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiPredicate;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Villager;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class WorldEventsTest extends MarsTestBase {

    @Test
    void theMeteorPortalLeadsToMarsAndOtherPortalsAreLeftAlone() {
        World end = Bukkit.getWorld(MarsPlugin.END_WORLD);
        // Reading the block loads the meteor's chunk, which builds the site.
        assertEquals(Material.END_PORTAL, end.getBlockAt(-34, 54, 18).getType());
        // Teleporting onto the meteor's portal lands the player at the Mars spawn plus (0.5, 1,
        // 0.5).
        player.teleport(new Location(end, -34, 54, 18));
        assertEquals(mars().getSpawnLocation().add(0.5, 1, 0.5), player.getLocation());

        // A portal block placed elsewhere in the End sends the player to the overworld spawn
        // itself, with no offset.
        end.getBlockAt(100, 60, 100).setType(Material.END_PORTAL);
        player.teleport(new Location(end, 100, 60, 100));
        assertEquals(Bukkit.getWorld("world").getSpawnLocation(), player.getLocation());
    }

    @Test
    void chestsOfANewStructureChunkHoldLoot() {
        // Takes the first chunk any structure claims: it must have at least one container, and
        // every container must hold at least one stack.
        int[] at = chunk((cx, cz) -> MarsStructureRegistry.pickForChunk(mars().getSeed(), cx, cz) != null);
        List<Inventory> containers = containers(mars().getChunkAt(at[0], at[1]));
        assertFalse(containers.isEmpty());
        for (Inventory inventory : containers) {
            assertTrue(Arrays.stream(inventory.getContents()).anyMatch(Objects::nonNull));
        }
    }

    @Test
    void newVillageAndOutpostChunksGetTheirTradersAndAnUnbuiltVillageRollNone() {
        // A new Mars until a village rolls in the spawn zone, where nothing is built.
        int[] unbuilt = null;
        // Resets Mars up to 60 times; the assignment inside the condition leaves `unbuilt` holding
        // the spawn-zone village roll once one appears.
        for (int reset = 0; reset < 60 && (unbuilt = spawnZoneChunk("mars_village")) == null; reset++) {
            run("/resetmars");
        }
        assertFalse(named(mars().getChunkAt(unbuilt[0], unbuilt[1])).containsKey("Mars Engineer"));

        // The seed is read after the resets, so the scan uses the final Mars.
        long seed = mars().getSeed();
        int[] village = chunk((cx, cz) -> MarsStructureRegistry.pickForChunk(seed, cx, cz) == MarsStructureRegistry.get("mars_village"));
        Map<String, Entity> named = named(mars().getChunkAt(village[0], village[1]));
        Map<String, Villager.Profession> professions = Map.of("Mars Engineer", Villager.Profession.TOOLSMITH,
                "Oxygen Quartermaster", Villager.Profession.ARMORER, "Mars Scientist", Villager.Profession.LIBRARIAN,
                "Mars Scavenger", Villager.Profession.BUTCHER);
        // Each of the four named villagers needs its profession, level 5 and at least one trade.
        professions.forEach((name, profession) -> {
            Villager villager = (Villager) named.get(name);
            assertEquals(profession, villager.getProfession(), name);
            assertEquals(5, villager.getVillagerLevel(), name);
            assertFalse(villager.getRecipes().isEmpty(), name);
        });
        assertEquals(3, ((WanderingTrader) named.get("Dust Smuggler")).getRecipes().size());

        // The outpost chunk must hold a Frontier Smuggler with three trades but no village Mars
        // Engineer.
        int[] outpost = chunk((cx, cz) -> MarsStructureRegistry.pickForChunk(seed, cx, cz) == MarsStructureRegistry.get("ruined_outpost"));
        Map<String, Entity> outpostNamed = named(mars().getChunkAt(outpost[0], outpost[1]));
        assertEquals(3, ((WanderingTrader) outpostNamed.get("Frontier Smuggler")).getRecipes().size());
        assertFalse(outpostNamed.containsKey("Mars Engineer"));
    }

    @Test
    void someNewMarsChunksGetACreatureWave() {
        // Loads 100 new chunks at x 2000..2099, z 2000; at least one named wave creature must then
        // exist somewhere on Mars.
        for (int i = 0; i < 100; i++) {
            mars().getChunkAt(2000 + i, 2000);
        }
        Set<String> waves = Set.of("Anomaly Drone", "Basalt Guardian", "Dust Stalker", "Radiation Crawler", "Cryo Specter",
                "Mars Scout");
        assertTrue(mars().getEntities().stream().anyMatch(entity -> waves.contains(entity.getCustomName())));
    }

    @Test
    void aCraterEventLeavesALootChestAndRaiders() {
        run("/mars");
        // The first run comes after 1200 ticks, then one every 1800; each has a 30 % chance.
        for (int run = 0; run < 40 && named("Meteor Raider") == null; run++) {
            server.tick(run == 0 ? 1200 : 1800);
        }
        Entity raider = named("Meteor Raider");
        assertNotNull(raider);
        // The raider stands 2 blocks east of the chest.
        Block chest = raider.getLocation().add(-2, 0, 0).getBlock();
        List<String> loot = new ArrayList<>();
        for (ItemStack item : ((Container) chest.getState()).getInventory().getContents()) {
            if (item != null) {
                loot.add(item.getItemMeta().getDisplayName());
            }
        }
        assertTrue(loot.containsAll(List.of("Solar Fragment", "Starlite Core")), loot.toString());
        assertNotNull(named("Impact Scout"));
        assertNotNull(named("Mars Worm"));
    }

    @Test
    void oresAndFishingOnMarsSometimesYieldRelics() {
        run("/mars");
        // The same block at (0, 200, 0) is set to diamond ore and broken 300 times, and at least
        // one break must yield an Artifact Core.
        Block ore = mars().getBlockAt(0, 200, 0);
        for (int i = 0; i < 300; i++) {
            ore.setType(Material.DIAMOND_ORE);
            server.breakBlock(player, ore);
        }
        assertTrue(drops(mars()).contains("Artifact Core"));

        for (int i = 0; i < 100; i++) {
            // One hundred FISHING-state events must drop nothing; only the CAUGHT_FISH events that
            // follow may yield relics.
            Bukkit.getPluginManager().callEvent(new PlayerFishEvent(player, null, null, PlayerFishEvent.State.FISHING));
        }
        assertTrue(drops(mars()).isEmpty());
        for (int i = 0; i < 100; i++) {
            Bukkit.getPluginManager().callEvent(new PlayerFishEvent(player, null, null, PlayerFishEvent.State.CAUGHT_FISH));
        }
        List<String> catches = drops(mars());
        assertTrue(catches.contains("Moon Shard") || catches.contains("Solar Fragment"), catches.toString());
    }

    @Test
    void copperOreGivesRedCopperOnMarsAndStaysVanillaInTheOverworld() {
        run("/mars");
        Block ore = mars().getBlockAt(0, 200, 0);
        // On Mars, broken copper ore must give a Red Copper Ingot and no plain COPPER_ORE drop.
        ore.setType(Material.COPPER_ORE);
        server.breakBlock(player, ore);
        List<String> drops = drops(mars());
        assertTrue(drops.contains("Red Copper Ingot"), drops.toString());
        assertFalse(drops.contains("COPPER_ORE"));

        World overworld = Bukkit.getWorld("world");
        // In the overworld the same break yields exactly one drop, listed by its material name,
        // COPPER_ORE.
        Block vanilla = overworld.getBlockAt(0, 100, 0);
        vanilla.setType(Material.COPPER_ORE);
        server.breakBlock(player, vanilla);
        assertEquals(List.of("COPPER_ORE"), drops(overworld));
    }

    @Test
    void eachMarsOreDropsItsMaterialAndOtherBlocksKeepTheirDrop() {
        // Four ores map to named materials, and STONE is the control that keeps its own drop.
        Map<Material, String> materials = Map.of(Material.GOLD_ORE, "Titanium Ingot", Material.EMERALD_ORE, "Quantum Crystal",
                Material.DIAMOND_ORE, "Alien Gem", Material.AMETHYST_BLOCK, "Starlite Core", Material.STONE, "STONE");
        Block block = mars().getBlockAt(0, 200, 0);
        materials.forEach((type, drop) -> {
            block.setType(type);
            server.breakBlock(player, block);
            List<String> drops = drops(mars());
            assertTrue(drops.contains(drop), type + " " + drops);
            // Only STONE may drop its own material name; each entry sees only its own break
            // because drops() removes earlier items.
            assertEquals(type == Material.STONE, drops.contains(type.name()), type + " " + drops);
        });
    }

    /** The first chunk east of the spawn zone, outward from row 0, that passes the test. */
    private static int[] chunk(BiPredicate<Integer, Integer> test) {
        // The scan is the same as in SurvivalTest: columns from cx = 11 outward, rows -cx..cx.
        for (int cx = 11; cx < 2000; cx++) {
            for (int cz = -cx; cz <= cx; cz++) {
                if (test.test(cx, cz)) {
                    return new int[] {cx, cz};
                }
            }
        }
        throw new AssertionError("no such chunk");
    }

    private Map<String, Entity> named(Chunk chunk) {
        Map<String, Entity> named = new HashMap<>();
        for (Entity entity : mars().getEntities()) {
            // Only custom-named Mars entities whose location lies in the chunk are kept; if a name
            // repeats, the last one iterated wins.
            if (entity.getCustomName() != null && entity.getLocation().getChunk().equals(chunk)) {
                named.put(entity.getCustomName(), entity);
            }
        }
        return named;
    }

    private Entity named(String name) {
        // The first Mars entity with that custom name, or null; the crater loop uses the null to
        // keep ticking.
        return mars().getEntities().stream().filter(entity -> name.equals(entity.getCustomName())).findFirst().orElse(null);
    }

    /** The display names (else material names) of the items lying in the world, which are taken away. */
    private static List<String> drops(World world) {
        List<String> names = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            if (entity instanceof Item item) {
                ItemStack stack = item.getItemStack();
                // Uses the display name when one is set, otherwise the material name, as in
                // "COPPER_ORE".
                names.add(stack.getItemMeta().hasDisplayName() ? stack.getItemMeta().getDisplayName() : stack.getType().name());
                // Removing each item entity means the next call lists only newer drops.
                item.remove();
            }
        }
        return names;
    }
}
