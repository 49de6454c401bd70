/*
 * Holds a fixed, ordered table of Mars structure types and decides, repeatably, which of them a
 * chunk qualifies for. Each definition pairs a name with a salt and a per-chunk probability.
 * matches mixes the world seed, the salt and the chunk coordinates into a Random seed and compares
 * its first nextDouble with the probability, so the same world and chunk give the same answer
 * every time. pickForChunk walks the table in registration order and returns the first hit.
 */
package com.example.mars;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class MarsStructureRegistry {
    /**
     * salt gives each structure its own random stream for the same chunk; chance is the per-chunk
     * probability, compared with a value in [0, 1).
     */
    public record StructureDefinition(String name, long salt, double chance) {}

    /**
     * Insertion order is kept, so which structure wins a chunk that several entries match follows
     * the registration order below.
     */
    private static final Map<String, StructureDefinition> STRUCTURES = new LinkedHashMap<>();

    static {
        register("observatory", 6510534581172938149L, 0.0012);
        register("crystal_nest", -7378678864199037748L, 0.0011);
        register("crashed_probe", 2623386812649317480L, 0.0012);
        register("research_outpost", 1393603874402014039L, 0.0011);
        register("dust_temple", 1229801703532086340L, 0.0010);
        register("lava_foundry", 2459584641779389781L, 0.0010);
        register("spire_array", 3689367580026693222L, 0.0010);
        register("buried_vault", 4919150518273996663L, 0.0013);
        register("solar_farm", 6148933456521300104L, 0.0010);
        register("rover_depot", 7378716394768603545L, 0.0010);
        register("skull_crater", 8608499333015906986L, 0.0009);
        register("ice_harvester", -8608461802446341189L, 0.0010);
        register("fungal_pit", -7378678864199085807L, 0.0014);
        register("signal_tower", -6148895925951782366L, 0.0009);
        register("collapsed_dome", -4919112987704478925L, 0.0010);
        register("cargo_pad", -3689330049457175484L, 0.0010);
        register("bone_yard", -2459547111209872043L, 0.0009);
        register("meteor_shrine", -1229764177257470362L, 0.0009);
        register("geyser_field", -262709691910281L, 0.0010);
        register("ancient_reactor", -6067004225736142284L, 0.0012);
        register("mars_village", 3549216002486605715L, 0.0011);
        register("ruined_outpost", 2817045651140218949L, 0.0010);
        register("underground_lab", 1592026013912832148L, 0.0013);
        // At 0.0005 this is the rarest entry, roughly one chunk in 2,000 before earlier entries
        // claim any of them.
        register("celestial_gate", 1084818905618843912L, 0.0005);
        register("mars_bastion", 81985529216486895L, 0.0007);
        register("sunken_citadel", 723685415333072913L, 0.0009);
        register("titan_forge", 1881128180742299681L, 0.0008);
        register("eclipse_pyramid", 3038570946151526449L, 0.0008);
    }

    private MarsStructureRegistry() {
    }

    private static void register(String name, long salt, double chance) {
        STRUCTURES.put(name, new StructureDefinition(name, salt, chance));
    }

    /**
     * Returns null when nothing matches; each call seeds one fresh Random per definition tried, up
     * to all 28.
     */
    public static StructureDefinition pickForChunk(long worldSeed, int chunkX, int chunkZ) {
        for (StructureDefinition definition : STRUCTURES.values()) {
            if (matches(worldSeed, chunkX, chunkZ, definition.name())) {
                return definition;
            }
        }
        return null;
    }

    public static boolean matches(long worldSeed, int chunkX, int chunkZ, String structureName) {
        StructureDefinition definition = get(structureName);
        if (definition == null) {
            return false;
        }
        // XOR with the salt gives each structure a separate seed for the same chunk, so their
        // rolls are independent.
        Random random = createChunkRandom(worldSeed ^ definition.salt(), chunkX, chunkZ);
        return random.nextDouble() < definition.chance();
    }

    public static StructureDefinition get(String structureName) {
        if (structureName == null) {
            return null;
        }
        // Lookups ignore case for callers: "Observatory" finds "observatory", since every key is
        // registered in lower case.
        return STRUCTURES.get(structureName.toLowerCase(Locale.ROOT));
    }

    public static Set<String> names() {
        // The map's live key view in registration order, not a copy.
        return STRUCTURES.keySet();
    }

    public static String exampleNames() {
        // The first eight names in registration order, observatory through buried_vault, joined
        // with commas.
        return String.join(", ", STRUCTURES.keySet().stream().limit(8).toList());
    }

    /**
     * Each chunk coordinate is multiplied by its own constant and XORed into the base; at chunk
     * (0, 0) both products are zero and the seed is the base itself.
     */
    private static Random createChunkRandom(long base, int chunkX, int chunkZ) {
        long salt = base;
        salt ^= (long) chunkX * 341873128712L;
        salt ^= (long) chunkZ * 132897987541L;
        return new Random(salt);
    }
}
