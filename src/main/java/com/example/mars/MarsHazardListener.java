/*
 * Every 40 ticks, checks each player in the world named Mars. A player in a swamp without
 * breathing protection loses air and gets poison, nausea, darkness and weakness. A protected
 * player gets full air and resistance instead, and outside a swamp air refills gradually.
 * onAirChange blocks the server's own air refill under the same conditions, so the drain holds.
 * Breathing protection means a turtle helmet, or a helmet whose display name contains one of four
 * phrases.
 */
package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MarsHazardListener implements Listener {
    private final MarsPlugin plugin;

    public MarsHazardListener(MarsPlugin plugin) {
        this.plugin = plugin;
        startHazardTask();
    }

    private void startHazardTask() {
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // The world is looked up on every run; if no world is named Mars, the run does
            // nothing.
            World mars = Bukkit.getWorld("Mars");
            if (mars == null) {
                return;
            }
            for (Player player : mars.getPlayers()) {
                handleToxicBiome(player);
            }
        }, 40L, 40L);
    }

    private void handleToxicBiome(Player player) {
        Biome biome = player.getLocation().getBlock().getBiome();
        if (biome != Biome.SWAMP) {
            restoreAir(player);
            return;
        }

        if (hasBreathingProtection(player)) {
            player.setRemainingAir(player.getMaximumAir());
            // A 60-tick effect renewed every 40 ticks stays on without a gap while the player
            // remains protected.
            player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 60, 0, true, false, false));
            return;
        }

        // Air drops by 60 per run, floored at −20. Example from a full bar of 300: it hits 0 after
        // five runs, which is 10 seconds, and −20 on the sixth run.
        player.setRemainingAir(Math.max(-20, player.getRemainingAir() - 60));
        player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, 0, true, true, true));
        player.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 120, 0, true, false, true));
        player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, 80, 0, true, false, true));
        player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 80, 0, true, false, true));

        long time = player.getWorld().getFullTime();
        // The message prints on one run in three: where the world's full time modulo 120 is below
        // 40.
        if (time % 120L < 40L) {
            player.sendMessage("De radioactieve Mars-lucht brandt in je longen. Een helm is hier bijna verplicht.");
        }
    }

    /**
     * The server refills air every tick out of water. In a swamp, for a player without breathing
     * protection, that refill is stopped, so the drain above empties the bar.
     */
    @EventHandler
    public void onAirChange(EntityAirChangeEvent event) {
        // Only increases are blocked; decreases, including the drain from the timer, still go
        // through.
        if (event.getEntity() instanceof Player player && "Mars".equals(player.getWorld().getName())
                && event.getAmount() > player.getRemainingAir()
                && player.getLocation().getBlock().getBiome() == Biome.SWAMP && !hasBreathingProtection(player)) {
            event.setCancelled(true);
        }
    }

    private void restoreAir(Player player) {
        // Air is left alone while the player is under water.
        if (player.getRemainingAir() < player.getMaximumAir() && !player.isUnderWater()) {
            // Outside a swamp and out of water, air refills by 80 per run, capped at the maximum.
            player.setRemainingAir(Math.min(player.getMaximumAir(), player.getRemainingAir() + 80));
        }
    }

    /**
     * A missing helmet means no protection. A turtle helmet counts whatever its name; any other
     * helmet needs a display name that contains one of the listed phrases.
     */
    private boolean hasBreathingProtection(Player player) {
        ItemStack helmet = player.getInventory().getHelmet();
        if (helmet == null) {
            return false;
        }
        if (helmet.getType() == Material.TURTLE_HELMET) {
            return true;
        }
        ItemMeta meta = helmet.getItemMeta();
        if (meta == null || !meta.hasDisplayName()) {
            return false;
        }
        String name = meta.getDisplayName();
        return name.contains("Quantum Helmet")
            || name.contains("Quantum Visor")
            || name.contains("Titanium Helmet")
            || name.contains("Alien Helmet");
    }
}
