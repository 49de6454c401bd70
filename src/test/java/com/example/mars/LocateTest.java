/*
 * Checks /marslocate. A biome search must report a block of that biome, a structure search the
 * centre of a chunk the registry gives that structure, and bad input must get an answer. spot runs
 * a command and reads x, y and z from its last line with SPOT; when nothing matches, it fails and
 * shows the whole answer.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.block.Biome;
import org.junit.jupiter.api.Test;

class LocateTest extends MarsTestBase {
    /**
     * For a line such as "gevonden: X op -120 64 344 (" the groups are -120, 64 and 344; the
     * opening bracket after them is required.
     */
    private static final Pattern SPOT = Pattern.compile("gevonden: .* op (-?\\d+) (-?\\d+) (-?\\d+) \\(");

    private int[] spot(String line) {
        List<String> answer = run(line);
        Matcher matcher = SPOT.matcher(answer.get(answer.size() - 1));
        assertTrue(matcher.find(), answer.toString());
        return new int[] {Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3))};
    }

    @Test
    void biomeSearchReportsASpotOfThatBiomeOnMars() {
        // The names and vanilla biomes pair up by index and are checked at each reported block.
        String[] names = {"radiation_marsh", "rust_dunes", "crystal_hollows", "reactor_depths"};
        Biome[] biomes = {Biome.SWAMP, Biome.BADLANDS, Biome.LUSH_CAVES, Biome.DEEP_DARK};
        player.teleport(mars().getSpawnLocation());
        for (int i = 0; i < names.length; i++) {
            int[] at = spot("/marslocate biome " + names[i]);
            assertEquals(biomes[i], mars().getBlockAt(at[0], at[1], at[2]).getBiome(), names[i]);
        }
    }

    @Test
    void structureSearchFromAnotherWorldReportsTheCentreOfAMatchingMarsChunk() {
        // The player stays in "world"; the search reads their x and z as Mars coordinates.
        assertTrue(run("/marslocate structure observatory").get(0).startsWith("Tip:"));
        int[] at = spot("/marslocate structure observatory");

        // & 15 gives the block within its chunk, and 8 is the centre; -120 & 15 is 8.
        assertEquals(8, at[0] & 15);
        assertEquals(8, at[2] & 15);
        // >> 4 gives the chunk and rounds down, so x -120 is in chunk -8.
        assertTrue(MarsStructureRegistry.matches(mars().getSeed(), at[0] >> 4, at[2] >> 4, "observatory"));
    }

    @Test
    void structureSearchSkipsRollsInTheSpawnZoneWhereNothingIsBuilt() {
        // Picks the first structure for which spawnZoneChunk returns a chunk, so the search from
        // spawn has a spawn-zone roll to skip.
        String name = MarsStructureRegistry.names().stream().filter(structure -> spawnZoneChunk(structure) != null)
                .findFirst().orElseThrow();
        player.teleport(mars().getSpawnLocation());
        int[] at = spot("/marslocate structure " + name);

        // Every structure holds a chest or barrel, and bare terrain none.
        assertFalse(containers(mars().getChunkAt(at[0] >> 4, at[2] >> 4)).isEmpty(), name + " at chunk " + (at[0] >> 4) + " " + (at[2] >> 4));
    }

    @Test
    void tooFewArgumentsOrUnknownNamesAreAnswered() {
        // A missing name gets the usage line, while unknown names are answered on the second line.
        assertEquals("Gebruik: /marslocate biome <naam>", run("/marslocate biome").get(0));
        assertTrue(run("/marslocate biome lava_lake").get(1).startsWith("Onbekende biome."));
        assertTrue(run("/marslocate structure castle").get(1).startsWith("Onbekende structure."));
    }
}
