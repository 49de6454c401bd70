// Stand-in server (com.example.standin.StandInWorld): a world of chunks generated on first use, and its entities.
package com.example.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.generator.BiomeProvider;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

/**
 * Heights: THE_END and NETHER 0..256, NORMAL -64..320. A world without a generator is flat: the
 * overworld bedrock, two dirt and a grass layer (top at y -61), The End end stone up to y 49.
 */
public final class StandInWorld implements World {
    private final StandInServer server;
    private final String name;
    private final Environment environment;
    private final long seed;
    private final ChunkGenerator generator;
    private final BiomeProvider biomeProvider;
    private final int minHeight;
    private final int maxHeight;
    private final Map<Long, StandInChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private Location spawn;
    private long fullTime;

    StandInWorld(StandInServer server, WorldCreator creator) {
        this.server = server;
        this.name = creator.name();
        this.environment = creator.environment();
        this.seed = creator.seed();
        this.generator = creator.generator();
        this.minHeight = environment == Environment.NORMAL ? -64 : 0;
        this.maxHeight = environment == Environment.NORMAL ? 320 : 256;
        this.biomeProvider = generator == null ? null : generator.getDefaultBiomeProvider(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public int getMinHeight() {
        return minHeight;
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public long getFullTime() {
        return fullTime;
    }

    void advanceTime() {
        fullTime++;
    }

    /**
     * Generates the chunk on first use: it is stored first, then ChunkLoadEvent(chunk, true) fires.
     */
    @Override
    public StandInChunk getChunkAt(int x, int z) {
        long key = ((long) x << 32) | (z & 0xFFFFFFFFL);
        StandInChunk chunk = chunks.get(key);
        if (chunk != null) {
            return chunk;
        }
        chunk = new StandInChunk(this, x, z);
        if (generator != null) {
            Random random = new Random(seed ^ (long) x * 341873128712L ^ (long) z * 132897987541L);
            // Only generateNoise runs, whereas the real server also runs the generator's surface,
            // bedrock and cave stages and its populators.
            generator.generateNoise(this, random, x, z, chunk.chunkData());
        } else {
            fillFlat(chunk);
        }
        chunks.put(key, chunk);
        server.getPluginManager().callEvent(new ChunkLoadEvent(chunk, true));
        return chunk;
    }

    private void fillFlat(StandInChunk chunk) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                if (environment == Environment.NORMAL) {
                    chunk.setType(x, -64, z, Material.BEDROCK);
                    chunk.setType(x, -63, z, Material.DIRT);
                    chunk.setType(x, -62, z, Material.DIRT);
                    chunk.setType(x, -61, z, Material.GRASS_BLOCK);
                } else {
                    for (int y = minHeight; y <= 49; y++) {
                        chunk.setType(x, y, z, Material.END_STONE);
                    }
                }
            }
        }
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /**
     * The y of the highest block that is not AIR or CAVE_AIR; minHeight - 1 for an empty column.
     */
    @Override
    public int getHighestBlockYAt(int x, int z) {
        StandInChunk chunk = getChunkAt(x >> 4, z >> 4);
        for (int y = maxHeight - 1; y >= minHeight; y--) {
            if (!chunk.getType(x & 15, y, z & 15).isAir()) {
                return y;
            }
        }
        return minHeight - 1;
    }

    @Override
    public int getHighestBlockYAt(Location location) {
        return getHighestBlockYAt(location.getBlockX(), location.getBlockZ());
    }

    /**
     * The generator's biome provider decides; without one PLAINS (or THE_END in The End).
     */
    Biome biomeAt(int x, int y, int z) {
        if (biomeProvider != null) {
            return biomeProvider.getBiome(this, x, y, z);
        }
        return environment == Environment.THE_END ? Biome.THE_END : Biome.PLAINS;
    }

    /**
     * Without a generator: on the highest block at 0, 0; with one: 0, 64, 0. Until
     * setSpawnLocation; a copy.
     */
    @Override
    public Location getSpawnLocation() {
        if (spawn == null) {
            spawn = new Location(this, 0, generator == null ? getHighestBlockYAt(0, 0) : 64, 0);
        }
        return spawn.clone();
    }

    @Override
    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    public void addEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Entities in the box reaching x, y and z blocks from the location on each axis.
     */
    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            // An entity counts when its location point is inside the box, whereas the real server
            // tests whether its bounding box overlaps the box.
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                found.add(entity);
            }
        }
        return found;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        // No spawn event is called, so no listener sees or cancels the spawn, unlike the real
        // server.
        Entity entity = StandInEntities.create(type, location);
        addEntity(entity);
        return entity;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item is placed exactly at the location, whereas the real method scatters it by a
        // small random offset.
        Item drop = (Item) spawnEntity(location, EntityType.ITEM);
        drop.setItemStack(item.clone());
        return drop;
    }

    /**
     * The bolt is not added to the world.
     */
    @Override
    public LightningStrike strikeLightning(Location location) {
        return (LightningStrike) StandInEntities.create(EntityType.LIGHTNING_BOLT, location);
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        return (LightningStrike) StandInEntities.create(EntityType.LIGHTNING_BOLT, location);
    }

    /**
     * Changes nothing in the stand-in.
     */
    @Override
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        // Always true, whereas the real method gives false for a cancelled explosion.
        return true;
    }

    /**
     * Empty, whereas the real server plays the sound to players near the location.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * Empty, like the overload below, whereas the real server sends particles to nearby players.
     */
    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
    }

    @Override
    public String toString() {
        return "StandInWorld{name=" + name + "}";
    }
}
