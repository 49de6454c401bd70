package com.example.mars;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldLoadEvent;

/**
 * Keeps Mars's spawn on the surface at x 0, z 0, where /mars, /resetmars and moon travel land.
 */
public class MarsEntitySpawner implements Listener {

    public MarsEntitySpawner(MarsPlugin plugin) {
    }

    // Covers a Mars created again by /resetmars after onEnable has run.
    @EventHandler
    public void onWorldLoad(WorldLoadEvent event) {
        if (MarsPlugin.MARS_WORLD.equals(event.getWorld().getName())) {
            enforceMarsSpawn(event.getWorld());
        }
    }

    /**
     * The spawn is the highest block at 0, 0; callers add (0.5, 1, 0.5) to stand on top of it.
     */
    public void enforceMarsSpawn(World mars) {
        mars.setSpawnLocation(0, mars.getHighestBlockYAt(0, 0), 0);
    }
}
