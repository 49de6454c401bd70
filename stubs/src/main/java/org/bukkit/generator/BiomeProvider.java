// Stand-in for the Paper 1.21.4 API (org.bukkit.generator.BiomeProvider): only what the plug-in and the stand-in server call.
package org.bukkit.generator;

import java.util.List;

import org.bukkit.block.Biome;

public abstract class BiomeProvider {

    public abstract Biome getBiome(WorldInfo worldInfo, int x, int y, int z);

    public abstract List<Biome> getBiomes(WorldInfo worldInfo);
}
