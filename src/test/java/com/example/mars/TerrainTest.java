/*
 * Checks MarsTerrainGenerator and the structure registry on worlds built directly with
 * WorldCreator. An equal seed must give equal blocks and another seed different ones, and chunks
 * picked for a structure must contain its expected block types. pickForChunk must also agree with
 * the first name in names() whose matches() roll passes.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.junit.jupiter.api.Test;

class TerrainTest extends MarsTestBase {
    private static final long SEED = 20250401L;

    private World world(String name, long seed) {
        // Each call makes a new named End-environment world that uses the Mars generator.
        return new WorldCreator(name).seed(seed).environment(World.Environment.THE_END)
                .generator(new MarsTerrainGenerator()).createWorld();
    }

    /**
     * Flattens a chunk into 65,536 materials in x, z, y order, so two chunks can be compared with
     * equals.
     */
    private List<Material> blocks(World world, int chunkX, int chunkZ) {
        Chunk chunk = world.getChunkAt(chunkX, chunkZ);
        List<Material> blocks = new ArrayList<>();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y < 256; y++) {
                    blocks.add(chunk.getBlock(x, y, z).getType());
                }
            }
        }
        return blocks;
    }

    @Test
    void theSeedAloneDecidesTheTerrain() {
        World first = world("first", SEED);
        List<Material> blocks = blocks(first, 3, -2);

        assertTrue(blocks.equals(blocks(world("second", SEED), 3, -2)), "same seed, other blocks");
        assertFalse(blocks.equals(blocks(world("other", 42L), 3, -2)), "other seed, same blocks");
        // Chunk (3, -2) covers x 48..63 and z -32..-17. Stepping by 5 samples 16 columns (x 48,
        // 53, 58, 63 by z -32, -27, -22, -17), and each needs bedrock at y 0 and a surface between
        // 48 and 128.
        for (int x = 48; x < 64; x += 5) {
            for (int z = -32; z < -16; z += 5) {
                assertEquals(Material.BEDROCK, first.getBlockAt(x, 0, z).getType());
                int top = first.getHighestBlockYAt(x, z);
                assertTrue(top >= 48 && top <= 128, "surface " + top);
            }
        }
    }

    @Test
    void chunksThatPickAStructureHoldItsBlocks() {
        World world = world("structures", SEED);
        // The research outpost's walls: iron below, tinted glass above.
        assertStructure(world, "research_outpost", Material.IRON_BLOCK, Material.TINTED_GLASS);
        assertStructure(world, "sunken_citadel", Material.SPAWNER, Material.RESPAWN_ANCHOR);
        assertStructure(world, "titan_forge", Material.SMITHING_TABLE, Material.BLAST_FURNACE);
        assertStructure(world, "eclipse_pyramid", Material.BEACON, Material.CUT_RED_SANDSTONE);
    }

    private void assertStructure(World world, String name, Material... expected) {
        // Scans east from chunkX 11 with no upper bound, over z -40..40. Only the first chunk
        // picked for the name is checked, by requiring every expected type among its blocks.
        for (int chunkX = 11; ; chunkX++) {
            for (int chunkZ = -40; chunkZ <= 40; chunkZ++) {
                MarsStructureRegistry.StructureDefinition picked = MarsStructureRegistry.pickForChunk(world.getSeed(), chunkX, chunkZ);
                if (picked != null && picked.name().equals(name)) {
                    Set<Material> found = EnumSet.noneOf(Material.class);
                    found.addAll(blocks(world, chunkX, chunkZ));
                    assertTrue(found.containsAll(List.of(expected)), name + " at chunk " + chunkX + " " + chunkZ);
                    return;
                }
            }
        }
    }

    @Test
    void theRegistryAnswersAlikeForLikeInputsAndTheFirstRegisteredMatchWins() {
        int doubles = 0;
        // Covers 300 by 300 chunks, 90,000 in all, collecting matching names in registry order.
        for (int chunkX = -150; chunkX < 150; chunkX++) {
            for (int chunkZ = -150; chunkZ < 150; chunkZ++) {
                List<String> matching = new ArrayList<>();
                for (String name : MarsStructureRegistry.names()) {
                    if (MarsStructureRegistry.matches(SEED, chunkX, chunkZ, name)) {
                        matching.add(name);
                    }
                }
                MarsStructureRegistry.StructureDefinition picked = MarsStructureRegistry.pickForChunk(SEED, chunkX, chunkZ);
                // The pick must be the first matching name, or null when none match.
                assertEquals(matching.isEmpty() ? null : matching.get(0), picked == null ? null : picked.name());
                doubles += matching.size() > 1 ? 1 : 0;
            }
        }
        // At least one chunk with two or more matches must exist; otherwise the first-match rule
        // would never be exercised.
        assertTrue(doubles > 0);
    }
}
