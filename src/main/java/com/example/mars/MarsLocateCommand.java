/*
 * Handles an admin-only, player-only command that searches outward from the player for a named
 * biome or structure in the world called Mars and reports the first hit's coordinates and
 * distance. Biome searches never read the world's blocks: resolveBiome recomputes a biome from the
 * world seed through layered value noise built by sampleBiomeWeight, sampleSmoothNoise and
 * sampleGridNoise, and it is probed on square rings around the player. Structure searches walk
 * square rings of chunks and ask MarsTerrainGenerator.structureAt what sits in each one. The
 * static maps are filled once in the static block and afterwards only read.
 */
package com.example.mars;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class MarsLocateCommand implements CommandExecutor {

    /**
     * Search limit in blocks; the biome rings grow 64 blocks per step, so the loop runs 65 rings,
     * radius 0 through 4096.
     */
    private static final int MAX_BIOME_RADIUS = 4096;
    /**
     * Divided by 16 in locateStructure, giving a limit of 256 chunk rings around the player's
     * chunk.
     */
    private static final int MAX_STRUCTURE_RADIUS = 4096;
    /**
     * Holds two keys per registered biome, the vanilla key path such as badlands and the Mars name
     * such as rust_dunes, both leading to the same Biome; lookups use the lower-cased second
     * argument, so keys must be lower case to ever match.
     */
    private static final Map<String, Biome> BIOME_NAMES = new LinkedHashMap<>();
    /**
     * Display names used by sendBiomeResult; a biome missing here falls back to its key path.
     */
    private static final Map<Biome, String> SPECIAL_NAMES = new LinkedHashMap<>();
    /**
     * Biomes searched at depth 28 instead of surface height, so for these only the below-46 branch
     * of resolveBiome is consulted, even though some, such as BASALT_DELTAS, can also come out of
     * the surface branch.
     */
    private static final Set<Biome> UNDERGROUND_BIOMES;

    static {
        registerBiome(Biome.BADLANDS, "rust_dunes", "Rust Dunes");
        registerBiome(Biome.ERODED_BADLANDS, "scar_canyons", "Scar Canyons");
        registerBiome(Biome.WOODED_BADLANDS, "iron_wastes", "Iron Wastes");
        registerBiome(Biome.DESERT, "red_desolation", "Red Desolation");
        registerBiome(Biome.SAVANNA, "dust_plains", "Dust Plains");
        registerBiome(Biome.SAVANNA_PLATEAU, "solar_plateau", "Solar Plateau");
        registerBiome(Biome.STONY_PEAKS, "obsidian_ridge", "Obsidian Ridge");
        registerBiome(Biome.JAGGED_PEAKS, "titan_spires", "Titan Spires");
        registerBiome(Biome.WINDSWEPT_HILLS, "storm_hills", "Storm Hills");
        registerBiome(Biome.WINDSWEPT_GRAVELLY_HILLS, "shatter_slopes", "Shatter Slopes");
        registerBiome(Biome.DRIPSTONE_CAVES, "bone_caverns", "Bone Caverns");
        registerBiome(Biome.LUSH_CAVES, "crystal_hollows", "Crystal Hollows");
        registerBiome(Biome.DEEP_DARK, "reactor_depths", "Reactor Depths");
        registerBiome(Biome.BASALT_DELTAS, "basalt_sea", "Basalt Sea");
        registerBiome(Biome.NETHER_WASTES, "ashen_chasm", "Ashen Chasm");
        registerBiome(Biome.SOUL_SAND_VALLEY, "ghost_trenches", "Ghost Trenches");
        registerBiome(Biome.WARPED_FOREST, "void_grove", "Void Grove");
        registerBiome(Biome.CRIMSON_FOREST, "bloodroots", "Bloodroots");
        registerBiome(Biome.MUSHROOM_FIELDS, "spore_basin", "Spore Basin");
        registerBiome(Biome.END_BARRENS, "barren_depths", "Barren Depths");
        registerBiome(Biome.MEADOW, "salt_flats", "Salt Flats");
        registerBiome(Biome.CHERRY_GROVE, "glass_garden", "Glass Garden");
        registerBiome(Biome.ICE_SPIKES, "frost_spikes", "Frost Spikes");
        registerBiome(Biome.FROZEN_PEAKS, "polar_crown", "Polar Crown");
        registerBiome(Biome.SNOWY_SLOPES, "white_ash_slopes", "White Ash Slopes");
        registerBiome(Biome.SWAMP, "radiation_marsh", "Radiation Marsh");
        registerBiome(Biome.GROVE, "ice_grove", "Ice Grove");
        registerBiome(Biome.SNOWY_TAIGA, "frozen_tundra", "Frozen Tundra");
        registerBiome(Biome.STONY_SHORE, "crater_shore", "Crater Shore");
        registerBiome(Biome.BEACH, "dust_beach", "Dust Beach");
        registerBiome(Biome.END_HIGHLANDS, "high_orbit_rise", "High Orbit Rise");

        UNDERGROUND_BIOMES = Set.of(
                Biome.DRIPSTONE_CAVES,
                Biome.LUSH_CAVES,
                Biome.DEEP_DARK,
                Biome.BASALT_DELTAS,
                Biome.NETHER_WASTES,
                Biome.SOUL_SAND_VALLEY,
                Biome.WARPED_FOREST,
                Biome.CRIMSON_FOREST,
                Biome.MUSHROOM_FIELDS,
                Biome.END_BARRENS
        );
    }

    /**
     * Map.put replaces on a repeated key, so registering the same biome or name twice would
     * overwrite the earlier entry; each call in the static block uses a distinct biome and Mars
     * name.
     */
    private static void registerBiome(Biome biome, String specialKey, String specialName) {
        BIOME_NAMES.put(biome.getKey().getKey(), biome);
        BIOME_NAMES.put(specialKey, biome);
        SPECIAL_NAMES.put(biome, specialName);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The admin check runs before the player check, so non-admin consoles stop here; every
        // path returns true, so Bukkit never prints the command's usage text.
        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }

        if (!(sender instanceof Player player)) {
            sender.sendMessage("Dit command kan alleen door spelers gebruikt worden!");
            return true;
        }

        // Only the first two arguments are read; extra ones are ignored and fewer than two show
        // the help.
        if (args.length < 2) {
            showHelp(player);
            return true;
        }

        String type = args[0].toLowerCase(Locale.ROOT);
        String target = args[1].toLowerCase(Locale.ROOT);
        // The Mars world supplies the seed for every search, while the origin is always the
        // player's own location, even when the player stands in another world; that case only adds
        // a tip message.
        World world = Bukkit.getWorld("Mars");
        if (world == null) {
            player.sendMessage("Mars bestaat nog niet.");
            return true;
        }

        if (!player.getWorld().getName().equals("Mars")) {
            player.sendMessage("Tip: gebruik dit terwijl je op Mars bent voor de handigste resultaten.");
        }

        if ("biome".equals(type)) {
            return locateBiome(player, world, target);
        }

        if ("structure".equals(type)) {
            return locateStructure(player, world, target);
        }

        showHelp(player);
        return true;
    }

    private boolean locateBiome(Player player, World world, String biomeName) {
        // Accepts either the Mars name or the vanilla key path, since both are keys in
        // BIOME_NAMES.
        Biome targetBiome = BIOME_NAMES.get(biomeName);
        if (targetBiome == null) {
            player.sendMessage("Onbekende biome. Probeer radiation_marsh, basalt_sea, crystal_hollows of titan_spires.");
            return true;
        }

        // For surface biomes the sample height follows the player but is floored at 72, keeping it
        // above the underground cutoff while still letting a high player reach height-gated
        // results such as FROZEN_PEAKS above 110.
        Location origin = player.getLocation();
        long seed = world.getSeed();
        int originX = origin.getBlockX();
        int originZ = origin.getBlockZ();
        // Underground biomes are only resolved below y 46, so sample them at a fixed depth
        int sampleY = UNDERGROUND_BIOMES.contains(targetBiome) ? 28 : Math.max(72, origin.getBlockY());

        // Walk outward in square rings around the player
        for (int radius = 0; radius <= MAX_BIOME_RADIUS; radius += 64) {
            // Top and bottom edges of the ring, stepping 32 blocks; at radius 0 this checks the
            // player's own column twice and nothing else, and at radius 64 each edge has five
            // points at x offsets -64, -32, 0, 32 and 64.
            for (int x = originX - radius; x <= originX + radius; x += 32) {
                if (matchesBiome(seed, x, originZ - radius, sampleY, targetBiome)) {
                    return sendBiomeResult(player, world, x, originZ - radius, sampleY, targetBiome);
                }
                if (matchesBiome(seed, x, originZ + radius, sampleY, targetBiome)) {
                    return sendBiomeResult(player, world, x, originZ + radius, sampleY, targetBiome);
                }
            }

            // Left and right edges, skipping the corners the x loop already covered; at radius 64
            // that leaves z offsets -32, 0 and 32, and at radius 0 the range is empty. Within a
            // ring the first match in scan order is returned, not necessarily the closest point of
            // that ring.
            for (int z = originZ - radius + 32; z <= originZ + radius - 32; z += 32) {
                if (matchesBiome(seed, originX - radius, z, sampleY, targetBiome)) {
                    return sendBiomeResult(player, world, originX - radius, z, sampleY, targetBiome);
                }
                if (matchesBiome(seed, originX + radius, z, sampleY, targetBiome)) {
                    return sendBiomeResult(player, world, originX + radius, z, sampleY, targetBiome);
                }
            }
        }

        player.sendMessage("Geen biome gevonden binnen 4096 blokken.");
        return true;
    }

    private boolean locateStructure(Player player, World world, String structureName) {
        // matchesStructure later calls equals on the result of get for this same name, so the
        // unknown-name check has to come first.
        if (MarsStructureRegistry.get(structureName) == null) {
            player.sendMessage("Onbekende structure. Probeer bijvoorbeeld: " + MarsStructureRegistry.exampleNames() + ".");
            return true;
        }

        Location origin = player.getLocation();
        long seed = world.getSeed();
        // Shifting right by 4 is floor division by 16, so negative blocks map correctly: block -1
        // goes to chunk -1 and block -17 to chunk -2.
        int originChunkX = origin.getBlockX() >> 4;
        int originChunkZ = origin.getBlockZ() >> 4;

        // Ring r holds 8r chunks, and ring 0 is the player's own chunk, checked twice; in the
        // worst case 513 by 513 chunks go through structureAt before giving up.
        for (int radius = 0; radius <= MAX_STRUCTURE_RADIUS / 16; radius++) {
            for (int chunkX = originChunkX - radius; chunkX <= originChunkX + radius; chunkX++) {
                if (matchesStructure(seed, chunkX, originChunkZ - radius, structureName)) {
                    return sendStructureResult(player, world, chunkX, originChunkZ - radius, structureName);
                }
                if (matchesStructure(seed, chunkX, originChunkZ + radius, structureName)) {
                    return sendStructureResult(player, world, chunkX, originChunkZ + radius, structureName);
                }
            }
            // The side columns leave out the corner chunks already covered by the row loop above.
            for (int chunkZ = originChunkZ - radius + 1; chunkZ <= originChunkZ + radius - 1; chunkZ++) {
                if (matchesStructure(seed, originChunkX - radius, chunkZ, structureName)) {
                    return sendStructureResult(player, world, originChunkX - radius, chunkZ, structureName);
                }
                if (matchesStructure(seed, originChunkX + radius, chunkZ, structureName)) {
                    return sendStructureResult(player, world, originChunkX + radius, chunkZ, structureName);
                }
            }
        }

        player.sendMessage("Geen structure gevonden binnen 4096 blokken.");
        return true;
    }

    private boolean sendBiomeResult(Player player, World world, int x, int z, int y, Biome biome) {
        int distance = (int) Math.round(player.getLocation().toVector().distance(new Vector(x, y, z)));
        String specialName = SPECIAL_NAMES.getOrDefault(biome, biome.getKey().getKey());
        player.sendMessage(
                "Biome gevonden: " + specialName + " (" + biome.getKey().getKey() + ") op "
                        + x + " " + y + " " + z + " (" + distance + " blokken)"
        );
        return true;
    }

    private boolean sendStructureResult(Player player, World world, int chunkX, int chunkZ, String structureName) {
        // Reports the chunk's centre block: chunk -3 gives -48 + 8 = -40.
        int x = (chunkX << 4) + 8;
        int z = (chunkZ << 4) + 8;
        // Unlike the biome search, this reads the Mars world's real highest block, but never
        // reports below 70.
        int y = Math.max(world.getHighestBlockYAt(x, z), 70);
        int distance = (int) Math.round(player.getLocation().toVector().distance(new Vector(x, y, z)));
        player.sendMessage("Structure gevonden: " + structureName + " op " + x + " " + y + " " + z
                + " (" + distance + " blokken)");
        return true;
    }

    private boolean matchesBiome(long seed, int x, int z, int y, Biome targetBiome) {
        return resolveBiome(seed, x, z, y) == targetBiome;
    }

    private boolean matchesStructure(long seed, int chunkX, int chunkZ, String structureName) {
        // Goes by what the generator builds there, not by the structure's own roll alone.
        return MarsStructureRegistry.get(structureName).equals(MarsTerrainGenerator.structureAt(seed, chunkX, chunkZ));
    }

    /**
     * Seven weights choose a family by being the largest, and four smoothed noise values choose a
     * biome inside it; each layer XORs the seed with its own constant so the fields differ. The
     * chains compare with >=, so ties go to the weight tested first, and ties occur because
     * sampleBiomeWeight clamps low values to exactly 0.15.
     */
    private Biome resolveBiome(long seed, int x, int z, int y) {
        double desertWeight = sampleBiomeWeight(seed ^ 0x1A2B3C4DL, x, z);
        double mountainWeight = sampleBiomeWeight(seed ^ 0x5E6F7788L, x, z);
        double canyonWeight = sampleBiomeWeight(seed ^ 0x11223344L, x, z);
        double domeWeight = sampleBiomeWeight(seed ^ 0x99887766L, x, z);
        double frostWeight = sampleBiomeWeight(seed ^ 0x45454545L, x, z);
        double warpedWeight = sampleBiomeWeight(seed ^ 0xABCD4321L, x, z);
        double toxicWeight = sampleBiomeWeight(seed ^ 0x66FF11AAL, x, z);
        double anomaly = sampleSmoothNoise(seed ^ 0xCAFED00DL, x, z, 144);
        double lush = sampleSmoothNoise(seed ^ 0x0BADC0DEL, x, z, 136);
        double scar = sampleSmoothNoise(seed ^ 0x6E6E6E6EL, x, z, 196);
        double volcanic = sampleSmoothNoise(seed ^ 0x7F770011L, x, z, 184);

        // Underground branch: frostWeight is never consulted here, and families are tried in the
        // order toxic, warped, dome, mountain, canyon, with desert as the fallthrough.
        if (y < 46) {
            if (toxicWeight >= desertWeight && toxicWeight >= mountainWeight && toxicWeight >= canyonWeight && toxicWeight >= domeWeight && toxicWeight >= warpedWeight) {
                if (volcanic > 0.20) return Biome.DEEP_DARK;
                return Biome.SOUL_SAND_VALLEY;
            }
            if (warpedWeight >= desertWeight && warpedWeight >= mountainWeight && warpedWeight >= canyonWeight && warpedWeight >= domeWeight) {
                if (volcanic > 0.26) return Biome.BASALT_DELTAS;
                if (anomaly > 0.20) return Biome.CRIMSON_FOREST;
                if (lush > 0.08) return Biome.WARPED_FOREST;
                return Biome.NETHER_WASTES;
            }
            if (domeWeight >= desertWeight && domeWeight >= mountainWeight && domeWeight >= canyonWeight) {
                if (lush > 0.18) return Biome.LUSH_CAVES;
                if (anomaly > 0.26) return Biome.MUSHROOM_FIELDS;
                return Biome.DRIPSTONE_CAVES;
            }
            if (mountainWeight >= desertWeight && mountainWeight >= canyonWeight) {
                if (anomaly > 0.24) return Biome.END_BARRENS;
                return Biome.DRIPSTONE_CAVES;
            }
            if (canyonWeight >= desertWeight) {
                return scar < -0.12 ? Biome.DRIPSTONE_CAVES : Biome.SOUL_SAND_VALLEY;
            }
            return volcanic > 0.22 ? Biome.BASALT_DELTAS : Biome.NETHER_WASTES;
        }

        // Surface branch: frost is tested first and must beat all six other weights; each later
        // test skips the weights of families already tried, since reaching it means those families
        // lost.
        if (frostWeight >= desertWeight && frostWeight >= mountainWeight && frostWeight >= canyonWeight && frostWeight >= domeWeight && frostWeight >= warpedWeight && frostWeight >= toxicWeight) {
            // Height gates use the sample Y, which for surface searches is the player's height
            // floored at 72; JAGGED_PEAKS below needs above 112 and STONY_PEAKS above 92.
            if (y > 110) return Biome.FROZEN_PEAKS;
            if (anomaly > 0.38) return Biome.ICE_SPIKES;
            if (scar > 0.22) return Biome.GROVE;
            if (lush < -0.12) return Biome.SNOWY_TAIGA;
            return Biome.SNOWY_SLOPES;
        }
        if (toxicWeight >= desertWeight && toxicWeight >= mountainWeight && toxicWeight >= canyonWeight && toxicWeight >= domeWeight && toxicWeight >= warpedWeight) {
            if (volcanic > 0.25) return Biome.DEEP_DARK;
            if (scar > 0.15) return Biome.SOUL_SAND_VALLEY;
            return Biome.SWAMP;
        }
        if (warpedWeight >= desertWeight && warpedWeight >= mountainWeight && warpedWeight >= canyonWeight && warpedWeight >= domeWeight) {
            if (volcanic > 0.34) return Biome.BASALT_DELTAS;
            if (anomaly > 0.28) return Biome.NETHER_WASTES;
            if (lush > 0.12) return Biome.WARPED_FOREST;
            return Biome.STONY_SHORE;
        }
        if (domeWeight >= desertWeight && domeWeight >= mountainWeight && domeWeight >= canyonWeight) {
            if (anomaly > 0.48) return Biome.CHERRY_GROVE;
            if (lush > 0.28) return Biome.MUSHROOM_FIELDS;
            if (scar > 0.22) return Biome.BEACH;
            if (lush < -0.14) return Biome.MEADOW;
            return Biome.LUSH_CAVES;
        }
        if (mountainWeight >= desertWeight && mountainWeight >= canyonWeight) {
            if (y > 112) return Biome.JAGGED_PEAKS;
            if (anomaly > 0.32) return Biome.END_HIGHLANDS;
            if (volcanic > 0.20) return Biome.BASALT_DELTAS;
            if (scar > 0.18) return Biome.WINDSWEPT_GRAVELLY_HILLS;
            if (y > 92) return Biome.STONY_PEAKS;
            return Biome.WINDSWEPT_HILLS;
        }
        if (canyonWeight >= desertWeight) {
            if (anomaly > 0.40) return Biome.ERODED_BADLANDS;
            if (volcanic > 0.24) return Biome.SOUL_SAND_VALLEY;
            if (lush > 0.18) return Biome.WOODED_BADLANDS;
            if (scar < -0.20) return Biome.DRIPSTONE_CAVES;
            return Biome.BADLANDS;
        }
        // Desert family; the thresholds are checked in order, so anomaly above 0.46 wins over
        // every test below it, and a lush value of 0.35 yields SAVANNA before the 0.16 test is
        // reached.
        if (anomaly > 0.46) return Biome.END_BARRENS;
        if (volcanic > 0.26) return Biome.NETHER_WASTES;
        if (scar > 0.22) return Biome.STONY_SHORE;
        if (lush > 0.30) return Biome.SAVANNA;
        if (lush > 0.16) return Biome.SAVANNA_PLATEAU;
        return Biome.DESERT;
    }

    /**
     * Blends a broad 300-block field with a finer 150-block one and clamps: the blend lies in [-1,
     * 1], so the result lies in [0.15, 1.65]. Example: broad 0.2 and secondary -0.4 give 0.15 -
     * 0.1 + 0.5 = 0.55, plus 0.15 is 0.70.
     */
    private double sampleBiomeWeight(long seed, int worldX, int worldZ) {
        double broad = sampleSmoothNoise(seed, worldX, worldZ, 300);
        double secondary = sampleSmoothNoise(seed ^ 0x1234ABCDL, worldX, worldZ, 150);
        return 0.15 + Math.max(0.0, ((broad * 0.75) + (secondary * 0.25)) + 0.5);
    }

    /**
     * Value noise on a lattice of scale-block cells: the four corner values are blended with
     * smoothed weights, so the result stays within the corner range of [-1, 1). Math.floor keeps
     * negative positions right; block -150 at scale 300 is -0.5, giving cell -1 with fraction 0.5.
     */
    private double sampleSmoothNoise(long seed, int worldX, int worldZ, int scale) {
        double scaledX = (double) worldX / scale;
        double scaledZ = (double) worldZ / scale;
        int x0 = (int) Math.floor(scaledX);
        int z0 = (int) Math.floor(scaledZ);
        int x1 = x0 + 1;
        int z1 = z0 + 1;

        // smoothStep flattens the blend near cell edges; a fraction of 0.5 maps to 0.5 * 0.5 * 2 =
        // 0.5, while 0.1 maps to 0.028.
        double tx = smoothStep(scaledX - x0);
        double tz = smoothStep(scaledZ - z0);

        double n00 = sampleGridNoise(seed, x0, z0);
        double n10 = sampleGridNoise(seed, x1, z0);
        double n01 = sampleGridNoise(seed, x0, z1);
        double n11 = sampleGridNoise(seed, x1, z1);

        double nx0 = lerp(n00, n10, tx);
        double nx1 = lerp(n01, n11, tx);
        return lerp(nx0, nx1, tz);
    }

    /**
     * Each lattice point takes the first nextDouble of a Random seeded from that point, mapped
     * from [0, 1) to [-1, 1); the same seed and point always give the same value.
     */
    private double sampleGridNoise(long seed, int x, int z) {
        return createChunkRandom(seed, x, z).nextDouble() * 2.0 - 1.0;
    }

    private double lerp(double start, double end, double t) {
        return start + (end - start) * t;
    }

    private double smoothStep(double t) {
        return t * t * (3.0 - 2.0 * t);
    }

    /**
     * The cast widens each coordinate to long before multiplying; any overflow wraps silently in
     * Java, and the mixed value serves only as a Random seed.
     */
    private Random createChunkRandom(long seed, int x, int z) {
        long mixed = seed;
        mixed ^= (long) x * 341873128712L;
        mixed ^= (long) z * 132897987541L;
        return new Random(mixed);
    }

    private void showHelp(Player player) {
        player.sendMessage("Gebruik: /marslocate biome <naam>");
        player.sendMessage("Voorbeeld special names: radiation_marsh, crystal_hollows, titan_spires, reactor_depths");
        player.sendMessage("Of: /marslocate structure <naam>");
        player.sendMessage("Structures: " + MarsStructureRegistry.exampleNames());
    }
}
