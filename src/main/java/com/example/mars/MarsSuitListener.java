/*
 * Grants potion effects to players in the world named Mars while they wear a complete armour set
 * whose pieces carry a given word in their display names. The constructor starts a repeating
 * scheduler task, so creating the listener is what switches the checks on. Each run looks up the
 * world, then checks every player's four armour slots and applies the effects of each set that
 * matches. Effects are reapplied every run with durations longer than the interval, so they do not
 * lapse while the set stays on.
 */
package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MarsSuitListener implements Listener {
    private final MarsPlugin plugin;

    public MarsSuitListener(MarsPlugin plugin) {
        this.plugin = plugin;
        startSuitTask();
    }

    private void startSuitTask() {
        // First run after 40 ticks, then every 40, about every two seconds at 20 ticks per second;
        // runTaskTimer runs on the main thread, where the player and inventory calls belong.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // Looked up by name on every run, so runs are skipped while no world named Mars is
            // loaded.
            World mars = Bukkit.getWorld("Mars");
            if (mars == null) {
                return;
            }

            for (Player player : mars.getPlayers()) {
                applySuitBonuses(player);
            }
        }, 40L, 40L);
    }

    private void applySuitBonuses(Player player) {
        PlayerInventory inventory = player.getInventory();

        if (hasFullSet(inventory, "Titanium")) {
            // 80 ticks is twice the task period, so the effect is renewed before it ends;
            // amplifier 0 is level I, and the flags make it ambient with no particles and no icon.
            player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 80, 0, true, false, false));
            player.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 80, 0, true, false, false));
        }

        if (hasFullSet(inventory, "Alien")) {
            // Amplifier 1 is level II.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 1, true, false, false));
            player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 80, 1, true, false, false));
        }

        if (hasFullSet(inventory, "Quantum") || hasQuantumExplorerSet(inventory)) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 80, 1, true, false, false));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 1, true, false, false));
            // 260 ticks, renewed every 40, keeps night vision out of its last ten seconds (200
            // ticks), where the client makes it flicker.
            player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 260, 0, true, false, false));
        }
    }

    /**
     * All four slots must match, so one empty or unnamed piece fails the whole set.
     */
    private boolean hasFullSet(PlayerInventory inventory, String prefix) {
        return hasName(inventory.getHelmet(), prefix)
                && hasName(inventory.getChestplate(), prefix)
                && hasName(inventory.getLeggings(), prefix)
                && hasName(inventory.getBoots(), prefix);
    }

    private boolean hasQuantumExplorerSet(PlayerInventory inventory) {
        return hasName(inventory.getHelmet(), "Quantum")
                && hasName(inventory.getChestplate(), "Quantum")
                && hasName(inventory.getLeggings(), "Quantum")
                && hasName(inventory.getBoots(), "Quantum");
    }

    private boolean hasName(ItemStack item, String text) {
        if (item == null) {
            return false;
        }
        ItemMeta meta = item.getItemMeta();
        // A case-sensitive substring test: "Titanium Helmet" matches the prefix "Titanium", while
        // an item without a custom display name never matches.
        return meta != null && meta.hasDisplayName() && meta.getDisplayName().contains(text);
    }
}
