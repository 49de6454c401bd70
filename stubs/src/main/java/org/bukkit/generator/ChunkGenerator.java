// Stand-in for the Paper 1.21.4 API (org.bukkit.generator.ChunkGenerator): only what the plug-in and the stand-in server call.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Material;

public abstract class ChunkGenerator {

    public void generateNoise(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
    }

    /**
     * Null means the world's vanilla biomes.
     */
    public BiomeProvider getDefaultBiomeProvider(WorldInfo worldInfo) {
        return null;
    }

    /**
     * One chunk's blocks during generation; x and z are 0..15. Setting outside the chunk or its
     * height range does nothing, and getting there gives AIR.
     */
    public interface ChunkData {

        int getMinHeight();

        int getMaxHeight();

        void setBlock(int x, int y, int z, Material material);

        Material getType(int x, int y, int z);
    }
}
