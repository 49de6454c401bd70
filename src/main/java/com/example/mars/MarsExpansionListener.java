/*
 * Tracks oxygen and radiation for players in space worlds, and reacts when they right-click
 * certain named items. The constructor starts a timer that runs once per second. Each run reads
 * both values from the player's persistent data and changes them based on three things: whether a
 * beacon or respawn anchor is nearby, which named items the inventory holds, and whether the
 * player stands in a swamp or is glowing. It then applies potion effects and warnings and writes
 * the values back, clamped to 0–100. The click handler uses the same two keys: tanks and medkits
 * overwrite the stored values directly, the scanner prints them, and other items summon a boss or
 * move the player between the worlds named Mars, Phobos and Deimos. Items are recognised only by
 * substrings of their display names.
 */
package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MarsExpansionListener implements Listener {
    private final MarsPlugin plugin;
    /**
     * Both keys live in the plugin's namespace. Every reader falls back to 100 oxygen and 0
     * radiation when a player has no stored value yet.
     */
    private final NamespacedKey oxygenKey;
    private final NamespacedKey radiationKey;

    public MarsExpansionListener(MarsPlugin plugin) {
        this.plugin = plugin;
        this.oxygenKey = new NamespacedKey(plugin, "oxygen_level");
        this.radiationKey = new NamespacedKey(plugin, "radiation_level");
        // Each constructed instance schedules its own timer, so the per-second tick runs once per
        // listener object.
        startSpaceTask();
    }

    private void startSpaceTask() {
        // The first run comes after 20 ticks and then every 20 ticks after that. A Bukkit
        // scheduler task runs on the main server thread, so tickPlayer can touch blocks and
        // inventories directly.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (World world : Bukkit.getWorlds()) {
                if (!MarsPlugin.isSpaceWorld(world)) continue;
                for (Player player : world.getPlayers()) tickPlayer(player);
            }
        }, 20L, 20L);
    }

    private void tickPlayer(Player player) {
        PersistentDataContainer data = player.getPersistentDataContainer();
        int oxygen = data.getOrDefault(oxygenKey, PersistentDataType.INTEGER, 100);
        int radiation = data.getOrDefault(radiationKey, PersistentDataType.INTEGER, 0);

        boolean safe = isNearSafeModule(player.getLocation());
        boolean recycler = hasNamedItem(player, "Oxygen Recycler");
        boolean filter = hasNamedItem(player, "Radiation Filter");
        boolean onMoon = "Phobos".equals(player.getWorld().getName()) || "Deimos".equals(player.getWorld().getName());

        // Away from a safe module, oxygen drops by 2 per second, or by 1 if a recycler is anywhere
        // in the inventory. Near a module it rises by 4, capped at 100. Example without a
        // recycler: starting from 100 it reaches 14 after 43 seconds, which triggers the warning,
        // and 0 after 50 seconds.
        if (!safe) oxygen -= recycler ? 1 : 2;
        else oxygen = Math.min(100, oxygen + 4);

        // Toxic means a swamp biome at the player's block, or any active glowing effect. Radiation
        // rises by 3 per second, or 1 with a filter, and otherwise falls by 1, or 2 with a filter,
        // never below 0. Example without a filter: starting from 0 it reaches 42 after 14 seconds,
        // which crosses 40.
        boolean inToxic = player.getLocation().getBlock().getBiome() == Biome.SWAMP || player.hasPotionEffect(PotionEffectType.GLOWING);
        if (inToxic) radiation += filter ? 1 : 3;
        else radiation = Math.max(0, radiation - (filter ? 2 : 1));

        // The 60-tick effects are renewed every 20 ticks, so they stay on without a gap while the
        // player remains on Phobos or Deimos. Jump boost amplifier 2 is level III.
        if (onMoon) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 60, 0, true, false, false));
            if (hasNamedItem(player, "Jump Assist Module")) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 60, 2, true, false, false));
            }
        }
        // Oxygen can be negative at this point, for example 1 − 2 = −1, so the displayed
        // percentage is floored at 0.
        if (oxygen <= 15) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 60, 0, true, false, false));
            player.sendActionBar("Oxygen kritisch: " + Math.max(oxygen, 0) + "%");
        }
        // At zero the player takes 1 damage every second until oxygen rises above 0 again.
        if (oxygen <= 0) {
            player.damage(1.0);
            oxygen = 0;
        }
        // This warning is sent after the oxygen warning, so when both are critical the radiation
        // text is the last one sent to the action bar.
        if (radiation >= 40) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 60, 0, true, false, false));
            player.sendActionBar("Radiation kritisch: " + radiation + "%");
        }
        // At 70 or above, nausea is added on top of the poison applied at 40.
        if (radiation >= 70) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 80, 0, true, false, false));
        }

        // The stored values always stay within 0–100. For example, a radiation value of 102 is
        // stored as 100, and the next run starts from 100.
        data.set(oxygenKey, PersistentDataType.INTEGER, Math.max(0, Math.min(100, oxygen)));
        data.set(radiationKey, PersistentDataType.INTEGER, Math.max(0, Math.min(100, radiation)));
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only right-clicks count; left-clicks and physical actions such as pressure plates return
        // here.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // The server fires a click once per hand; only the main hand's acts.
        if (event.getHand() != EquipmentSlot.HAND) return;
        Player player = event.getPlayer();
        if (!MarsPlugin.isSpaceWorld(player.getWorld())) return;
        ItemStack hand = event.getItem();
        if (hand == null || !hand.hasItemMeta()) return;
        ItemMeta meta = hand.getItemMeta();
        if (meta == null || !meta.hasDisplayName()) return;
        String name = meta.getDisplayName();
        // The name checks run in this order and use contains, so a name holding several of these
        // phrases triggers only the first match. Each branch that acts cancels the event, so the
        // vanilla use of the item or the clicked block does not also happen.
        if (name.contains("Progress Scanner")) {
            showProgress(player);
            event.setCancelled(true);
        } else if (name.contains("Oxygen Tank")) {
            // The tank sets oxygen to 100 whatever its current value, then removes one tank from
            // the stack.
            player.getPersistentDataContainer().set(oxygenKey, PersistentDataType.INTEGER, 100);
            consumeHandItem(player, hand);
            player.sendMessage("Je zuurstofreserve is weer vol.");
            event.setCancelled(true);
        } else if (name.contains("Mars Medkit")) {
            int radiation = player.getPersistentDataContainer().getOrDefault(radiationKey, PersistentDataType.INTEGER, 0);
            // The medkit subtracts 30 radiation, floored at 0: 50 becomes 20 and 10 becomes 0.
            player.getPersistentDataContainer().set(radiationKey, PersistentDataType.INTEGER, Math.max(0, radiation - 30));
            consumeHandItem(player, hand);
            player.sendMessage("De medkit dempt je stralingsniveau.");
            event.setCancelled(true);
        } else if (name.contains("Boss Beacon")) {
            summonArenaBoss(player);
            event.setCancelled(true);
        } else if (name.contains("Moon Shard") && event.getClickedBlock() != null && event.getClickedBlock().getType() == Material.BEACON) {
            useMoonTravel(player);
            event.setCancelled(true);
        }
    }

    /**
     * Block coordinates are shifted right by 4 to get chunk coordinates; for example x = 37 gives
     * chunk 2 and x = −1 gives chunk −1. Structure types are tested in a fixed order and the first
     * match picks the boss. If nothing matches, the method returns before any item is consumed.
     */
    private void summonArenaBoss(Player player) {
        int chunkX = player.getLocation().getBlockX() >> 4;
        int chunkZ = player.getLocation().getBlockZ() >> 4;
        long seed = player.getWorld().getSeed();
        if (MarsStructureRegistry.matches(seed, chunkX, chunkZ, "mars_bastion")) plugin.getBossManager().spawnBoss(player.getLocation(), MarsBosse.TITAN);
        else if (MarsStructureRegistry.matches(seed, chunkX, chunkZ, "observatory")) plugin.getBossManager().spawnBoss(player.getLocation(), MarsBosse.VOID_GUARDIAN);
        else if (MarsStructureRegistry.matches(seed, chunkX, chunkZ, "crystal_nest")) plugin.getBossManager().spawnBoss(player.getLocation(), MarsBosse.CRYSTAL_SENTINEL);
        else if (MarsStructureRegistry.matches(seed, chunkX, chunkZ, "lava_foundry")) plugin.getBossManager().spawnBoss(player.getLocation(), MarsBosse.INFERNAL_LORD);
        else if (MarsStructureRegistry.matches(seed, chunkX, chunkZ, "celestial_gate")) plugin.getBossManager().spawnBoss(player.getLocation(), MarsBosse.CELESTIAL_WARDEN);
        else {
            player.sendMessage("De Boss Beacon reageert hier niet.");
            return;
        }
        // onInteract only gets here for a main-hand click, so this takes one beacon from the stack
        // that was used.
        consumeHandItem(player, player.getInventory().getItemInMainHand());
        player.sendMessage("De arena wordt geactiveerd.");
    }

    /**
     * The route cycles Mars → Phobos → Deimos → Mars. If the target world is not loaded, nothing
     * happens and no message is sent. Adding 0.5 centres the player on the block, and adding 1
     * places them one block up.
     */
    private void useMoonTravel(Player player) {
        if ("Mars".equals(player.getWorld().getName())) {
            World phobos = Bukkit.getWorld("Phobos");
            if (phobos != null) {
                player.teleport(phobos.getSpawnLocation().add(0.5, 1, 0.5));
                player.sendMessage("Moon route actief: Phobos.");
            }
        } else if ("Phobos".equals(player.getWorld().getName())) {
            World deimos = Bukkit.getWorld("Deimos");
            if (deimos != null) {
                player.teleport(deimos.getSpawnLocation().add(0.5, 1, 0.5));
                player.sendMessage("Moon route actief: Deimos.");
            }
        } else if ("Deimos".equals(player.getWorld().getName())) {
            World mars = Bukkit.getWorld("Mars");
            if (mars != null) {
                player.teleport(mars.getSpawnLocation().add(0.5, 1, 0.5));
                player.sendMessage("Terugkeer naar Mars voltooid.");
            }
        }
    }

    private void showProgress(Player player) {
        PersistentDataContainer data = player.getPersistentDataContainer();
        // Uses the same defaults as tickPlayer, so a player who has never been ticked shows 100%
        // oxygen and 0% radiation.
        int oxygen = data.getOrDefault(oxygenKey, PersistentDataType.INTEGER, 100);
        int radiation = data.getOrDefault(radiationKey, PersistentDataType.INTEGER, 0);
        player.sendMessage("=== Mars Progress ===");
        player.sendMessage("Oxygen: " + oxygen + "%");
        player.sendMessage("Radiation: " + radiation + "%");
        player.sendMessage("Alpha key: " + hasNamedItem(player, "Alpha Sector Key"));
        player.sendMessage("Beta key: " + hasNamedItem(player, "Beta Sector Key"));
        player.sendMessage("Gamma key: " + hasNamedItem(player, "Gamma Sector Key"));
        player.sendMessage("Moon shard: " + hasNamedItem(player, "Moon Shard"));
        player.sendMessage("Blueprint: " + hasNamedItem(player, "Settlement Blueprint"));
    }

    /**
     * Checks 13 × 9 × 13 = 1521 blocks around the player's block and returns at the first beacon
     * or respawn anchor. It runs for every space-world player once per second.
     */
    private boolean isNearSafeModule(Location location) {
        World world = location.getWorld();
        if (world == null) return false;
        for (int x = -6; x <= 6; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -6; z <= 6; z++) {
                    Material type = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z).getType();
                    if (type == Material.BEACON || type == Material.RESPAWN_ANCHOR) return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches a substring of the display name on any item in the inventory contents and returns at
     * the first hit. Items with no meta or no display name never match.
     */
    private boolean hasNamedItem(Player player, String text) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (item == null || !item.hasItemMeta()) continue;
            ItemMeta meta = item.getItemMeta();
            if (meta != null && meta.hasDisplayName() && meta.getDisplayName().contains(text)) return true;
        }
        return false;
    }

    /**
     * Removes one item from the given stack. At an amount of 1 or less it clears the main-hand
     * slot instead of setting the amount to 0.
     */
    private void consumeHandItem(Player player, ItemStack hand) {
        if (hand == null) return;
        if (hand.getAmount() <= 1) player.getInventory().setItemInMainHand(null);
        else hand.setAmount(hand.getAmount() - 1);
    }
}
