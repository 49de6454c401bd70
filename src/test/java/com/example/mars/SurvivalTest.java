package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import com.example.standin.StandInPlayer;

class SurvivalTest extends MarsTestBase {

    @Test
    void theTimerDrainsOxygenOnMarsAndGivesSlowFallingOnPhobos() {
        // After one 20-tick run on a non-swamp Mars column, the asserted oxygen is 98, radiation
        // stays 0, and there is no slow falling.
        player.teleport(column(biome -> biome != Biome.SWAMP));
        server.tick(20);
        assertEquals(98, data(player, "oxygen_level"));
        assertEquals(0, data(player, "radiation_level"));
        assertFalse(player.hasPotionEffect(PotionEffectType.SLOW_FALLING));

        // The Phobos spawn, offset to the block centre one block up, is where slow falling must
        // appear after another run.
        player.teleport(Bukkit.getWorld(MarsPlugin.PHOBOS_WORLD).getSpawnLocation().add(0.5, 1, 0.5));
        server.tick(20);
        assertTrue(player.hasPotionEffect(PotionEffectType.SLOW_FALLING));
    }

    @Test
    void oxygenAndRadiationRules() {
        // The three players here tick under the same runs, and each checks one rule: recycler,
        // empty tank, or swamp beside a beacon.
        Location plain = column(biome -> biome != Biome.SWAMP);
        Location swamp = column(biome -> biome == Biome.SWAMP);
        // With the Oxygen Recycler in the inventory, the player ends one run at 99, one more than
        // the 98 a bare player reaches in the timer test.
        StandInPlayer recycler = joinAt("Recycler", plain);
        recycler.getInventory().addItem(CustomItems.getOxygenRecycler());
        StandInPlayer empty = joinAt("Empty", plain);
        set(empty, "oxygen_level", 1);
        // In the swamp beside a beacon, a safe module.
        StandInPlayer safe = joinAt("Safe", swamp);
        // The beacon goes two blocks east of the swamp column, at the same height as the player.
        swamp.clone().add(2, 0, 0).getBlock().setType(Material.BEACON);
        set(safe, "oxygen_level", 94);
        set(safe, "radiation_level", 95);

        // Worked values over two runs: the safe player's oxygen goes 94, 98, 100 and its radiation
        // 95, 98, 100, so both stop at 100. The empty player stays at 0, drops to 19 and then 18
        // health, and gets the "Oxygen kritisch" warning.
        server.tick(20);
        assertEquals(99, data(recycler, "oxygen_level"));
        assertEquals(0, data(empty, "oxygen_level"));
        assertEquals(19.0, empty.getHealth());
        assertTrue(empty.messages().stream().anyMatch(message -> message.contains("Oxygen kritisch")));
        assertEquals(98, data(safe, "oxygen_level"));
        assertEquals(98, data(safe, "radiation_level"));

        server.tick(20);
        assertEquals(0, data(empty, "oxygen_level"));
        assertEquals(18.0, empty.getHealth());
        assertEquals(100, data(safe, "oxygen_level"));
        assertEquals(100, data(safe, "radiation_level"));
    }

    @Test
    void scannerOxygenTankAndMedkitWorkOnRightClick() {
        run("/mars");
        // The block under the player's feet is the target for all three item clicks.
        Block ground = player.getLocation().add(0, -1, 0).getBlock();
        set(player, "oxygen_level", 10);
        set(player, "radiation_level", 50);
        click(ground, CustomItems.getProgressScanner());
        assertTrue(player.messages().contains("=== Mars Progress ==="));
        // The tank lifts oxygen from 10 to 100 and is used up, which leaves the main hand as AIR.
        click(ground, CustomItems.getOxygenTank());
        assertEquals(100, data(player, "oxygen_level"));
        assertEquals(Material.AIR, player.getInventory().getItemInMainHand().getType());
        // The medkit click lowers radiation from 50 to 20, and the off-hand twin of that same
        // click must not lower it a second time.
        click(ground, CustomItems.getMarsMedkit());
        clickOffHand(ground, CustomItems.getMarsMedkit());
        assertEquals(20, data(player, "radiation_level"));
    }

    @Test
    void bossBeaconOutsideAnArenaIsKeptAndMoonShardOnABeaconGoesToPhobos() {
        player.teleport(column(biome -> true));
        Block ground = player.getLocation().add(0, -1, 0).getBlock();
        // Outside an arena the boss beacon only answers with the refusal message, and the item,
        // identified by display name, stays in the main hand.
        click(ground, CustomItems.getBossBeacon());
        assertTrue(player.messages().stream().anyMatch(message -> message.contains("reageert hier niet")));
        assertEquals("Boss Beacon", player.getInventory().getItemInMainHand().getItemMeta().getDisplayName());

        // Once the ground is a beacon, a moon-shard click on it moves the player to the Phobos
        // spawn plus (0.5, 1, 0.5).
        ground.setType(Material.BEACON);
        click(ground, CustomItems.getMoonShard());
        assertEquals(Bukkit.getWorld(MarsPlugin.PHOBOS_WORLD).getSpawnLocation().add(0.5, 1, 0.5), player.getLocation());
    }

    @Test
    void swampAirChokesWithoutAHelmetAndATitaniumHelmetProtects() {
        Location swamp = column(biome -> biome == Biome.SWAMP);
        player.teleport(swamp);
        // A bare player and a helmeted player share the swamp column.
        StandInPlayer helmeted = joinAt("Helmeted", swamp);
        helmeted.getInventory().setHelmet(CustomItems.getTitaniumHelmet());
        // The helmeted player starts at 100 air and must be back at the full 300 after 40 ticks,
        // with resistance and no poison.
        helmeted.setRemainingAir(100);
        server.tick(40);
        // Worked: the bare player loses 60 of 300 air in the first 40 ticks and is poisoned; 300 /
        // 60 gives five runs, all reached by 200 ticks.
        assertEquals(240, player.getRemainingAir());
        assertTrue(player.hasPotionEffect(PotionEffectType.POISON));
        assertEquals(300, helmeted.getRemainingAir());
        assertTrue(helmeted.hasPotionEffect(PotionEffectType.RESISTANCE));
        assertFalse(helmeted.hasPotionEffect(PotionEffectType.POISON));
        // The server's refill between runs does not undo the drain: 5 runs empty the bar.
        server.tick(160);
        assertEquals(0, player.getRemainingAir());
    }

    @Test
    void aFullTitaniumSuitGivesResistanceAndHasteAndAPartialOneNothing() {
        Location plain = column(biome -> biome != Biome.SWAMP);
        player.teleport(plain);
        StandInPlayer partial = joinAt("Partial", plain);
        // Both wearers get helmet, chestplate and leggings, but only `player` gets boots, so
        // `partial` lacks exactly one piece.
        for (Player wearer : List.of(player, partial)) {
            wearer.getInventory().setHelmet(CustomItems.getTitaniumHelmet());
            wearer.getInventory().setChestplate(CustomItems.getTitaniumChestplate());
            wearer.getInventory().setLeggings(CustomItems.getTitaniumLeggings());
        }
        player.getInventory().setBoots(CustomItems.getTitaniumBoots());
        server.tick(40);
        assertTrue(player.hasPotionEffect(PotionEffectType.RESISTANCE));
        assertTrue(player.hasPotionEffect(PotionEffectType.HASTE));
        assertFalse(partial.hasPotionEffect(PotionEffectType.RESISTANCE));
        assertFalse(partial.hasPotionEffect(PotionEffectType.HASTE));
    }

    @Test
    void aDustStormBlindsPlayersInDustBiomes() {
        // Only these five biomes count as dusty here, and the column must lie in one of them.
        Set<Biome> dusty = Set.of(Biome.DESERT, Biome.BADLANDS, Biome.ERODED_BADLANDS, Biome.SAVANNA, Biome.SAVANNA_PLATEAU);
        player.teleport(column(dusty::contains));
        // One run every 120 ticks with a 20 % chance of a storm.
        for (int run = 0; run < 100 && !player.hasPotionEffect(PotionEffectType.BLINDNESS); run++) {
            server.tick(120);
        }
        assertTrue(player.hasPotionEffect(PotionEffectType.BLINDNESS));
        assertTrue(player.messages().contains("Een extreme Mars stofstorm trekt over de vlakte."));
    }

    @Test
    void machinesConvertOnlyFullInputsAndBuildTeleportAndLaunch() {
        player.teleport(column(biome -> true));
        // Every machine is the same block, two blocks east of the player, retyped in turn; null
        // clicks use whatever the main hand holds.
        Block machine = player.getLocation().add(2, 0, 0).getBlock();
        player.getInventory().addItem(amount(CustomItems.getRedCopperIngot(), 2));
        machine.setType(Material.BLAST_FURNACE);
        // Two Red Copper Ingots are too few, so the blast furnace converts nothing; after a third
        // is added, all three become one Titanium Ingot.
        click(machine, null);
        assertEquals(2, count("Red Copper Ingot"));
        assertEquals(0, count("Titanium Ingot"));
        player.getInventory().addItem(CustomItems.getRedCopperIngot());
        click(machine, null);
        assertEquals(0, count("Red Copper Ingot"));
        assertEquals(1, count("Titanium Ingot"));

        player.getInventory().addItem(CustomItems.getTitaniumIngot());
        machine.setType(Material.FURNACE);
        // The furnace turns the single Titanium Ingot into one Ancient Circuit.
        click(machine, null);
        assertEquals(0, count("Titanium Ingot"));
        assertEquals(1, count("Ancient Circuit"));

        machine.setType(Material.BEACON);
        // The beacon takes the circuit and places tinted glass four blocks further east.
        click(machine, null);
        assertEquals(0, count("Ancient Circuit"));
        assertEquals(Material.TINTED_GLASS, machine.getLocation().add(4, 0, 0).getBlock().getType());

        machine.setType(Material.LODESTONE);
        // The lodestone sends the player to the Mars spawn plus (0.5, 1, 0.5).
        click(machine, null);
        assertEquals(mars().getSpawnLocation().add(0.5, 1, 0.5), player.getLocation());

        machine.setType(Material.POWERED_RAIL);
        // The rail click with two minecarts is cancelled, and its off-hand twin must not add a
        // second rover: exactly one Mars Rover exists, the player rides it, and one minecart of
        // the two is left.
        assertTrue(click(machine, amount(new ItemStack(Material.MINECART), 2)).isCancelled());
        clickOffHand(machine, null);
        List<Entity> rovers = mars().getEntities().stream().filter(entity -> entity instanceof Minecart).toList();
        assertEquals(1, rovers.size());
        assertEquals("Mars Rover", rovers.get(0).getCustomName());
        assertEquals(List.of(player), rovers.get(0).getPassengers());
        assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void theSolarChargerTurnsTheLastBlueprintIntoAnOxygenTankThatIsKept() {
        player.teleport(column(biome -> true));
        Block charger = player.getLocation().add(2, 0, 0).getBlock();
        charger.setType(Material.DAYLIGHT_DETECTOR);
        set(player, "oxygen_level", 50);
        // The blueprint becomes one Oxygen Tank, and oxygen staying at 50 shows the tank was put
        // in the inventory rather than used.
        click(charger, CustomItems.getSettlementBlueprint());
        assertEquals(1, count("Oxygen Tank"));
        assertEquals(50, data(player, "oxygen_level"));
    }

    @Test
    void aLabDoorOpensOnlyWithAnAlphaSectorKey() {
        int[] at = chunk((cx, cz) -> MarsStructureRegistry.pickForChunk(mars().getSeed(), cx, cz) == MarsStructureRegistry.get("underground_lab"));
        Chunk chunk = mars().getChunkAt(at[0], at[1]);
        // The lab's door: the lowest IRON_DOOR of column 8, 3.
        int y = 0;
        // Scans upward from y 0 for the lower half of the door at local column (8, 3).
        while (chunk.getBlock(8, y, 3).getType() != Material.IRON_DOOR) {
            y++;
        }
        Block door = chunk.getBlock(8, y, 3);
        // Stands the player at the door's block centre, one block toward negative z.
        player.teleport(door.getLocation().add(0.5, 0, -1));
        // With an empty hand the door stays, and the main click plus its off-hand twin must give
        // exactly one key message.
        click(door, null);
        clickOffHand(door, null);
        assertEquals(Material.IRON_DOOR, door.getType());
        assertEquals(1, player.messages().stream().filter(message -> message.contains("Alpha Sector Key nodig")).count());

        // The key clears both door halves, is used up, and brings out the three named mobs; the
        // failure message lists every name found.
        click(door, CustomItems.getAlphaSectorKey());
        assertEquals(Material.AIR, door.getType());
        assertEquals(Material.AIR, door.getRelative(BlockFace.UP).getType());
        assertEquals(0, count("Alpha Sector Key"));
        List<String> names = mars().getEntities().stream().map(Entity::getCustomName).toList();
        assertTrue(names.containsAll(List.of("Lab Sentinel", "Mars Worm", "Lockdown Golem")), names.toString());
    }

    @Test
    void terminalsAdvanceTheQuestStageAndTheGatePaysOnceAfterTheBastion() {
        run("/mars");
        // The quest stage is a STRING under marsplugin:mars_quest_stage, and it is unset until the
        // first terminal.
        NamespacedKey stage = new NamespacedKey("marsplugin", "mars_quest_stage");
        // structureBlock forces each terminal's block type, so these clicks do not depend on what
        // the generator placed.
        Block gate = structureBlock("celestial_gate", Material.BEACON);
        click(gate, null);
        assertNull(player.getPersistentDataContainer().get(stage, PersistentDataType.STRING));
        Block village = structureBlock("mars_village", Material.CARTOGRAPHY_TABLE);
        // The village terminal sets "bastion", and its off-hand twin must not repeat the "Village
        // terminal" message.
        click(village, null);
        clickOffHand(village, null);
        assertEquals("bastion", player.getPersistentDataContainer().get(stage, PersistentDataType.STRING));
        assertEquals(1, player.messages().stream().filter(message -> message.startsWith("Village terminal")).count());
        click(structureBlock("mars_bastion", Material.LODESTONE), null);
        assertEquals("gate", player.getPersistentDataContainer().get(stage, PersistentDataType.STRING));
        // Two gate clicks at the "gate" stage complete the quest, and the total XP of 250 shows
        // the reward was paid only once.
        click(gate, null);
        click(gate, null);
        assertEquals("complete", player.getPersistentDataContainer().get(stage, PersistentDataType.STRING));
        assertEquals(250, player.getTotalExperience());
    }

    @Test
    void anAlienBladeHitTeleportsThePlayerBehindTheTarget() {
        Location from = player.getLocation();
        // The husk stands 3 blocks east and 4 south of the player, a horizontal distance of 5.
        LivingEntity target = (LivingEntity) from.getWorld().spawnEntity(from.clone().add(3, 0, 4), EntityType.HUSK);
        // Hits with a plain netherite sword or a titanium sword must leave the player exactly
        // where they stood.
        for (ItemStack sword : List.of(new ItemStack(Material.NETHERITE_SWORD), CustomItems.getTitaniumSword())) {
            player.getInventory().setItemInMainHand(sword);
            target.damage(1, player);
            assertEquals(from, player.getLocation());
        }

        player.getInventory().setItemInMainHand(CustomItems.getAlienBlade());
        target.damage(1, player);
        // 1.5 blocks past the target along (3, 0, 4) / 5, looking back at it.
        Location at = player.getLocation();
        // Worked: the direction is (3, 0, 4) / 5 = (0.6, 0, 0.8), so 1.5 blocks past the target is
        // (0.9, 0, 1.2), and facing back gives (-0.6, -0.8); only X and Z are compared.
        Location expected = target.getLocation().add(0.9, 0, 1.2);
        assertEquals(expected.getX(), at.getX(), 1e-9);
        assertEquals(expected.getZ(), at.getZ(), 1e-9);
        Vector facing = at.getDirection();
        assertEquals(-0.6, facing.getX(), 1e-6);
        assertEquals(-0.8, facing.getZ(), 1e-6);
    }

    /** The centre of the first structure-free chunk east of the spawn zone whose biome passes, on its surface. */
    private Location column(Predicate<Biome> biome) {
        World mars = mars();
        // A chunk passes when no structure is picked for it and its centre column, sampled at y
        // 100, has a biome the predicate accepts.
        int[] at = chunk((cx, cz) -> MarsStructureRegistry.pickForChunk(mars.getSeed(), cx, cz) == null
                && biome.test(mars.getBlockAt(cx * 16 + 8, 100, cz * 16 + 8).getBiome()));
        int x = at[0] * 16 + 8;
        int z = at[1] * 16 + 8;
        // The location is the centre block (chunk * 16 + 8) plus 0.5, one block above the highest
        // block.
        return new Location(mars, x + 0.5, mars.getHighestBlockYAt(x, z) + 1, z + 0.5);
    }

    private static int[] chunk(BiPredicate<Integer, Integer> test) {
        // Scans columns from cx = 11 upward, each from cz = -cx to cx, so every candidate is east
        // of the spawn zone: (11, -11) first, then up to (11, 11), then (12, -12), and so on. It
        // throws if nothing passes below cx 2000.
        for (int cx = 11; cx < 2000; cx++) {
            for (int cz = -cx; cz <= cx; cz++) {
                if (test.test(cx, cz)) {
                    return new int[] {cx, cz};
                }
            }
        }
        throw new AssertionError("no such chunk");
    }

    /** A block of that type in the first chunk the structure claims. */
    private Block structureBlock(String structure, Material type) {
        int[] at = chunk((cx, cz) -> MarsStructureRegistry.pickForChunk(mars().getSeed(), cx, cz) == MarsStructureRegistry.get(structure));
        // Forces the type on the chunk-centre block at y 150 instead of searching the structure's
        // own blocks.
        Block block = mars().getBlockAt(at[0] * 16 + 8, 150, at[1] * 16 + 8);
        block.setType(type);
        return block;
    }

    private StandInPlayer joinAt(String name, Location location) {
        StandInPlayer joined = server.join(name, false);
        joined.teleport(location);
        return joined;
    }

    /** Right-clicks the block with the item (else what the hand holds) in the main hand. */
    private PlayerInteractEvent click(Block block, ItemStack hand) {
        // A null hand keeps what the main hand already holds, which is how the machine and
        // terminal clicks use it.
        if (hand != null) {
            player.getInventory().setItemInMainHand(hand);
        }
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                player.getInventory().getItemInMainHand(), block, BlockFace.UP);
        // The event is returned after dispatch so a caller can read isCancelled.
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** The same click as the server fires it a second time, for the off hand holding the item. */
    private void clickOffHand(Block block, ItemStack item) {
        // The item goes straight into the event with the OFF_HAND slot, and the inventory is left
        // untouched.
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                item, block, BlockFace.UP, EquipmentSlot.OFF_HAND));
    }

    private int count(String name) {
        int count = 0;
        // Sums the amounts of every stack whose display name matches, so a single stack of 3
        // counts as 3.
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && name.equals(item.getItemMeta().getDisplayName())) {
                count += item.getAmount();
            }
        }
        return count;
    }

    private static ItemStack amount(ItemStack item, int amount) {
        // Changes and returns the same stack.
        item.setAmount(amount);
        return item;
    }

    private static Object data(Player player, String key) {
        // Returns Object, so an unset key reads as null and assertEquals(98, ...) compares against
        // a boxed Integer.
        return player.getPersistentDataContainer().get(new NamespacedKey("marsplugin", key), PersistentDataType.INTEGER);
    }

    private static void set(Player player, String key, int value) {
        // Writes an INTEGER under the marsplugin key that data reads back.
        player.getPersistentDataContainer().set(new NamespacedKey("marsplugin", key), PersistentDataType.INTEGER, value);
    }
}
