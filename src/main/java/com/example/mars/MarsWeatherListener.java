/*
 * Runs a repeating scheduler task that rolls a random weather event for each player in the world
 * named "Mars". The constructor starts the timer, so creating the listener is enough to begin it.
 * The biome at the player's feet picks the event: a dust storm, a radiation storm or a meteor
 * shower. Each event gives the player effects, particles or a message, and the two storms also
 * buff nearby non-player mobs.
 */
package com.example.mars;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Rare weather events for Mars that add danger to certain biomes.
 */
public class MarsWeatherListener implements Listener {

    private final MarsPlugin plugin;
    /**
     * One generator serves every run of the task and supplies both the event roll and the fragment
     * roll.
     */
    private final Random random = new Random();

    public MarsWeatherListener(MarsPlugin plugin) {
        this.plugin = plugin;
        startWeatherTask();
    }

    private void startWeatherTask() {
        // Delay and period are both 120 ticks, which is 6 seconds at 20 ticks per second. Storm
        // effects also last 120 ticks, so a repeated storm renews them without a gap.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            World mars = Bukkit.getWorld("Mars");
            // If the world is not loaded, this run does nothing and the timer tries again next
            // period.
            if (mars == null) {
                return;
            }

            for (Player player : mars.getPlayers()) {
                applyWeather(player);
            }
        }, 120L, 120L);
    }

    private void applyWeather(Player player) {
        Biome biome = player.getLocation().getBlock().getBiome();
        // Each player gets one roll per run. The three biome sets do not overlap, so at most one
        // branch applies. A dust storm needs above 0.80 (about 20%), a radiation storm above 0.88
        // (about 12%) and a meteor shower above 0.92 (about 8%).
        double chance = random.nextDouble();

        if (isDustStormBiome(biome) && chance > 0.80) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 0, true, false, true));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 120, 1, true, false, true));
            player.getWorld().spawnParticle(Particle.ASH, player.getLocation().clone().add(0, 1, 0), 80, 4, 1, 4, 0.02);
            player.sendMessage("Een extreme Mars stofstorm trekt over de vlakte.");
            buffNearbyMobs(player, PotionEffectType.SPEED);
            // An independent second roll: 40% of dust storms give a fragment, which is about 8% of
            // runs in a dust biome.
            if (random.nextDouble() > 0.6) {
                player.getInventory().addItem(CustomItems.getSolarFragment());
            }
            return;
        }

        if (isRadiationStormBiome(biome) && chance > 0.88) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 120, 0, true, false, true));
            player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 120, 0, true, false, true));
            player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, 120, 0, true, false, true));
            player.sendMessage("Radioactieve stormfronten slaan neer uit de lucht.");
            buffNearbyMobs(player, PotionEffectType.STRENGTH);
            return;
        }

        if (isMeteorBiome(biome) && chance > 0.92) {
            player.getWorld().spawnParticle(Particle.FLAME, player.getLocation().clone().add(0, 8, 0), 40, 2, 1, 2, 0.02);
            player.getWorld().spawnParticle(Particle.SMOKE, player.getLocation().clone().add(0, 7, 0), 24, 2, 0.5, 2, 0.01);
            player.sendMessage("Je hoort meteoren door de dunne Marslucht snijden.");
        }
    }

    private void buffNearbyMobs(Player player, PotionEffectType effectType) {
        // Searches a radius of 18 around the player and skips every player, including this one, so
        // only mobs get the 100-tick, level-one effect.
        for (LivingEntity entity : player.getLocation().getNearbyLivingEntities(18)) {
            if (entity instanceof Player) {
                continue;
            }
            entity.addPotionEffect(new PotionEffect(effectType, 100, 0, true, false, false));
        }
    }

    private boolean isDustStormBiome(Biome biome) {
        return biome == Biome.DESERT || biome == Biome.BADLANDS || biome == Biome.ERODED_BADLANDS
                || biome == Biome.SAVANNA || biome == Biome.SAVANNA_PLATEAU;
    }

    private boolean isRadiationStormBiome(Biome biome) {
        return biome == Biome.SWAMP || biome == Biome.MANGROVE_SWAMP;
    }

    private boolean isMeteorBiome(Biome biome) {
        return biome == Biome.JAGGED_PEAKS || biome == Biome.STONY_PEAKS
                || biome == Biome.WINDSWEPT_HILLS || biome == Biome.WINDSWEPT_GRAVELLY_HILLS;
    }
}
