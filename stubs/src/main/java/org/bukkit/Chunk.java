// Stand-in for the Paper 1.21.4 API (org.bukkit.Chunk): only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.persistence.PersistentDataHolder;

public interface Chunk extends PersistentDataHolder {

    int getX();

    int getZ();

    World getWorld();

    /**
     * x and z are 0..15 within the chunk; y is a world height.
     */
    Block getBlock(int x, int y, int z);
}
