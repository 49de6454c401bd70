/*
 * Wakes a structure boss the first time a player enters a fitting chunk in the world named "Mars".
 * MarsStructureRegistry first decides from the seed and the chunk coordinates which structure type
 * the chunk belongs to. findAnchor then looks in the chunk's blocks for the matching core block
 * with two kinds of nearby blocks. After a spawn the chunk is marked in its persistent data
 * container, so later entries skip it. Chunks with no match or with a boss nearby stay unmarked
 * and are checked again on each entry.
 */
package com.example.mars;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.persistence.PersistentDataType;

public class MarsBossStructureListener implements Listener {

    private final MarsPlugin plugin;
    /**
     * The key names a byte flag in each chunk's persistent data, set to 1 once that chunk has
     * spawned its boss.
     */
    private final NamespacedKey spawnedKey;

    public MarsBossStructureListener(MarsPlugin plugin) {
        this.plugin = plugin;
        this.spawnedKey = new NamespacedKey(plugin, "mars_structure_boss_spawned");
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!"Mars".equals(player.getWorld().getName())) return;
        if (event.getTo() == null) return;
        // Moves inside one chunk, head turns included, stop here, so the costly block scan runs
        // only when a player crosses a chunk edge.
        if (event.getFrom().getChunk().equals(event.getTo().getChunk())) return;

        Chunk chunk = event.getTo().getChunk();
        if (chunk.getPersistentDataContainer().has(spawnedKey, PersistentDataType.BYTE)) return;

        StructureBossMatch match = getBossForChunk(chunk);
        if (match == null) return;
        // A boss of any type within 80 blocks on each axis blocks the spawn without marking the
        // chunk, so the chunk can still spawn once that area is clear.
        if (hasNearbyBoss(match.spawnLocation(), 80)) return;

        plugin.getBossManager().spawnBoss(match.spawnLocation(), match.bossType());
        // The flag is written only after spawnBoss is called, so a chunk is marked only when a
        // spawn was requested.
        chunk.getPersistentDataContainer().set(spawnedKey, PersistentDataType.BYTE, (byte) 1);
        player.sendMessage("Je voelt dat een Mars-baas ontwaakt in deze arena.");
    }

    /**
     * The five structure types are tried in a fixed order, and the first one that has both a
     * registry match and an anchor wins. A registry match without its block arrangement falls
     * through to the next type rather than returning null.
     */
    private StructureBossMatch getBossForChunk(Chunk chunk) {
        long seed = chunk.getWorld().getSeed();
        if (MarsStructureRegistry.matches(seed, chunk.getX(), chunk.getZ(), "celestial_gate")) {
            Location anchor = findAnchor(chunk, Material.SPAWNER, Material.BEACON, Material.CRYING_OBSIDIAN);
            if (anchor != null) return new StructureBossMatch(MarsBosse.CELESTIAL_WARDEN, anchor);
        }
        if (MarsStructureRegistry.matches(seed, chunk.getX(), chunk.getZ(), "mars_bastion")) {
            Location anchor = findAnchor(chunk, Material.SPAWNER, Material.LODESTONE, Material.POLISHED_BLACKSTONE_BRICKS);
            if (anchor != null) return new StructureBossMatch(MarsBosse.TITAN, anchor);
        }
        if (MarsStructureRegistry.matches(seed, chunk.getX(), chunk.getZ(), "observatory")) {
            Location anchor = findAnchor(chunk, Material.BEACON, Material.LODESTONE, Material.TINTED_GLASS);
            if (anchor != null) return new StructureBossMatch(MarsBosse.VOID_GUARDIAN, anchor);
        }
        if (MarsStructureRegistry.matches(seed, chunk.getX(), chunk.getZ(), "crystal_nest")) {
            Location anchor = findAnchor(chunk, Material.SEA_LANTERN, Material.BUDDING_AMETHYST, Material.AMETHYST_BLOCK);
            if (anchor != null) return new StructureBossMatch(MarsBosse.CRYSTAL_SENTINEL, anchor);
        }
        if (MarsStructureRegistry.matches(seed, chunk.getX(), chunk.getZ(), "lava_foundry")) {
            Location anchor = findAnchor(chunk, Material.LAVA, Material.BLAST_FURNACE, Material.BLACKSTONE);
            if (anchor != null) return new StructureBossMatch(MarsBosse.INFERNAL_LORD, anchor);
        }
        return null;
    }

    private Location findAnchor(Chunk chunk, Material core, Material nearbyA, Material nearbyB) {
        World world = chunk.getWorld();
        // Shifting left by 4 multiplies by 16, so chunk -3 covers block x from -48 to -33.
        int baseX = chunk.getX() << 4;
        int baseZ = chunk.getZ() << 4;
        // Height is the outer loop, so the lowest core block that fits is used. A chunk with no
        // match costs a full column scan, each core block adding up to 729 lookups for radius 4
        // and 1331 for radius 5.
        for (int y = world.getMinHeight(); y < world.getMaxHeight(); y++) {
            for (int x = baseX; x < baseX + 16; x++) {
                for (int z = baseZ; z < baseZ + 16; z++) {
                    Block block = world.getBlockAt(x, y, z);
                    if (block.getType() != core) continue;
                    if (!hasNearbyBlock(world, x, y, z, nearbyA, 4)) continue;
                    if (!hasNearbyBlock(world, x, y, z, nearbyB, 5)) continue;
                    // The boss stands on the centre of the core block's top face, for example
                    // block (5, 70, -2) gives (5.5, 71.0, -1.5).
                    return new Location(world, x + 0.5, y + 1.0, z + 0.5);
                }
            }
        }
        return null;
    }

    /**
     * Checks a cube of side 2*radius+1 around the point, the point itself included, and returns at
     * the first block of the given material.
     */
    private boolean hasNearbyBlock(World world, int x, int y, int z, Material material, int radius) {
        for (int sx = -radius; sx <= radius; sx++) {
            for (int sy = -radius; sy <= radius; sy++) {
                for (int sz = -radius; sz <= radius; sz++) {
                    if (world.getBlockAt(x + sx, y + sy, z + sz).getType() == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean hasNearbyBoss(Location location, double radius) {
        World world = location.getWorld();
        if (world == null) return false;
        // getNearbyEntities takes half sizes, so a radius of 80 searches a box 160 blocks wide on
        // each axis, not a sphere.
        for (Entity entity : world.getNearbyEntities(location, radius, radius, radius)) {
            // An entity counts as a boss only if the boss manager has data for its UUID.
            if (plugin.getBossManager().getBossData(entity.getUniqueId()) != null) {
                return true;
            }
        }
        return false;
    }

    private record StructureBossMatch(MarsBosse bossType, Location spawnLocation) { }
}
