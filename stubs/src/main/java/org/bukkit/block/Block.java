// Stand-in for the Paper 1.21.4 API (org.bukkit.block.Block): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {

    Material getType();

    void setType(Material type);

    BlockState getState();

    Block getRelative(BlockFace face);

    Biome getBiome();

    Location getLocation();

    World getWorld();

    Chunk getChunk();

    int getX();

    int getY();

    int getZ();
}
