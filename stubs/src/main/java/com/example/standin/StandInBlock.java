// Stand-in server (com.example.standin.StandInBlock): a view of one block position in a StandInWorld.
package com.example.standin;

import java.util.Objects;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

/**
 * Reading or writing the block generates its chunk if needed.
 */
public final class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x;
    private final int y;
    private final int z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return chunk().getType(x & 15, y, z & 15);
    }

    /**
     * Only stores the material, with no physics updates for this block or its neighbours, unlike
     * Bukkit, whose setType applies physics by default.
     */
    @Override
    public void setType(Material type) {
        chunk().setType(x & 15, y, z & 15, type);
    }

    /**
     * A Chest or Barrel for those blocks, their inventory kept while the block stays one; a plain
     * state for the rest.
     */
    @Override
    public BlockState getState() {
        Material type = getType();
        if (type == Material.CHEST) {
            return new StandInContainer.ChestState(this, chunk());
        }
        if (type == Material.BARREL) {
            return new StandInContainer.BarrelState(this, chunk());
        }
        return new PlainState(this, type);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    @Override
    public Biome getBiome() {
        return world.biomeAt(x, y, z);
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Chunk getChunk() {
        return chunk();
    }

    StandInChunk chunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandInBlock that && world == that.world && x == that.x && y == that.y && z == that.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return "StandInBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + "}";
    }

    private record PlainState(Block getBlock, Material getType) implements BlockState {
    }
}
