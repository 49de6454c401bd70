/*
 * Populates newly generated chunks of the world named Mars with renamed, sometimes equipped
 * vanilla mobs. onChunkLoad lets through only brand-new chunks and, by a random roll, about 14
 * percent of those. spawnMarsCreatures then places one or two mobs at random columns in the chunk
 * and chooses each mob from the biome at its spot, testing biome groups in a fixed order with the
 * Mars Scout as fallback. The only shared state is one Random used for every roll.
 */
package com.example.mars;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Husk;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Vex;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;

public class MarsMobSpawner implements Listener {

    /**
     * Compared against nextDouble, which lies in [0, 1), so a roll below 0.14 spawns a wave.
     */
    private static final double CHUNK_SPAWN_CHANCE = 0.14;
    private final Random random = new Random();

    public MarsMobSpawner(MarsPlugin plugin) {
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        if (!"Mars".equals(event.getWorld().getName())) {
            return;
        }
        // Chunks loaded again from disk are skipped, so a chunk can get mobs only when its terrain
        // is first generated.
        if (!event.isNewChunk()) {
            return;
        }
        if (random.nextDouble() >= CHUNK_SPAWN_CHANCE) {
            return;
        }
        // Chunk coordinates times 16 give the block coordinates of the chunk's minimum corner,
        // e.g. chunk (-2, 3) starts at block (-32, 48).
        spawnMarsCreatures(event.getChunk().getWorld(), event.getChunk().getX() * 16, event.getChunk().getZ() * 16);
    }

    private void spawnMarsCreatures(World world, int chunkStartX, int chunkStartZ) {
        // nextInt(2) yields 0 or 1, so a wave holds one or two mobs.
        int wave = 1 + random.nextInt(2);
        for (int i = 0; i < wave; i++) {
            int x = chunkStartX + random.nextInt(16);
            int z = chunkStartZ + random.nextInt(16);
            // One block above the column's highest block, but never below y 65: a top block at 40
            // gives 65, one at 80 gives 81.
            int y = Math.max(world.getHighestBlockYAt(x, z) + 1, 65);
            // The 0.5 offsets put the mob in the middle of the block.
            Location location = new Location(world, x + 0.5, y, z + 0.5);

            // Groups are tested in this order, and a biome in none of them gets a Mars Scout.
            Biome biome = location.getBlock().getBiome();
            if (isToxicBiome(biome)) {
                spawnRadiationCrawler(location);
            } else if (isFrostBiome(biome)) {
                spawnCryoSpecter(location);
            } else if (isDustBiome(biome)) {
                spawnDustStalker(location);
            } else if (isAnomalyBiome(biome)) {
                spawnAnomalyDrone(location);
            } else if (isPeakBiome(biome)) {
                spawnMarsGuardian(location);
            } else {
                spawnMarsScout(location);
            }
        }
    }

    private boolean isToxicBiome(Biome biome) {
        return biome == Biome.SWAMP || biome == Biome.MANGROVE_SWAMP;
    }

    private boolean isFrostBiome(Biome biome) {
        return biome == Biome.FROZEN_PEAKS || biome == Biome.SNOWY_SLOPES || biome == Biome.ICE_SPIKES;
    }

    private boolean isDustBiome(Biome biome) {
        return biome == Biome.BADLANDS
                || biome == Biome.ERODED_BADLANDS
                || biome == Biome.WOODED_BADLANDS
                || biome == Biome.DESERT
                || biome == Biome.SAVANNA
                || biome == Biome.SAVANNA_PLATEAU;
    }

    private boolean isAnomalyBiome(Biome biome) {
        return biome == Biome.BAMBOO_JUNGLE
                || biome == Biome.JUNGLE
                || biome == Biome.SPARSE_JUNGLE
                || biome == Biome.LUSH_CAVES
                || biome == Biome.MUSHROOM_FIELDS;
    }

    private boolean isPeakBiome(Biome biome) {
        return biome == Biome.JAGGED_PEAKS
                || biome == Biome.STONY_PEAKS
                || biome == Biome.WINDSWEPT_HILLS
                || biome == Biome.WINDSWEPT_GRAVELLY_HILLS;
    }

    private void spawnAnomalyDrone(Location location) {
        Vex vex = (Vex) location.getWorld().spawnEntity(location, EntityType.VEX);
        vex.setCustomName("Anomaly Drone");
        if (vex.getEquipment() != null) {
            vex.getEquipment().setHelmet(new ItemStack(Material.AMETHYST_BLOCK));
            // A drop chance of 0 keeps the helmet block from dropping when the mob dies; the husk
            // and stray below do the same.
            vex.getEquipment().setHelmetDropChance(0f);
        }
    }

    private void spawnMarsGuardian(Location location) {
        IronGolem golem = (IronGolem) location.getWorld().spawnEntity(location, EntityType.IRON_GOLEM);
        golem.setCustomName("Basalt Guardian");
        golem.setPlayerCreated(true);
    }

    private void spawnDustStalker(Location location) {
        Husk husk = (Husk) location.getWorld().spawnEntity(location, EntityType.HUSK);
        husk.setCustomName("Dust Stalker");
        if (husk.getEquipment() != null) {
            husk.getEquipment().setHelmet(new ItemStack(Material.RED_SAND));
            husk.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD));
            husk.getEquipment().setHelmetDropChance(0f);
        }
    }

    private void spawnRadiationCrawler(Location location) {
        CaveSpider spider = (CaveSpider) location.getWorld().spawnEntity(location, EntityType.CAVE_SPIDER);
        spider.setCustomName("Radiation Crawler");
    }

    private void spawnCryoSpecter(Location location) {
        Stray stray = (Stray) location.getWorld().spawnEntity(location, EntityType.STRAY);
        stray.setCustomName("Cryo Specter");
        if (stray.getEquipment() != null) {
            stray.getEquipment().setItemInMainHand(new ItemStack(Material.BOW));
            stray.getEquipment().setHelmet(new ItemStack(Material.BLUE_ICE));
            stray.getEquipment().setHelmetDropChance(0f);
        }
    }

    private void spawnMarsScout(Location location) {
        Enderman enderman = (Enderman) location.getWorld().spawnEntity(location, EntityType.ENDERMAN);
        enderman.setCustomName("Mars Scout");
        // The enderman is shown holding a red sand block.
        enderman.setCarriedBlock(Material.RED_SAND.createBlockData());
    }
}
