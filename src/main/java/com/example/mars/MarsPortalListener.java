package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

/**
 * Sends players who use the meteor's portal in The End to Mars; every other portal keeps its
 * vanilla destination.
 */
public class MarsPortalListener implements Listener {

    // Blocks from the centre of the meteor's core that still count as its portal.
    private static final double PORTAL_RANGE = 4.0;

    public MarsPortalListener(MarsPlugin plugin) {
    }

    @EventHandler
    public void onPortal(PlayerPortalEvent event) {
        Location from = event.getFrom();
        World world = from.getWorld();
        if (!world.equals(MarsPlugin.getEndWorld())) {
            return;
        }
        Location core = world.getBlockAt(MarsPlugin.METEOR_X, MarsPlugin.METEOR_Y, MarsPlugin.METEOR_Z)
                .getLocation().add(0.5, 0.5, 0.5);
        if (from.distance(core) > PORTAL_RANGE) {
            return;
        }
        World mars = Bukkit.getWorld(MarsPlugin.MARS_WORLD);
        if (mars == null) {
            return;
        }
        // The same landing as /mars.
        event.setTo(mars.getSpawnLocation().add(0.5, 1, 0.5));
    }
}
