/*
 * Starts a repeating task when the listener is built, and each listener built starts its own task.
 * On each run, while the world named "Mars" has players, the task sometimes blasts a small crater
 * near one of them at random. The crater gets a chest of custom items and three named mobs. The
 * class handles no events itself; all its work runs from that task.
 */
package com.example.mars;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Husk;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

/**
 * Houdt rekening met wereld-events zoals krater-events en zeldzame loot
 */
public class MarsEventListener implements Listener {
    
    private final MarsPlugin plugin;
    private final Random random = new Random();
    
    public MarsEventListener(MarsPlugin plugin) {
        this.plugin = plugin;
        startMeteorEventTask();
    }
    
    /**
     * Delay and period are in ticks, so the first run comes after 1200 ticks and later runs every
     * 1800, which is 60 and 90 seconds at 20 ticks per second.
     */
    private void startMeteorEventTask() {
        // Elke 90 seconden een kans van 30% op een klein krater-event
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            World marsWorld = Bukkit.getWorld("Mars");
            if (marsWorld == null || marsWorld.getPlayers().isEmpty()) {
                return;
            }
            // Skipping on a roll below 0.7 leaves about a 30% chance that a crater forms on a
            // given run.
            if (random.nextDouble() < 0.7) {
                return;
            }
            Player randomPlayer = marsWorld.getPlayers().get(random.nextInt(marsWorld.getPlayers().size()));
            // nextInt(40) - 20 gives an offset from -20 to 19 on x and z, so the impact is not
            // centred exactly on the player.
            Location impact = randomPlayer.getLocation().clone().add(
                    random.nextInt(40) - 20,
                    0,
                    random.nextInt(40) - 20
            );
            // The centre is raised to at least y=65, so on low ground the crater can float above
            // the surface.
            int baseY = Math.max(65, marsWorld.getHighestBlockYAt(impact));
            impact.setY(baseY);
            createCrater(impact);
        }, 20L * 60L, 20L * 90L);
    }
    
    private void createCrater(Location center) {
        World world = center.getWorld();
        if (world == null) return;
        int radius = 4;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Only columns inside a circle of radius 4 are changed: (4, 0) gives 16 and is
                // kept, while (3, 3) gives 18 and is skipped.
                if (x * x + z * z > radius * radius) continue;
                // Each column turns blackstone from the centre height down two blocks, and the
                // block one above is cleared to air.
                for (int y = 0; y <= 2; y++) {
                    world.getBlockAt(center.clone().add(x, -y, z)).setType(Material.BLACKSTONE);
                }
                world.getBlockAt(center.clone().add(x, 1, z)).setType(Material.AIR);
            }
        }
        // The chest takes the centre air block cleared by the loop, so it stands in the middle of
        // the crater floor.
        Location chestLoc = center.clone().add(0, 1, 0);
        chestLoc.getBlock().setType(Material.CHEST);
        if (chestLoc.getBlock().getState() instanceof Chest chest) {
            chest.getInventory().addItem(
                    CustomItems.getSolarFragment(),
                    CustomItems.getStarliteCore()
            );
            // About half of the chests also get a boss beacon beside the solar fragment and
            // starlite core.
            if (random.nextBoolean()) {
                chest.getInventory().addItem(CustomItems.getBossBeacon());
            }
        }
        Husk husk = (Husk) world.spawnEntity(center.clone().add(2, 1, 0), EntityType.HUSK);
        husk.setCustomName("Meteor Raider");
        Skeleton skeleton = (Skeleton) world.spawnEntity(center.clone().add(-2, 1, 0), EntityType.SKELETON);
        skeleton.setCustomName("Impact Scout");
        Silverfish worm = (Silverfish) world.spawnEntity(center.clone().add(0, 1, 2), EntityType.SILVERFISH);
        worm.setCustomName("Mars Worm");
        // The lightning is only a visual effect and does no damage and starts no fire.
        world.strikeLightningEffect(center);
    }
}
