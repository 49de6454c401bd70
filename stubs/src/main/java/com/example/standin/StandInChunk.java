// Stand-in server (com.example.standin.StandInChunk): one 16 x 16 column of a StandInWorld's blocks.
package com.example.standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;

public final class StandInChunk implements Chunk {
    private final StandInWorld world;
    private final int x;
    private final int z;
    /**
     * Only a Material is kept for each block, with no further block data, whereas the server's
     * chunks also hold each block's state, such as facing or waterlogging.
     */
    private final Material[] blocks;
    // Inventories of chest and barrel blocks, by block index; dropped when the block changes type.
    private final Map<Integer, Inventory> inventories = new HashMap<>();
    private final PersistentDataContainer data = new StandInDataContainer();

    StandInChunk(StandInWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        this.blocks = new Material[16 * 16 * (world.getMaxHeight() - world.getMinHeight())];
        Arrays.fill(blocks, Material.AIR);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Block getBlock(int x, int y, int z) {
        // Here x and z are added to the chunk's origin without any check, so values outside 0..15
        // reach blocks of neighbouring chunks; the server's chunk rejects such coordinates
        // instead.
        return world.getBlockAt((this.x << 4) + x, y, (this.z << 4) + z);
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    private boolean inside(int x, int y, int z) {
        return x >= 0 && x < 16 && z >= 0 && z < 16 && y >= world.getMinHeight() && y < world.getMaxHeight();
    }

    private int index(int x, int y, int z) {
        return ((y - world.getMinHeight()) * 16 + z) * 16 + x;
    }

    /**
     * x and z are 0..15; outside the chunk or its height range this is AIR.
     */
    Material getType(int x, int y, int z) {
        return inside(x, y, z) ? blocks[index(x, y, z)] : Material.AIR;
    }

    void setType(int x, int y, int z, Material type) {
        if (!inside(x, y, z)) {
            return;
        }
        int index = index(x, y, z);
        if (blocks[index] != type) {
            inventories.remove(index);
        }
        blocks[index] = type;
    }

    /**
     * The inventory of the container block at x, y, z, made by the factory on first use.
     */
    Inventory inventory(int x, int y, int z, Function<Integer, Inventory> factory) {
        return inventories.computeIfAbsent(index(x, y, z), factory);
    }

    /**
     * The view the world's ChunkGenerator fills.
     */
    ChunkGenerator.ChunkData chunkData() {
        return new ChunkGenerator.ChunkData() {
            @Override
            public int getMinHeight() {
                return world.getMinHeight();
            }

            @Override
            public int getMaxHeight() {
                return world.getMaxHeight();
            }

            @Override
            public void setBlock(int x, int y, int z, Material material) {
                setType(x, y, z, material);
            }

            @Override
            public Material getType(int x, int y, int z) {
                return StandInChunk.this.getType(x, y, z);
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandInChunk that && world == that.world && x == that.x && z == that.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, z);
    }

    @Override
    public String toString() {
        return "StandInChunk{world=" + world.getName() + ",x=" + x + ",z=" + z + "}";
    }
}
