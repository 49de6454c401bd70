package com.example.mars;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;

/**
 * Builds the meteor in The End whose END_PORTAL core (MarsPlugin.METEOR_X/Y/Z) leads to Mars, and
 * builds it again when its chunk loads without the portal block.
 */
public class EndMeteorListener implements Listener {

    private static final int RADIUS = 4;
    private static final Material[] SHELL = {
        Material.OBSIDIAN, Material.CRYING_OBSIDIAN, Material.MAGMA_BLOCK, Material.BLACKSTONE
    };

    public EndMeteorListener(MarsPlugin plugin) {
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        Chunk chunk = event.getChunk();
        if (chunk.getX() != MarsPlugin.METEOR_X >> 4 || chunk.getZ() != MarsPlugin.METEOR_Z >> 4) {
            return;
        }
        World world = event.getWorld();
        if (!world.equals(MarsPlugin.getEndWorld())) {
            return;
        }
        if (world.getBlockAt(MarsPlugin.METEOR_X, MarsPlugin.METEOR_Y, MarsPlugin.METEOR_Z).getType() != Material.END_PORTAL) {
            rebuildMeteorSite(world);
        }
    }

    /**
     * Every block within RADIUS of the core is set again, so whatever stood there is replaced: a
     * rough shell of mixed blocks with random gaps, a solid lower half, and air above the core,
     * where /marsbase and /launchpad put players.
     */
    public static void rebuildMeteorSite(World end) {
        Random random = new Random();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    int distanceSquared = dx * dx + dy * dy + dz * dz;
                    if (distanceSquared > RADIUS * RADIUS) {
                        continue;
                    }
                    Material material;
                    if (distanceSquared > (RADIUS - 1) * (RADIUS - 1)) {
                        material = random.nextInt(5) == 0 ? Material.AIR : SHELL[random.nextInt(SHELL.length)];
                    } else if (dy < 0) {
                        material = SHELL[random.nextInt(SHELL.length)];
                    } else {
                        material = Material.AIR;
                    }
                    end.getBlockAt(MarsPlugin.METEOR_X + dx, MarsPlugin.METEOR_Y + dy, MarsPlugin.METEOR_Z + dz).setType(material);
                }
            }
        }
        end.getBlockAt(MarsPlugin.METEOR_X, MarsPlugin.METEOR_Y, MarsPlugin.METEOR_Z).setType(Material.END_PORTAL);
    }
}
