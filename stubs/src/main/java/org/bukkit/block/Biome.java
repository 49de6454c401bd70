// Stand-in for the Paper 1.21.4 API (org.bukkit.block.Biome): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public interface Biome extends Keyed {
    Biome BADLANDS = getBiome("badlands");
    Biome BAMBOO_JUNGLE = getBiome("bamboo_jungle");
    Biome BASALT_DELTAS = getBiome("basalt_deltas");
    Biome BEACH = getBiome("beach");
    Biome CHERRY_GROVE = getBiome("cherry_grove");
    Biome CRIMSON_FOREST = getBiome("crimson_forest");
    Biome DEEP_DARK = getBiome("deep_dark");
    Biome DESERT = getBiome("desert");
    Biome DRIPSTONE_CAVES = getBiome("dripstone_caves");
    Biome END_BARRENS = getBiome("end_barrens");
    Biome END_HIGHLANDS = getBiome("end_highlands");
    Biome ERODED_BADLANDS = getBiome("eroded_badlands");
    Biome FROZEN_PEAKS = getBiome("frozen_peaks");
    Biome GROVE = getBiome("grove");
    Biome ICE_SPIKES = getBiome("ice_spikes");
    Biome JAGGED_PEAKS = getBiome("jagged_peaks");
    Biome JUNGLE = getBiome("jungle");
    Biome LUSH_CAVES = getBiome("lush_caves");
    Biome MANGROVE_SWAMP = getBiome("mangrove_swamp");
    Biome MEADOW = getBiome("meadow");
    Biome MUSHROOM_FIELDS = getBiome("mushroom_fields");
    Biome NETHER_WASTES = getBiome("nether_wastes");
    Biome PLAINS = getBiome("plains");
    Biome SAVANNA = getBiome("savanna");
    Biome SAVANNA_PLATEAU = getBiome("savanna_plateau");
    Biome SNOWY_SLOPES = getBiome("snowy_slopes");
    Biome SNOWY_TAIGA = getBiome("snowy_taiga");
    Biome SOUL_SAND_VALLEY = getBiome("soul_sand_valley");
    Biome SPARSE_JUNGLE = getBiome("sparse_jungle");
    Biome STONY_PEAKS = getBiome("stony_peaks");
    Biome STONY_SHORE = getBiome("stony_shore");
    Biome SWAMP = getBiome("swamp");
    Biome THE_END = getBiome("the_end");
    Biome WARPED_FOREST = getBiome("warped_forest");
    Biome WINDSWEPT_GRAVELLY_HILLS = getBiome("windswept_gravelly_hills");
    Biome WINDSWEPT_HILLS = getBiome("windswept_hills");
    Biome WOODED_BADLANDS = getBiome("wooded_badlands");

    /**
     * Bukkit looks each biome up in the server's registry; here each constant is a new anonymous
     * object holding only its key, so getKey and toString are all it offers.
     */
    private static Biome getBiome(String key) {
        NamespacedKey namespacedKey = NamespacedKey.minecraft(key);
        return new Biome() {
            @Override
            public NamespacedKey getKey() {
                return namespacedKey;
            }

            @Override
            public String toString() {
                return namespacedKey.toString();
            }
        };
    }
}
