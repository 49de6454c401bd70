/*
 * Builds a red, rocky terrain for each chunk and picks the biome reported at each block. For every
 * column it samples seven overlapping terrain weights from seeded value noise and normalises them.
 * It blends those into a surface height, then fills the column in layers, carves caves, adds
 * surface decorations and embeds ore clusters. After all 256 columns are filled, the centre
 * column's top block sets the base height for the optional structure that structureAt selects for
 * the chunk. The biome provider recomputes the same seven weights with the same seed offsets, so
 * biome choice follows the terrain weights without any state shared between the two paths. Every
 * random choice comes from the world seed and coordinates, so regenerating a chunk gives the same
 * blocks.
 */
package com.example.mars;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.generator.BiomeProvider;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;

/**
 * Holds no mutable state: all noise is recomputed from the seed on each call, so instances can be
 * reused across chunks and worlds.
 */
public class MarsTerrainGenerator extends ChunkGenerator {
    /**
     * Lattice spacing, in blocks, of the broad biome-weight noise; sampleBiomeWeight also uses
     * half of it (150) for a finer second octave.
     */
    private static final int BIOME_SCALE = 300;
    /**
     * Lattice spacing of the noise that sets the broad rise and fall of every profile's base
     * height.
     */
    private static final int LARGE_HEIGHT_SCALE = 96;
    /**
     * Lattice spacing of the short-range noise that adds small bumps to every profile's height.
     */
    private static final int DETAIL_SCALE = 28;
    /**
     * Half-width, in chunks, of the square around chunk (0, 0) where structureAt returns null; 10
     * gives a 21 by 21 chunk area.
     */
    private static final int STRUCTURE_SPAWN_SAFE_RADIUS_CHUNKS = 10;

    /**
     * Terrain look of a column, chosen by determineProfile from the largest normalised weight;
     * enum order also sets the tie-break, with earlier constants winning.
     */
    private enum Profile {
        DUNES,
        PEAKS,
        CANYONS,
        CRYSTAL,
        FROST,
        WARPED,
        TOXIC
    }

    @Override
    public void generateNoise(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
        // The world seed drives every noise field, so the same seed and chunk coordinates always
        // give the same terrain.
        long seed = worldInfo.getSeed();
        // One generator per chunk, seeded from the seed and chunk coordinates and shared by all
        // 256 columns in x-then-z order. Each column's draw count depends on its profile and the
        // branches taken, so adding or reordering a nextDouble call shifts the blocks of every
        // later column in the chunk.
        Random chunkRandom = createChunkRandom(seed, chunkX, chunkZ);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Shifting by 4 multiplies by 16, which also works for negative chunks: chunk -1,
                // local x 0 gives world x -16.
                int worldX = (chunkX << 4) + x;
                int worldZ = (chunkZ << 4) + z;
                // Each weight uses the seed XORed with a different constant, so the seven noise
                // fields are independent. The provider in getDefaultBiomeProvider uses the same
                // constants, so biomes line up with terrain.
                double desertWeight = sampleBiomeWeight(seed ^ 0x1A2B3C4DL, worldX, worldZ);
                double mountainWeight = sampleBiomeWeight(seed ^ 0x5E6F7788L, worldX, worldZ);
                double canyonWeight = sampleBiomeWeight(seed ^ 0x11223344L, worldX, worldZ);
                double domeWeight = sampleBiomeWeight(seed ^ 0x99887766L, worldX, worldZ);
                double frostWeight = sampleBiomeWeight(seed ^ 0x45454545L, worldX, worldZ);
                double warpedWeight = sampleBiomeWeight(seed ^ 0xABCD4321L, worldX, worldZ);
                double toxicWeight = sampleBiomeWeight(seed ^ 0x66FF11AAL, worldX, worldZ);
                // sampleBiomeWeight never returns less than 0.15, so the sum is at least 7 × 0.15
                // = 1.05 and the divisions below never divide by zero.
                double weightSum = desertWeight + mountainWeight + canyonWeight + domeWeight + frostWeight + warpedWeight + toxicWeight;
                // After these seven divisions the weights add up to 1. For example, raw weights
                // 0.9, 0.3 and five of 0.15 sum to 1.95, which gives 0.46, 0.15 and 0.077 each.
                desertWeight /= weightSum;
                mountainWeight /= weightSum;
                canyonWeight /= weightSum;
                domeWeight /= weightSum;
                frostWeight /= weightSum;
                warpedWeight /= weightSum;
                toxicWeight /= weightSum;

                // The height is a weighted mix of per-profile heights, so borders between regions
                // slope smoothly rather than stepping.
                int height = calculateSurfaceHeight(
                        seed,
                        worldX,
                        worldZ,
                        desertWeight,
                        mountainWeight,
                        canyonWeight,
                        domeWeight,
                        frostWeight,
                        warpedWeight,
                        toxicWeight
                );

                // Passes both world and local coordinates: noise needs world positions, while
                // ChunkData writes take the 0..15 local ones.
                fillTerrain(chunkData, seed, worldX, worldZ, x, z, height, chunkRandom, desertWeight, mountainWeight, canyonWeight, domeWeight, frostWeight, warpedWeight, toxicWeight);
            }
        }

        // Has to run after the column loop so it reads finished terrain. Column (8, 8) is the
        // chunk centre that every structure builder is laid out around.
        int baseY = findSurfaceHeight(chunkData, 8, 8);
        // Uses the static lookup so the spawn-zone rule and registry roll stay the same for any
        // caller that asks about this chunk.
        MarsStructureRegistry.StructureDefinition structure = structureAt(seed, chunkX, chunkZ);
        if (structure != null) {
            // The structure sits one block above the centre column's top block, but never below y
            // 62, so it cannot sink into a low crater or valley.
            buildStructure(chunkData, structure.name(), Math.max(62, baseY + 1));
        }
    }

    /**
     * Every noise term lies in [-1, 1), so each profile's height stays within a known band around
     * its base. Mountains, for example, span roughly 84 ± 20 ± 4 plus up to 18 from the ridge
     * term.
     */
    private int calculateSurfaceHeight(long seed, int worldX, int worldZ, double desertWeight, double mountainWeight, double canyonWeight, double domeWeight, double frostWeight, double warpedWeight, double toxicWeight) {
        double largeNoise = sampleSmoothNoise(seed ^ 0xCAFEBABEL, worldX, worldZ, LARGE_HEIGHT_SCALE);
        double detailNoise = sampleSmoothNoise(seed ^ 0x0F0F0F0FL, worldX, worldZ, DETAIL_SCALE);
        // Taking the absolute value folds the noise into [0, 1), which gives sharp creases where
        // it crosses zero. Mountains and frost add it as ridges, while canyons and toxic subtract
        // it as cuts.
        double ridgeNoise = Math.abs(sampleSmoothNoise(seed ^ 0x55AA55AAL, worldX, worldZ, 42));
        double valleyNoise = sampleSmoothNoise(seed ^ 0x77777777L, worldX, worldZ, 180);
        double craterField = sampleSmoothNoise(seed ^ 0x42424242L, worldX, worldZ, 150);
        double craterShape = sampleSmoothNoise(seed ^ 0x31313131L, worldX, worldZ, 46);
        double auroraNoise = sampleSmoothNoise(seed ^ 0x5151AFAFL, worldX, worldZ, 60);

        // The constants are each profile's base height and the multipliers are how much each noise
        // can move it. With every noise at 0 the heights are desert 68, mountain 84, canyon 60,
        // dome 74, frost 78, warped 70 and toxic 66.
        double desertHeight = 68 + largeNoise * 5.0 + detailNoise * 2.0;
        double mountainHeight = 84 + largeNoise * 20.0 + ridgeNoise * 18.0 + detailNoise * 4.0;
        double canyonHeight = 60 + largeNoise * 8.0 - ridgeNoise * 12.0 + detailNoise * 3.0;
        double domeHeight = 74 + largeNoise * 6.0 + detailNoise * 2.0 + auroraNoise * 5.0;
        double frostHeight = 78 + largeNoise * 10.0 + ridgeNoise * 8.0 + detailNoise * 3.0;
        double warpedHeight = 70 + largeNoise * 6.0 + detailNoise * 5.0 + auroraNoise * 10.0;
        double toxicHeight = 66 + largeNoise * 4.0 - ridgeNoise * 3.0 + detailNoise * 2.0 + auroraNoise * 6.0;

        // Only negative valley noise digs, up to 16 blocks. A valleyNoise of -0.5 gives a depth of
        // 8 before the canyon-weighted factor below is applied.
        double valleyDepth = Math.max(0.0, -valleyNoise) * 16.0;
        // Craters only form where craterField exceeds 0.38, and only when field plus shape exceed
        // 0.55. For example, 0.5 and 0.3 give (0.8 − 0.55) × 18 = 4.5 blocks, while a negative
        // shape can cancel the crater entirely.
        double craterDepth = craterField > 0.38 ? Math.max(0.0, (craterField + craterShape) - 0.55) * 18.0 : 0.0;

        // Because the weights add up to 1, this is a weighted average. With equal weights of 1/7
        // and all noise at 0 it is 500 / 7 ≈ 71.43.
        double blendedHeight = desertHeight * desertWeight
                + mountainHeight * mountainWeight
                + canyonHeight * canyonWeight
                + domeHeight * domeWeight
                + frostHeight * frostWeight
                + warpedHeight * warpedWeight
                + toxicHeight * toxicWeight;

        // Valleys cut 45% of their depth everywhere and up to 115% in pure canyon areas, so
        // canyons read as the deepest cuts.
        blendedHeight -= valleyDepth * (0.45 + canyonWeight * 0.70);
        blendedHeight -= craterDepth * (0.55 + desertWeight * 0.35);
        // These offsets scale with weight, so a region only gets the full shift where its weight
        // is 1. In the equal-weight example they add about +0.29, turning 71.43 into 71.71, which
        // rounds to 72.
        blendedHeight -= domeWeight * 2.5;
        blendedHeight += frostWeight * 3.5;
        blendedHeight += warpedWeight * 2.5;
        blendedHeight -= toxicWeight * 1.5;

        // The clamp keeps every surface between y 48 and 128, which later code depends on. The
        // cave, ore and entrance ranges all assume a surface of at least 48.
        return clamp((int) Math.round(blendedHeight), 48, 128);
    }

    /**
     * Writes one full column from y 0 to surfaceY, then decorates its top and adds ore. It may
     * also write blocks into the neighbouring columns next to this one.
     */
    private void fillTerrain(ChunkData chunkData, long seed, int worldX, int worldZ, int x, int z, int surfaceY, Random random, double desertWeight, double mountainWeight, double canyonWeight, double domeWeight, double frostWeight, double warpedWeight, double toxicWeight) {
        // Blocks are picked from the single dominant profile, while the height uses the blended
        // weights. So a border column gets a mixed height but pure materials.
        Profile profile = determineProfile(desertWeight, mountainWeight, canyonWeight, domeWeight, frostWeight, warpedWeight, toxicWeight);
        // stoneDepth is how far below the surface the subsurface band reaches. PEAKS gets the
        // deepest band at 16, and profiles not listed use 8.
        int stoneDepth = switch (profile) {
            case PEAKS -> 16;
            case CANYONS -> 10;
            case FROST -> 12;
            case TOXIC -> 11;
            default -> 8;
        };
        // Top of the deepslate zone: about 30 blocks under the surface, raised by up to 6 in
        // canyon areas and never below 18. For surfaceY 72 and canyonWeight 0.3 it is 72 − 30 +
        // round(1.8) = 44.
        int deepLayerStart = Math.max(18, surfaceY - 30 + (int) Math.round(canyonWeight * 6.0));

        for (int y = 0; y <= surfaceY; y++) {
            // y 0 is always bedrock. y 1..4 are bedrock with chance 0.65 each, which makes a rough
            // floor. The random draw happens only for y 1..4 because of short-circuit evaluation.
            if (y == 0 || (y <= 4 && random.nextDouble() > 0.35)) {
                chunkData.setBlock(x, y, z, Material.BEDROCK);
                continue;
            }

            // The cave test comes before material choice, so a carved block never gets a layer
            // material. shouldCarveCave only allows caves from y 18 up to 14 below the surface,
            // which keeps the surface bands intact.
            if (shouldCarveCave(seed, worldX, y, worldZ, surfaceY)) {
                Material caveMaterial = getCaveInteriorMaterial(seed, worldX, y, worldZ);
                chunkData.setBlock(x, y, z, caveMaterial);
                // The wall painting runs right after each carved block. Writes at y + 1 in this
                // column are replaced when the upward loop reaches that height, so only the
                // painted blocks below and beside it stay.
                paintCaveWalls(chunkData, seed, worldX, worldZ, x, y, z, surfaceY);
                continue;
            }

            Material material;
            // Bands from the top, for surfaceY 72 with DUNES: 69..72 surface, 65..68 filler, 64
            // subsurface (stoneDepth 8), and 44 or lower deepslate. Anything between the
            // subsurface band and the deepslate top gets the deep material.
            if (y >= surfaceY - 3) {
                // Only the very top block gets the random top variant. The three blocks below it
                // get the profile's under-top material.
                material = pickSurfaceMaterial(random, profile, y == surfaceY);
            } else if (y >= surfaceY - 7) {
                material = getFillerMaterial(profile);
            } else if (y >= surfaceY - stoneDepth) {
                material = getSubsurfaceMaterial(profile);
            } else if (y <= deepLayerStart) {
                material = Material.DEEPSLATE;
            } else {
                material = getDeepSurfaceMaterial(profile);
            }

            chunkData.setBlock(x, y, z, material);
        }

        // Decoration and the surface entrance go in after the whole column is solid, so the
        // entrance has something to cut and decorations sit on the finished top.
        decorateSurface(chunkData, seed, worldX, worldZ, x, z, surfaceY, random, profile, mountainWeight, canyonWeight, toxicWeight);
        // Ore comes last so it only replaces the host stones listed in embedOre. Caves and
        // entrances, which are air, never get ore.
        placeOre(chunkData, x, z, surfaceY, random, mountainWeight, canyonWeight, toxicWeight, profile);
    }

    /**
     * The height limits come first and skip all three 3D noise samples for blocks that could never
     * be carved.
     */
    private boolean shouldCarveCave(long seed, int worldX, int y, int worldZ, int surfaceY) {
        if (y < 18 || y > surfaceY - 14) {
            return false;
        }

        double caveNoise = sample3DSmoothNoise(seed ^ 0x2468ACE0L, worldX, y, worldZ, 26);
        double tunnelNoise = sample3DSmoothNoise(seed ^ 0x13579BDFL, worldX, y, worldZ, 16);
        double roomNoise = sample3DSmoothNoise(seed ^ 0x5555AAAAL, worldX, y, worldZ, 34);
        // A block is hollow when large blobs are strong (above 0.60), when large rooms are strong
        // (above 0.72), or when a medium blob (above 0.46) meets a tunnel band. A tunnel band is
        // where the fine noise is near its extremes, above 0.72 in absolute value.
        return caveNoise > 0.60 || roomNoise > 0.72 || (caveNoise > 0.46 && Math.abs(tunnelNoise) > 0.72);
    }

    private Material getCaveInteriorMaterial(long seed, int worldX, int y, int worldZ) {
        return Material.CAVE_AIR;
    }

    /**
     * Adds material to the solid blocks around a carved cave block: amethyst at depth and a red
     * sandstone lining near the surface.
     */
    private void paintCaveWalls(ChunkData chunkData, long seed, int worldX, int worldZ, int x, int y, int z, int surfaceY) {
        // Crystal lining applies only below y 30, and only where its own noise field exceeds 0.84.
        // Above 0.90 it uses the budding variant instead.
        if (y < 30) {
            double crystalNoise = sample3DSmoothNoise(seed ^ 0x6B6B6B6BL, worldX, y, worldZ, 18);
            if (crystalNoise > 0.84) {
                Material crystalMaterial = crystalNoise > 0.90 ? Material.BUDDING_AMETHYST : Material.AMETHYST_BLOCK;
                replaceIfSolid(chunkData, x + 1, y, z, crystalMaterial);
                replaceIfSolid(chunkData, x - 1, y, z, crystalMaterial);
                replaceIfSolid(chunkData, x, y, z + 1, crystalMaterial);
                replaceIfSolid(chunkData, x, y, z - 1, crystalMaterial);
            }
        }

        // Caves within 20 blocks of the surface get a red sandstone shell on all six sides. When
        // both conditions hold, which needs surfaceY below 50, this overwrites the crystal lining
        // just placed.
        if (y > surfaceY - 20) {
            replaceIfSolid(chunkData, x + 1, y, z, Material.RED_SANDSTONE);
            replaceIfSolid(chunkData, x - 1, y, z, Material.RED_SANDSTONE);
            replaceIfSolid(chunkData, x, y, z + 1, Material.RED_SANDSTONE);
            replaceIfSolid(chunkData, x, y, z - 1, Material.RED_SANDSTONE);
            replaceIfSolid(chunkData, x, y + 1, z, Material.RED_SANDSTONE);
            replaceIfSolid(chunkData, x, y - 1, z, Material.RED_SANDSTONE);
        }
    }

    /**
     * Bounds-checks against one chunk and the world height, then swaps the block only if it is
     * neither air, cave air nor bedrock. This keeps lining from filling other cave blocks or
     * replacing the floor.
     */
    private void replaceIfSolid(ChunkData chunkData, int x, int y, int z, Material material) {
        if (x < 0 || x > 15 || z < 0 || z > 15 || y < chunkData.getMinHeight() || y >= chunkData.getMaxHeight()) {
            return;
        }

        Material current = chunkData.getType(x, y, z);
        if (current != Material.CAVE_AIR && current != Material.AIR && current != Material.BEDROCK) {
            chunkData.setBlock(x, y, z, material);
        }
    }

    /**
     * Called for the top four blocks of a column, with topBlock true only at surfaceY. CRYSTAL,
     * WARPED and TOXIC also draw a random number for under-top blocks, so those profiles use more
     * draws per column.
     */
    private Material pickSurfaceMaterial(Random random, Profile profile, boolean topBlock) {
        return switch (profile) {
            // Each nextDouble() > p test is true with chance 1 − p. Here the DUNES top is red sand
            // 55% of the time and terracotta 45%.
            case DUNES -> topBlock
                    ? (random.nextDouble() > 0.45 ? Material.RED_SAND : Material.TERRACOTTA)
                    : Material.RED_SANDSTONE;
            case PEAKS -> topBlock
                    ? (random.nextDouble() > 0.55 ? Material.OBSIDIAN : Material.STONE)
                    : Material.ANDESITE;
            case CANYONS -> topBlock
                    ? (random.nextDouble() > 0.55 ? Material.TERRACOTTA : Material.RED_SAND)
                    : Material.ORANGE_TERRACOTTA;
            case CRYSTAL -> topBlock
                    ? (random.nextDouble() > 0.45 ? Material.CALCITE : Material.WHITE_TERRACOTTA)
                    : (random.nextDouble() > 0.5 ? Material.SMOOTH_BASALT : Material.POLISHED_BASALT);
            case FROST -> topBlock
                    ? (random.nextDouble() > 0.45 ? Material.BLUE_ICE : Material.SNOW_BLOCK)
                    : Material.PACKED_ICE;
            case WARPED -> topBlock
                    ? (random.nextDouble() > 0.55 ? Material.RED_SAND : Material.BLACKSTONE)
                    : (random.nextDouble() > 0.5 ? Material.RED_SANDSTONE : Material.BASALT);
            case TOXIC -> topBlock
                    ? (random.nextDouble() > 0.50 ? Material.RED_SAND : Material.GREEN_CONCRETE_POWDER)
                    : (random.nextDouble() > 0.5 ? Material.GREEN_TERRACOTTA : Material.OXIDIZED_COPPER);
        };
    }

    /**
     * Band of four blocks just under the surface blocks, surfaceY − 7 to surfaceY − 4. Each
     * profile has a fixed block with no randomness.
     */
    private Material getFillerMaterial(Profile profile) {
        return switch (profile) {
            case DUNES -> Material.RED_SANDSTONE;
            case PEAKS -> Material.BLACKSTONE;
            case CANYONS -> Material.TERRACOTTA;
            case CRYSTAL -> Material.CALCITE;
            case FROST -> Material.PACKED_ICE;
            case WARPED -> Material.BLACKSTONE;
            case TOXIC -> Material.GREEN_TERRACOTTA;
        };
    }

    /**
     * Band from surfaceY − stoneDepth up to the filler. With the default depth of 8 it is only one
     * block thick, and DUNES uses the default STONE.
     */
    private Material getSubsurfaceMaterial(Profile profile) {
        return switch (profile) {
            case PEAKS -> Material.BASALT;
            case CANYONS -> Material.BROWN_TERRACOTTA;
            case CRYSTAL -> Material.POLISHED_BASALT;
            case FROST -> Material.BLUE_ICE;
            case WARPED -> Material.MAGMA_BLOCK;
            case TOXIC -> Material.GREEN_TERRACOTTA;
            default -> Material.STONE;
        };
    }

    /**
     * Fills the space between the subsurface band and the deepslate zone. PEAKS falls to the
     * default STONE.
     */
    private Material getDeepSurfaceMaterial(Profile profile) {
        return switch (profile) {
            case DUNES -> Material.RED_SANDSTONE;
            case CANYONS -> Material.TUFF;
            case CRYSTAL -> Material.CALCITE;
            case FROST -> Material.STONE;
            case WARPED -> Material.BLACKSTONE;
            case TOXIC -> Material.TUFF;
            default -> Material.STONE;
        };
    }

    /**
     * Returns the profile with the largest weight. Only a strictly greater weight replaces the
     * current best, so ties go to the earlier profile. Seven equal weights give DUNES.
     */
    private Profile determineProfile(double desertWeight, double mountainWeight, double canyonWeight, double domeWeight, double frostWeight, double warpedWeight, double toxicWeight) {
        double max = desertWeight;
        Profile profile = Profile.DUNES;

        if (mountainWeight > max) {
            max = mountainWeight;
            profile = Profile.PEAKS;
        }
        if (canyonWeight > max) {
            max = canyonWeight;
            profile = Profile.CANYONS;
        }
        if (domeWeight > max) {
            max = domeWeight;
            profile = Profile.CRYSTAL;
        }
        if (frostWeight > max) {
            max = frostWeight;
            profile = Profile.FROST;
        }
        if (warpedWeight > max) {
            max = warpedWeight;
            profile = Profile.WARPED;
        }
        if (toxicWeight > max) {
            profile = Profile.TOXIC;
        }

        return profile;
    }

    /**
     * Decorations go one block above the surface at random. Later checks in a case can overwrite
     * an earlier decoration in the same column, so the rarer item wins when both succeed.
     */
    private void decorateSurface(ChunkData chunkData, long seed, int worldX, int worldZ, int x, int z, int surfaceY, Random random, Profile profile, double mountainWeight, double canyonWeight, double toxicWeight) {
        // The surface plus one must be inside the world so every setBlock below is within height
        // limits.
        if (surfaceY + 1 >= chunkData.getMaxHeight()) {
            return;
        }

        // The entrance is cut before decorations, so a decoration can still be placed above a
        // freshly carved opening.
        if (shouldCreateSurfaceCaveEntrance(seed, worldX, worldZ, surfaceY, canyonWeight)) {
            carveSurfaceEntrance(chunkData, x, z, surfaceY);
        }

        switch (profile) {
            case DUNES -> {
                // Dead bushes only grow on DUNES columns where the mountain and canyon weights are
                // both low. The random draw happens only after the weight tests pass, about 1.8%
                // of eligible columns.
                if (mountainWeight < 0.35 && canyonWeight < 0.35 && random.nextDouble() > 0.982) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.DEAD_BUSH);
                }
                // Cactus appears in about 0.3% of columns and replaces a dead bush placed just
                // above. The extra height test also keeps surfaceY + 2 inside the world.
                if (random.nextDouble() > 0.997 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.CACTUS);
                }
            }
            case PEAKS -> {
                // About 1.4% of peak columns get a wall post, and about 0.6% get bars, which
                // replace the post when both succeed.
                if (random.nextDouble() > 0.986) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.COBBLESTONE_WALL);
                }
                if (random.nextDouble() > 0.994 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.IRON_BARS);
                }
            }
            case CANYONS -> {
                if (random.nextDouble() > 0.985) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.RED_SANDSTONE_WALL);
                }
                if (random.nextDouble() > 0.994) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.LIGHTNING_ROD);
                }
            }
            case CRYSTAL -> {
                if (random.nextDouble() > 0.986) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.AMETHYST_BLOCK);
                }
                if (random.nextDouble() > 0.992 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.END_ROD);
                }
                if (random.nextDouble() > 0.997 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.CRYING_OBSIDIAN);
                }
            }
            case FROST -> {
                if (random.nextDouble() > 0.978) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.ICE);
                }
                if (random.nextDouble() > 0.992 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.SNOW_BLOCK);
                }
            }
            case WARPED -> {
                if (random.nextDouble() > 0.978) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.SHROOMLIGHT);
                }
                if (random.nextDouble() > 0.990 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.BLACKSTONE_WALL);
                }
                if (random.nextDouble() > 0.995 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.LIGHTNING_ROD);
                }
            }
            case TOXIC -> {
                if (random.nextDouble() > 0.982) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.VERDANT_FROGLIGHT);
                }
                if (random.nextDouble() > 0.986) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.SLIME_BLOCK);
                }
                // Lightning rods in TOXIC need a toxic weight above 0.22 before the random roll,
                // so weakly toxic border columns never get one.
                if (toxicWeight > 0.22 && random.nextDouble() > 0.992 && surfaceY + 2 < chunkData.getMaxHeight()) {
                    chunkData.setBlock(x, surfaceY + 1, z, Material.LIGHTNING_ROD);
                }
            }
        }
    }

    /**
     * Entrances need a surface at y 62 or higher, a canyon weight above 0.28 and entrance noise
     * above 0.56. So they form in patches of canyon-leaning high ground.
     */
    private boolean shouldCreateSurfaceCaveEntrance(long seed, int worldX, int worldZ, int surfaceY, double canyonWeight) {
        if (surfaceY < 62) {
            return false;
        }
        double entranceNoise = sampleSmoothNoise(seed ^ 0xABCDEF12L, worldX, worldZ, 36);
        return canyonWeight > 0.28 && entranceNoise > 0.56;
    }

    private void carveSurfaceEntrance(ChunkData chunkData, int x, int z, int surfaceY) {
        // Depth grows with surface height, one block per 12, kept between 5 and 8. surfaceY 62
        // gives 5, 72 gives 6, and 96 or more gives 8.
        int depth = Math.min(8, Math.max(5, surfaceY / 12));
        for (int dy = 0; dy < depth; dy++) {
            int y = surfaceY - dy;
            // Cuts a two-wide shaft in this column and at x + 1. From the third block down it also
            // opens z + 1, so the hole widens toward the bottom.
            carveIfInside(chunkData, x, y, z);
            carveIfInside(chunkData, x + 1, y, z);
            if (dy > 1) {
                carveIfInside(chunkData, x, y, z + 1);
            }
            // Lines the shaft with red sandstone on the x − 1, x + 2 and z − 1 sides, but not at
            // the bottom level. Only solid blocks are replaced, so open caves next to the shaft
            // stay open.
            if (dy < depth - 1) {
                replaceIfSolid(chunkData, x - 1, y, z, Material.RED_SANDSTONE);
                replaceIfSolid(chunkData, x + 2, y, z, Material.RED_SANDSTONE);
                replaceIfSolid(chunkData, x, y, z - 1, Material.RED_SANDSTONE);
            }
        }
    }

    /**
     * Same bounds rule as setIfInside, always writing cave air. Edge columns can reach outside the
     * chunk, and those writes are dropped.
     */
    private void carveIfInside(ChunkData chunkData, int x, int y, int z) {
        if (x < 0 || x > 15 || z < 0 || z > 15 || y < chunkData.getMinHeight() || y >= chunkData.getMaxHeight()) {
            return;
        }
        chunkData.setBlock(x, y, z, Material.CAVE_AIR);
    }

    /**
     * Each ore type rolls on its own, so one column can get several clusters. The centre height is
     * a base plus nextInt of a capped range, and Math.max(1, …) keeps the bound positive as
     * nextInt requires.
     */
    private void placeOre(ChunkData chunkData, int x, int z, int surfaceY, Random random, double mountainWeight, double canyonWeight, double toxicWeight, Profile profile) {
        // Gold needs a surface above y 58 and has a 12% chance. For surfaceY 72 the bound is
        // min(37, 34) = 34, so the centre lies in y 40..73. Centres at or above the surface find
        // no host block and place nothing.
        if (surfaceY > 58 && random.nextDouble() > 0.88) {
            spawnOreCluster(chunkData, random, x, 40 + random.nextInt(Math.max(1, Math.min(surfaceY - 35, 34))), z, random.nextInt(3) + 2, Material.GOLD_ORE);
        }
        if (random.nextDouble() > 0.84) {
            spawnOreCluster(chunkData, random, x, 28 + random.nextInt(Math.max(1, Math.min(surfaceY - 24, 42))), z, random.nextInt(4) + 3, Material.COPPER_ORE);
        }
        // Emerald appears only where mountains weigh over 0.35 and the surface is above y 76, with
        // a 7% chance per column, centred between y 48 and 83.
        if (mountainWeight > 0.35 && surfaceY > 76 && random.nextDouble() > 0.93) {
            spawnOreCluster(chunkData, random, x, 48 + random.nextInt(Math.max(1, Math.min(surfaceY - 42, 36))), z, random.nextInt(3) + 2, Material.EMERALD_ORE);
        }
        // Diamond depends on canyon weight rather than profile, so canyon borders whose dominant
        // profile is something else can still get it.
        if (canyonWeight > 0.28 && random.nextDouble() > 0.95) {
            spawnOreCluster(chunkData, random, x, 16 + random.nextInt(Math.max(1, Math.min(surfaceY - 12, 26))), z, random.nextInt(3) + 1, Material.DIAMOND_ORE);
        }
        if (surfaceY > 68 && random.nextDouble() > 0.972) {
            spawnOreCluster(chunkData, random, x, 14 + random.nextInt(Math.max(1, Math.min(surfaceY - 10, 24))), z, random.nextInt(2) + 1, Material.CRYING_OBSIDIAN);
        }
        if (profile == Profile.CRYSTAL && random.nextDouble() > 0.94) {
            spawnOreCluster(chunkData, random, x, 22 + random.nextInt(Math.max(1, Math.min(surfaceY - 18, 30))), z, random.nextInt(4) + 2, Material.AMETHYST_BLOCK);
        }
        if (profile == Profile.FROST && random.nextDouble() > 0.94) {
            spawnOreCluster(chunkData, random, x, 18 + random.nextInt(Math.max(1, Math.min(surfaceY - 14, 28))), z, random.nextInt(4) + 2, Material.BLUE_ICE);
        }
        if (profile == Profile.WARPED && random.nextDouble() > 0.94) {
            spawnOreCluster(chunkData, random, x, 16 + random.nextInt(Math.max(1, Math.min(surfaceY - 12, 26))), z, random.nextInt(4) + 2, Material.MAGMA_BLOCK);
        }
        // Redstone rolls in dominant TOXIC columns and in any column with a toxic weight over
        // 0.22.
        if ((profile == Profile.TOXIC || toxicWeight > 0.22) && random.nextDouble() > 0.93) {
            spawnOreCluster(chunkData, random, x, 16 + random.nextInt(Math.max(1, Math.min(surfaceY - 12, 24))), z, random.nextInt(4) + 2, Material.REDSTONE_ORE);
        }
    }

    /**
     * Turns a block into ore only if it is one of the listed host stones. Air, caves, bedrock,
     * ice, terracotta (except white and green) and existing ore are left alone, so clusters follow
     * the rock they land in.
     */
    private void embedOre(ChunkData chunkData, int x, int y, int z, Material ore) {
        if (y < chunkData.getMinHeight() || y >= chunkData.getMaxHeight()) {
            return;
        }

        Material current = chunkData.getType(x, y, z);
        if (current == Material.STONE
                || current == Material.DEEPSLATE
                || current == Material.RED_SANDSTONE
                || current == Material.SANDSTONE
                || current == Material.TUFF
                || current == Material.ANDESITE
                || current == Material.BASALT
                || current == Material.BLACKSTONE
                || current == Material.POLISHED_BASALT
                || current == Material.CALCITE
                || current == Material.WHITE_TERRACOTTA
                || current == Material.GREEN_TERRACOTTA) {
            chunkData.setBlock(x, y, z, ore);
        }
    }

    /**
     * Makes size attempts, each at a random offset of −1..1 on each axis around the centre.
     * Coordinates are clamped into the chunk and world height. Attempts can land on the same
     * block, so a cluster of size 4 may set fewer than 4 blocks.
     */
    private void spawnOreCluster(ChunkData chunkData, Random random, int x, int y, int z, int size, Material ore) {
        for (int i = 0; i < size; i++) {
            int ox = clamp(x + random.nextInt(3) - 1, 0, 15);
            int oy = clamp(y + random.nextInt(3) - 1, chunkData.getMinHeight(), chunkData.getMaxHeight() - 1);
            int oz = clamp(z + random.nextInt(3) - 1, 0, 15);
            embedOre(chunkData, ox, oy, oz, ore);
        }
    }

    /**
     * Mixes a broad octave (75%) with a half-scale one (25%), shifts by 0.5, floors at 0 and adds
     * 0.15. The result lies in [0.15, 1.65). For example, broad 0.4 and secondary −0.2 give 0.3 −
     * 0.05 + 0.5 = 0.75, which becomes 0.9.
     */
    private double sampleBiomeWeight(long seed, int worldX, int worldZ) {
        double broad = sampleSmoothNoise(seed, worldX, worldZ, BIOME_SCALE);
        double secondary = sampleSmoothNoise(seed ^ 0x1234ABCDL, worldX, worldZ, BIOME_SCALE / 2);
        return 0.15 + Math.max(0.0, (broad * 0.75) + (secondary * 0.25) + 0.5);
    }

    /**
     * Two-dimensional value noise: each lattice point scale blocks apart gets a seeded value in
     * [-1, 1), and points between them are blended. The result stays inside [-1, 1) and changes
     * smoothly.
     */
    private double sampleSmoothNoise(long seed, int worldX, int worldZ, int scale) {
        double scaledX = worldX / (double) scale;
        double scaledZ = worldZ / (double) scale;
        // Math.floor, not a cast, finds the lattice cell, so negative coordinates work. worldX −1
        // at scale 300 gives cell −1 with fraction 0.997, not cell 0.
        int x0 = (int) Math.floor(scaledX);
        int z0 = (int) Math.floor(scaledZ);
        int x1 = x0 + 1;
        int z1 = z0 + 1;

        // Easing the fraction hides the lattice grid lines. Halfway between points, a fraction of
        // 0.5 stays 0.5, while 0.25 becomes 0.156.
        double tx = smoothStep(scaledX - x0);
        double tz = smoothStep(scaledZ - z0);

        double n00 = sampleGridNoise(seed, x0, z0);
        double n10 = sampleGridNoise(seed, x1, z0);
        double n01 = sampleGridNoise(seed, x0, z1);
        double n11 = sampleGridNoise(seed, x1, z1);

        // Blend along x on both z edges of the cell, then blend those two results along z.
        double nx0 = lerp(n00, n10, tx);
        double nx1 = lerp(n01, n11, tx);
        return lerp(nx0, nx1, tz);
    }

    /**
     * Three-dimensional form of sampleSmoothNoise, used only for caves and crystal walls. It
     * blends eight lattice corners instead of four.
     */
    private double sample3DSmoothNoise(long seed, int worldX, int worldY, int worldZ, int scale) {
        double scaledX = worldX / (double) scale;
        double scaledY = worldY / (double) scale;
        double scaledZ = worldZ / (double) scale;

        int x0 = (int) Math.floor(scaledX);
        int y0 = (int) Math.floor(scaledY);
        int z0 = (int) Math.floor(scaledZ);
        int x1 = x0 + 1;
        int y1 = y0 + 1;
        int z1 = z0 + 1;

        double tx = smoothStep(scaledX - x0);
        double ty = smoothStep(scaledY - y0);
        double tz = smoothStep(scaledZ - z0);

        double c000 = sampleGridNoise3D(seed, x0, y0, z0);
        double c100 = sampleGridNoise3D(seed, x1, y0, z0);
        double c010 = sampleGridNoise3D(seed, x0, y1, z0);
        double c110 = sampleGridNoise3D(seed, x1, y1, z0);
        double c001 = sampleGridNoise3D(seed, x0, y0, z1);
        double c101 = sampleGridNoise3D(seed, x1, y0, z1);
        double c011 = sampleGridNoise3D(seed, x0, y1, z1);
        double c111 = sampleGridNoise3D(seed, x1, y1, z1);

        // Seven lerps reduce the eight corners: first along x into four values, then along y into
        // two, then along z into one.
        double x00 = lerp(c000, c100, tx);
        double x10 = lerp(c010, c110, tx);
        double x01 = lerp(c001, c101, tx);
        double x11 = lerp(c011, c111, tx);
        double y0Blend = lerp(x00, x10, ty);
        double y1Blend = lerp(x01, x11, ty);
        return lerp(y0Blend, y1Blend, tz);
    }

    /**
     * A fresh Random seeded from the lattice coordinates gives the same value each time the point
     * is asked for, with no table or cache. It reuses the chunk-seed mixing, so a lattice point
     * and a chunk with equal coordinates share a stream.
     */
    private double sampleGridNoise(long seed, int x, int z) {
        Random random = createChunkRandom(seed, x, z);
        // Maps nextDouble's [0, 1) to [-1, 1), so noise can both raise and lower terrain.
        return (random.nextDouble() * 2.0) - 1.0;
    }

    /**
     * Mixes the coordinates like createChunkRandom, plus a y term, so each 3D lattice point gets
     * its own repeatable value.
     */
    private double sampleGridNoise3D(long seed, int x, int y, int z) {
        long mixed = seed;
        mixed ^= (long) x * 341873128712L;
        mixed ^= (long) y * 42317861L;
        mixed ^= (long) z * 132897987541L;
        Random random = new Random(mixed);
        return (random.nextDouble() * 2.0) - 1.0;
    }

    private double lerp(double start, double end, double t) {
        return start + ((end - start) * t);
    }

    /**
     * The eased curve 3t² − 2t³ has zero slope at 0 and 1, so blended noise has no kinks at cell
     * edges. Input 0.25 gives 0.15625.
     */
    private double smoothStep(double t) {
        return t * t * (3.0 - 2.0 * t);
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * XORs the coordinates, each multiplied by its own large constant, into the seed, so nearby
     * coordinates give very different generators. It serves both chunk randoms and 2D lattice
     * points.
     */
    private Random createChunkRandom(long seed, int x, int z) {
        long mixed = seed;
        mixed ^= (long) x * 341873128712L;
        mixed ^= (long) z * 132897987541L;
        return new Random(mixed);
    }

    /**
     * The structure this generator builds in a chunk: none inside the protected spawn zone, else
     * the first registered structure whose roll matches. Null means none.
     */
    public static MarsStructureRegistry.StructureDefinition structureAt(long seed, int chunkX, int chunkZ) {
        // Being static means the same rule can be asked without a generator instance. The spawn
        // test comes first, so the registry is never consulted for protected chunks.
        return isProtectedSpawnZone(chunkX, chunkZ) ? null : MarsStructureRegistry.pickForChunk(seed, chunkX, chunkZ);
    }

    /**
     * The zone is a square, not a circle: both chunk offsets from (0, 0) must be within the
     * radius. Chunk (10, −10) is protected, and (11, 0) is not.
     */
    private static boolean isProtectedSpawnZone(int chunkX, int chunkZ) {
        int spawnChunkX = 0;
        int spawnChunkZ = 0;
        return Math.abs(chunkX - spawnChunkX) <= STRUCTURE_SPAWN_SAFE_RADIUS_CHUNKS
                && Math.abs(chunkZ - spawnChunkZ) <= STRUCTURE_SPAWN_SAFE_RADIUS_CHUNKS;
    }

    /**
     * Scans down from the top of the world and returns the first block that is neither air nor
     * cave air. Decorations count, so a cactus or wall post raises the result by one. A column
     * with no blocks returns 64.
     */
    private int findSurfaceHeight(ChunkData chunkData, int x, int z) {
        for (int y = chunkData.getMaxHeight() - 1; y >= chunkData.getMinHeight(); y--) {
            Material material = chunkData.getType(x, y, z);
            if (material != Material.AIR && material != Material.CAVE_AIR) {
                return y;
            }
        }
        return 64;
    }

    /**
     * Chooses the builder by the structure's name string. An unknown name builds nothing, so a
     * registry entry with no builder here leaves the chunk plain.
     */
    private void buildStructure(ChunkData chunkData, String structureName, int baseY) {
        switch (structureName) {
            case "observatory" -> buildObservatory(chunkData, baseY);
            case "crystal_nest" -> buildCrystalNest(chunkData, baseY);
            case "crashed_probe" -> buildCrashedProbe(chunkData, baseY);
            case "research_outpost" -> buildResearchOutpost(chunkData, baseY);
            case "dust_temple" -> buildDustTemple(chunkData, baseY);
            case "lava_foundry" -> buildLavaFoundry(chunkData, baseY);
            case "spire_array" -> buildSpireArray(chunkData, baseY);
            case "buried_vault" -> buildBuriedVault(chunkData, baseY);
            case "solar_farm" -> buildSolarFarm(chunkData, baseY);
            case "rover_depot" -> buildRoverDepot(chunkData, baseY);
            case "skull_crater" -> buildSkullCrater(chunkData, baseY);
            case "ice_harvester" -> buildIceHarvester(chunkData, baseY);
            case "fungal_pit" -> buildFungalPit(chunkData, baseY);
            case "signal_tower" -> buildSignalTower(chunkData, baseY);
            case "collapsed_dome" -> buildCollapsedDome(chunkData, baseY);
            case "cargo_pad" -> buildCargoPad(chunkData, baseY);
            case "bone_yard" -> buildBoneYard(chunkData, baseY);
            case "meteor_shrine" -> buildMeteorShrine(chunkData, baseY);
            case "geyser_field" -> buildGeyserField(chunkData, baseY);
            case "ancient_reactor" -> buildAncientReactor(chunkData, baseY);
            case "mars_village" -> buildMarsVillage(chunkData, baseY);
            case "ruined_outpost" -> buildRuinedOutpost(chunkData, baseY);
            case "underground_lab" -> buildUndergroundLab(chunkData, baseY);
            case "celestial_gate" -> buildCelestialGate(chunkData, baseY);
            case "mars_bastion" -> buildMarsBastion(chunkData, baseY);
            case "sunken_citadel" -> buildSunkenCitadel(chunkData, baseY);
            case "titan_forge" -> buildTitanForge(chunkData, baseY);
            case "eclipse_pyramid" -> buildEclipsePyramid(chunkData, baseY);
            default -> {
            }
        }
    }

    /**
     * Later calls overwrite earlier ones: the glass disk at baseY + 1 is carved away again, and
     * the ring then puts a two-block solid rim with an open middle on that layer.
     */
    private void buildObservatory(ChunkData chunkData, int baseY) {
        fillDisk(chunkData, 8, baseY, 8, 5, Material.POLISHED_ANDESITE);
        fillDisk(chunkData, 8, baseY + 1, 8, 4, Material.TINTED_GLASS);
        carveDisk(chunkData, 8, baseY + 1, 8, 4);
        carveDisk(chunkData, 8, baseY + 2, 8, 5);
        fillDisk(chunkData, 8, baseY + 4, 8, 3, Material.IRON_BLOCK);
        carveDisk(chunkData, 8, baseY + 6, 8, 3);
        fillRing(chunkData, 8, baseY + 1, 8, 5, Material.SMOOTH_STONE, Material.CAVE_AIR);

        // A lightning-rod mast fills the centre column from baseY + 1 to baseY + 7; the beacon
        // placed below replaces its top block.
        for (int y = 1; y <= 7; y++) {
            setIfInside(chunkData, 8, baseY + y, 8, Material.LIGHTNING_ROD);
        }

        // Stepping by 8 from 4 gives the four corners (4,4), (4,12), (12,4) and (12,12), each with
        // a five-tall iron post capped by an end rod.
        for (int x = 4; x <= 12; x += 8) {
            for (int z = 4; z <= 12; z += 8) {
                buildPillar(chunkData, x, baseY + 1, z, 5, Material.IRON_BLOCK);
                setIfInside(chunkData, x, baseY + 6, z, Material.END_ROD);
            }
        }

        setIfInside(chunkData, 8, baseY + 7, 8, Material.BEACON);
        setIfInside(chunkData, 7, baseY + 1, 7, Material.CHEST);
        setIfInside(chunkData, 9, baseY + 1, 7, Material.BARREL);
        setIfInside(chunkData, 8, baseY + 1, 9, Material.SMITHING_TABLE);
        setIfInside(chunkData, 8, baseY + 2, 5, Material.LODESTONE);
    }

    /**
     * The floor is a calcite disk of radius 5, and under it a smaller basalt disk sits one level
     * lower. The amethyst rim encloses the four budding pillars and the containers in the middle.
     */
    private void buildCrystalNest(ChunkData chunkData, int baseY) {
        fillDisk(chunkData, 8, baseY, 8, 5, Material.CALCITE);
        fillDisk(chunkData, 8, baseY - 1, 8, 3, Material.SMOOTH_BASALT);
        fillRing(chunkData, 8, baseY + 1, 8, 5, Material.AMETHYST_BLOCK, Material.CAVE_AIR);
        buildPillar(chunkData, 6, baseY + 1, 6, 4, Material.BUDDING_AMETHYST);
        buildPillar(chunkData, 10, baseY + 1, 6, 4, Material.BUDDING_AMETHYST);
        buildPillar(chunkData, 6, baseY + 1, 10, 4, Material.BUDDING_AMETHYST);
        buildPillar(chunkData, 10, baseY + 1, 10, 4, Material.BUDDING_AMETHYST);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.SEA_LANTERN);
        setIfInside(chunkData, 6, baseY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, baseY + 1, 8, Material.BARREL);
        setIfInside(chunkData, 8, baseY + 1, 6, Material.AMETHYST_BLOCK);
        setIfInside(chunkData, 8, baseY + 1, 10, Material.AMETHYST_BLOCK);
    }

    private void buildCrashedProbe(ChunkData chunkData, int baseY) {
        // The blackstone disk is placed one level below the base so the debris sits on it. With
        // radius 7 it reaches from local 1 to 15, almost filling the chunk.
        fillDisk(chunkData, 8, baseY - 1, 8, 7, Material.BLACKSTONE);

        // Crossing iron and glass strips form the wreck body. Trapdoors cover x 4..11 one level
        // up, and the glass strips overwrite iron where the two cross.
        for (int x = 3; x <= 12; x++) {
            setIfInside(chunkData, x, baseY, 7, Material.IRON_BLOCK);
            setIfInside(chunkData, x, baseY, 8, Material.TINTED_GLASS);
            if (x >= 4 && x <= 11) {
                setIfInside(chunkData, x, baseY + 1, 8, Material.IRON_TRAPDOOR);
            }
        }
        for (int z = 4; z <= 11; z++) {
            setIfInside(chunkData, 7, baseY, z, Material.IRON_BLOCK);
            setIfInside(chunkData, 8, baseY, z, Material.TINTED_GLASS);
        }

        setIfInside(chunkData, 4, baseY + 1, 5, Material.FIRE);
        setIfInside(chunkData, 11, baseY + 1, 10, Material.SOUL_FIRE);
        setIfInside(chunkData, 7, baseY + 1, 6, Material.CHEST);
        setIfInside(chunkData, 9, baseY + 1, 9, Material.BARREL);
        setIfInside(chunkData, 8, baseY + 2, 8, Material.RESPAWN_ANCHOR);
        buildPillar(chunkData, 3, baseY, 3, 3, Material.IRON_BARS);
        buildPillar(chunkData, 12, baseY, 12, 3, Material.IRON_BARS);
    }

    /**
     * Builds a 10 by 10 room from 3 to 12 on both axes: copper floor, walls of iron with glass
     * above on the edge, and a two-high open interior.
     */
    private void buildResearchOutpost(ChunkData chunkData, int baseY) {
        for (int x = 3; x <= 12; x++) {
            for (int z = 3; z <= 12; z++) {
                setIfInside(chunkData, x, baseY, z, Material.CUT_COPPER);
                if (x == 3 || x == 12 || z == 3 || z == 12) {
                    setIfInside(chunkData, x, baseY + 1, z, Material.IRON_BLOCK);
                    setIfInside(chunkData, x, baseY + 2, z, Material.TINTED_GLASS);
                } else {
                    setIfInside(chunkData, x, baseY + 1, z, Material.CAVE_AIR);
                    setIfInside(chunkData, x, baseY + 2, z, Material.CAVE_AIR);
                }
            }
        }

        // Two roof beams at z 4 and z 11, three levels above the wall tops, leave the middle of
        // the roof open.
        for (int x = 4; x <= 11; x++) {
            setIfInside(chunkData, x, baseY + 4, 4, Material.CUT_COPPER);
            setIfInside(chunkData, x, baseY + 4, 11, Material.CUT_COPPER);
        }

        // The corner posts, five tall, overwrite the wall blocks at the four corners.
        buildPillar(chunkData, 3, baseY + 1, 3, 5, Material.WAXED_CUT_COPPER);
        buildPillar(chunkData, 12, baseY + 1, 3, 5, Material.WAXED_CUT_COPPER);
        buildPillar(chunkData, 3, baseY + 1, 12, 5, Material.WAXED_CUT_COPPER);
        buildPillar(chunkData, 12, baseY + 1, 12, 5, Material.WAXED_CUT_COPPER);

        setIfInside(chunkData, 6, baseY + 1, 6, Material.CHEST);
        setIfInside(chunkData, 9, baseY + 1, 6, Material.BARREL);
        setIfInside(chunkData, 6, baseY + 1, 9, Material.CRAFTING_TABLE);
        setIfInside(chunkData, 9, baseY + 1, 9, Material.FURNACE);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.CARTOGRAPHY_TABLE);
    }

    /**
     * Stacked rings shrink from radius 7 to 2. Each layer has a solid rim two blocks thick and a
     * chiseled core. At radius 2 the rim rule covers the whole layer, so the top is solid.
     */
    private void buildDustTemple(ChunkData chunkData, int baseY) {
        for (int y = 0; y <= 5; y++) {
            fillRing(chunkData, 8, baseY + y, 8, 7 - y, Material.RED_SANDSTONE, Material.CHISELED_RED_SANDSTONE);
        }
        // Carving radius 3 on the third layer hollows a small chamber. The chest one level lower
        // replaces the chiseled core block.
        carveDisk(chunkData, 8, baseY + 2, 8, 3);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, baseY + 2, 8, Material.LODESTONE);
    }

    private void buildLavaFoundry(ChunkData chunkData, int baseY) {
        fillDisk(chunkData, 8, baseY, 8, 5, Material.BLACKSTONE);
        fillRing(chunkData, 8, baseY + 1, 8, 4, Material.POLISHED_BLACKSTONE_BRICKS, Material.CAVE_AIR);
        carveDisk(chunkData, 8, baseY + 1, 8, 3);
        // The lava source sits in the middle of the carved radius-3 pool, so it is open above and
        // held by the ring's rim.
        setIfInside(chunkData, 8, baseY + 1, 8, Material.LAVA);
        buildPillar(chunkData, 4, baseY + 1, 4, 5, Material.POLISHED_BLACKSTONE_BRICK_WALL);
        buildPillar(chunkData, 12, baseY + 1, 4, 5, Material.POLISHED_BLACKSTONE_BRICK_WALL);
        buildPillar(chunkData, 4, baseY + 1, 12, 5, Material.POLISHED_BLACKSTONE_BRICK_WALL);
        buildPillar(chunkData, 12, baseY + 1, 12, 5, Material.POLISHED_BLACKSTONE_BRICK_WALL);
        setIfInside(chunkData, 8, baseY + 2, 6, Material.BLAST_FURNACE);
        setIfInside(chunkData, 8, baseY + 2, 10, Material.BARREL);
        setIfInside(chunkData, 6, baseY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, baseY + 1, 8, Material.CHEST);
    }

    private void buildSpireArray(ChunkData chunkData, int baseY) {
        // The corner pillars differ in height, 6, 8, 8 and 10, around a 12-tall centre spire. The
        // end rod sits right on top of the spire at baseY + 13.
        fillDisk(chunkData, 8, baseY, 8, 6, Material.BASALT);
        buildPillar(chunkData, 4, baseY + 1, 4, 6, Material.POLISHED_BASALT);
        buildPillar(chunkData, 12, baseY + 1, 4, 8, Material.POLISHED_BASALT);
        buildPillar(chunkData, 4, baseY + 1, 12, 8, Material.POLISHED_BASALT);
        buildPillar(chunkData, 12, baseY + 1, 12, 10, Material.POLISHED_BASALT);
        buildPillar(chunkData, 8, baseY + 1, 8, 12, Material.CRYING_OBSIDIAN);
        setIfInside(chunkData, 8, baseY + 13, 8, Material.END_ROD);
        setIfInside(chunkData, 6, baseY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, baseY + 1, 8, Material.BARREL);
    }

    private void buildBuriedVault(ChunkData chunkData, int baseY) {
        // The vault floor is 18 below the base, but never within 12 blocks of the world bottom.
        // The box is six layers tall, from vaultY to vaultY + 5.
        int vaultY = Math.max(chunkData.getMinHeight() + 12, baseY - 18);
        for (int x = 3; x <= 12; x++) {
            for (int z = 3; z <= 12; z++) {
                setIfInside(chunkData, x, vaultY, z, Material.DEEPSLATE_TILES);
                setIfInside(chunkData, x, vaultY + 5, z, Material.DEEPSLATE_TILES);
                if (x == 3 || x == 12 || z == 3 || z == 12) {
                    for (int y = 1; y <= 4; y++) {
                        setIfInside(chunkData, x, vaultY + y, z, Material.CRACKED_DEEPSLATE_TILES);
                    }
                } else {
                    for (int y = 1; y <= 4; y++) {
                        setIfInside(chunkData, x, vaultY + y, z, Material.CAVE_AIR);
                    }
                }
            }
        }
        // Clears the inner 8 by 8 space, three layers high, before the containers are placed on
        // the floor.
        carveBox(chunkData, 4, vaultY + 1, 4, 11, vaultY + 3, 11);
        setIfInside(chunkData, 8, vaultY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 7, vaultY + 1, 8, Material.BARREL);
        setIfInside(chunkData, 9, vaultY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, vaultY + 1, 5, Material.CHISELED_DEEPSLATE);
        setIfInside(chunkData, 8, vaultY + 1, 11, Material.CHISELED_DEEPSLATE);
    }

    private void buildSolarFarm(ChunkData chunkData, int baseY) {
        // z steps of 3 give four panel rows, at z 3, 6, 9 and 12, each one block above a copper
        // strip.
        for (int z = 3; z <= 12; z += 3) {
            for (int x = 3; x <= 12; x++) {
                setIfInside(chunkData, x, baseY, z, Material.CUT_COPPER);
                setIfInside(chunkData, x, baseY + 1, z, Material.DAYLIGHT_DETECTOR);
            }
        }
        setIfInside(chunkData, 8, baseY + 1, 8, Material.CHEST);
    }

    private void buildRoverDepot(ChunkData chunkData, int baseY) {
        for (int x = 3; x <= 12; x++) {
            for (int z = 4; z <= 11; z++) {
                setIfInside(chunkData, x, baseY, z, Material.IRON_BLOCK);
            }
        }
        // Clears the 6 by 6 area above the middle of the iron slab, three layers high, so nothing
        // sits on the parking floor.
        carveBox(chunkData, 5, baseY + 1, 5, 10, baseY + 3, 10);
        setIfInside(chunkData, 4, baseY + 1, 6, Material.POWERED_RAIL);
        setIfInside(chunkData, 5, baseY + 1, 6, Material.CHEST);
        setIfInside(chunkData, 10, baseY + 1, 9, Material.BARREL);
    }

    private void buildSkullCrater(ChunkData chunkData, int baseY) {
        // The floor disk is two below the base, and the carve one below it leaves a two-block rim.
        // The small carves at the base level punch eye holes at (6,6) and (10,6) and a mouth at
        // (8,10).
        fillDisk(chunkData, 8, baseY - 2, 8, 7, Material.BLACKSTONE);
        carveDisk(chunkData, 8, baseY - 1, 8, 5);
        carveDisk(chunkData, 6, baseY, 6, 1);
        carveDisk(chunkData, 10, baseY, 6, 1);
        carveDisk(chunkData, 8, baseY, 10, 2);
        setIfInside(chunkData, 8, baseY - 1, 8, Material.SOUL_FIRE);
        // The chest replaces a floor block under the mouth opening, two levels below the base.
        setIfInside(chunkData, 8, baseY - 2, 11, Material.CHEST);
    }

    private void buildIceHarvester(ChunkData chunkData, int baseY) {
        fillDisk(chunkData, 8, baseY, 8, 6, Material.PACKED_ICE);
        buildPillar(chunkData, 5, baseY + 1, 5, 6, Material.BLUE_ICE);
        buildPillar(chunkData, 11, baseY + 1, 5, 6, Material.BLUE_ICE);
        buildPillar(chunkData, 8, baseY + 1, 11, 7, Material.BLUE_ICE);
        setIfInside(chunkData, 8, baseY + 2, 8, Material.CHEST);
        setIfInside(chunkData, 8, baseY + 3, 8, Material.IRON_BARS);
    }

    private void buildFungalPit(ChunkData chunkData, int baseY) {
        // The pit floor is 10 below the base, but at least 12 above the world bottom. The floor
        // disk is one lower again, so the pit is two open layers over it.
        int pitY = Math.max(chunkData.getMinHeight() + 12, baseY - 10);
        fillDisk(chunkData, 8, pitY - 1, 8, 6, Material.BLACKSTONE);
        carveDisk(chunkData, 8, pitY, 8, 4);
        carveDisk(chunkData, 8, pitY + 1, 8, 3);
        setIfInside(chunkData, 8, pitY - 1, 8, Material.SHROOMLIGHT);
        setIfInside(chunkData, 6, pitY, 8, Material.WARPED_WART_BLOCK);
        setIfInside(chunkData, 10, pitY, 8, Material.WARPED_WART_BLOCK);
        setIfInside(chunkData, 8, pitY, 6, Material.SHROOMLIGHT);
        setIfInside(chunkData, 8, pitY, 10, Material.WARPED_WART_BLOCK);
        setIfInside(chunkData, 7, pitY, 8, Material.CHEST);
    }

    private void buildSignalTower(ChunkData chunkData, int baseY) {
        fillDisk(chunkData, 8, baseY, 8, 4, Material.IRON_BLOCK);
        // The bars rise 12 blocks from baseY + 1 to + 12, and the lamp caps them at + 13.
        buildPillar(chunkData, 8, baseY + 1, 8, 12, Material.IRON_BARS);
        setIfInside(chunkData, 8, baseY + 13, 8, Material.REDSTONE_LAMP);
        setIfInside(chunkData, 7, baseY + 1, 8, Material.CHEST);
    }

    private void buildCollapsedDome(ChunkData chunkData, int baseY) {
        fillDisk(chunkData, 8, baseY, 8, 6, Material.SMOOTH_STONE);
        fillDisk(chunkData, 8, baseY + 1, 8, 5, Material.TINTED_GLASS);
        // The radius-3 carve leaves a glass ring two blocks wide. The box then cuts a gap in the
        // side toward high z, to look broken.
        carveDisk(chunkData, 8, baseY + 1, 8, 3);
        carveBox(chunkData, 6, baseY + 1, 8, 10, baseY + 3, 12);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 9, baseY + 1, 8, Material.BARREL);
    }

    private void buildCargoPad(ChunkData chunkData, int baseY) {
        for (int x = 3; x <= 12; x++) {
            for (int z = 3; z <= 12; z++) {
                setIfInside(chunkData, x, baseY, z, Material.SMOOTH_STONE_SLAB);
            }
        }
        buildPillar(chunkData, 3, baseY + 1, 3, 3, Material.IRON_BARS);
        buildPillar(chunkData, 12, baseY + 1, 3, 3, Material.IRON_BARS);
        buildPillar(chunkData, 3, baseY + 1, 12, 3, Material.IRON_BARS);
        buildPillar(chunkData, 12, baseY + 1, 12, 3, Material.IRON_BARS);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.BARREL);
        setIfInside(chunkData, 6, baseY + 1, 8, Material.CHEST);
    }

    private void buildBoneYard(ChunkData chunkData, int baseY) {
        // Bone pillars stand 3 blocks from the centre on each axis: the pair on the x axis is 4
        // tall and the pair on the z axis is 3 tall.
        fillDisk(chunkData, 8, baseY, 8, 6, Material.BONE_BLOCK);
        buildPillar(chunkData, 5, baseY + 1, 8, 4, Material.BONE_BLOCK);
        buildPillar(chunkData, 11, baseY + 1, 8, 4, Material.BONE_BLOCK);
        buildPillar(chunkData, 8, baseY + 1, 5, 3, Material.BONE_BLOCK);
        buildPillar(chunkData, 8, baseY + 1, 11, 3, Material.BONE_BLOCK);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.SOUL_LANTERN);
        setIfInside(chunkData, 6, baseY + 1, 8, Material.CHEST);
    }

    private void buildMeteorShrine(ChunkData chunkData, int baseY) {
        // The crying-obsidian disk sits on the brick base. The obsidian column starts one level
        // higher, at +2 to +5, because the chest takes the centre block at +1.
        fillDisk(chunkData, 8, baseY, 8, 5, Material.DEEPSLATE_BRICKS);
        fillDisk(chunkData, 8, baseY + 1, 8, 3, Material.CRYING_OBSIDIAN);
        buildPillar(chunkData, 8, baseY + 2, 8, 4, Material.OBSIDIAN);
        setIfInside(chunkData, 8, baseY + 6, 8, Material.END_ROD);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.CHEST);
    }

    private void buildGeyserField(ChunkData chunkData, int baseY) {
        // The four magma vents are 3, 5, 4 and 6 tall at the corners of a 6-radius tuff disk.
        fillDisk(chunkData, 8, baseY, 8, 6, Material.TUFF);
        buildPillar(chunkData, 5, baseY + 1, 5, 3, Material.MAGMA_BLOCK);
        buildPillar(chunkData, 11, baseY + 1, 5, 5, Material.MAGMA_BLOCK);
        buildPillar(chunkData, 5, baseY + 1, 11, 4, Material.MAGMA_BLOCK);
        buildPillar(chunkData, 11, baseY + 1, 11, 6, Material.MAGMA_BLOCK);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.LAVA_CAULDRON);
        setIfInside(chunkData, 6, baseY + 1, 8, Material.BARREL);
    }

    private void buildAncientReactor(ChunkData chunkData, int baseY) {
        // The reactor sits 14 below the base and at least 16 above the world bottom. It has six
        // ring layers of wall, with a gilded core that the carves below mostly clear.
        int reactorY = Math.max(chunkData.getMinHeight() + 16, baseY - 14);
        fillDisk(chunkData, 8, reactorY, 8, 7, Material.POLISHED_BLACKSTONE);
        for (int y = 1; y <= 6; y++) {
            fillRing(chunkData, 8, reactorY + y, 8, 6, Material.POLISHED_BLACKSTONE_BRICKS, Material.GILDED_BLACKSTONE);
        }
        carveDisk(chunkData, 8, reactorY + 2, 8, 3);
        // The box clears x and z 5..11 over four layers. That cuts away most of the radius-6
        // ring's inner part, leaving a hall with the rim for walls.
        carveBox(chunkData, 5, reactorY + 1, 5, 11, reactorY + 4, 11);
        setIfInside(chunkData, 8, reactorY + 2, 8, Material.RESPAWN_ANCHOR);
        setIfInside(chunkData, 6, reactorY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, reactorY + 1, 8, Material.BARREL);
        setIfInside(chunkData, 8, reactorY + 1, 6, Material.CHEST);
        setIfInside(chunkData, 8, reactorY + 1, 10, Material.BARREL);
    }

    private void buildMarsVillage(ChunkData chunkData, int baseY) {
        // Village ground is at least y 68 and one above the passed base. Since generateNoise
        // already adds one, the floor is at least two above the surface.
        int villageY = Math.max(68, baseY + 1);
        // The smaller cut-sandstone disk laid over the larger one gives a plain outer band around
        // a paved centre.
        fillDisk(chunkData, 8, villageY, 8, 6, Material.RED_SANDSTONE);
        fillDisk(chunkData, 8, villageY, 8, 4, Material.CUT_RED_SANDSTONE);
        // Pods near the edges, such as (13, 3) and (8, 2), have radius 3, so part of each falls
        // outside 0..15 and setIfInside drops those blocks.
        buildVillagePod(chunkData, 3, villageY + 1, 3);
        buildVillagePod(chunkData, 13, villageY + 1, 3);
        buildVillagePod(chunkData, 3, villageY + 1, 13);
        buildVillagePod(chunkData, 13, villageY + 1, 13);
        buildVillagePod(chunkData, 8, villageY + 1, 2);
        buildVillagePod(chunkData, 8, villageY + 1, 14);

        // The cross-shaped paths and central square are laid after the pods. Where they cross a
        // pod's bottom ring, they replace it with smooth red sandstone.
        for (int x = 3; x <= 13; x++) {
            setIfInside(chunkData, x, villageY + 1, 8, Material.SMOOTH_RED_SANDSTONE);
        }
        for (int z = 3; z <= 13; z++) {
            setIfInside(chunkData, 8, villageY + 1, z, Material.SMOOTH_RED_SANDSTONE);
        }
        for (int x = 5; x <= 11; x++) {
            for (int z = 5; z <= 11; z++) {
                setIfInside(chunkData, x, villageY + 1, z, Material.SMOOTH_RED_SANDSTONE);
            }
        }

        // Two lamp posts stand at x 2 and 14 on the middle row, five blocks tall, with lanterns
        // one block above at + 6.
        buildPillar(chunkData, 2, villageY + 1, 8, 5, Material.CUT_RED_SANDSTONE);
        buildPillar(chunkData, 14, villageY + 1, 8, 5, Material.CUT_RED_SANDSTONE);
        setIfInside(chunkData, 2, villageY + 6, 8, Material.LANTERN);
        setIfInside(chunkData, 14, villageY + 6, 8, Material.LANTERN);
        setIfInside(chunkData, 8, villageY + 2, 8, Material.CARTOGRAPHY_TABLE);
        setIfInside(chunkData, 7, villageY + 2, 8, Material.CHEST);
        setIfInside(chunkData, 9, villageY + 2, 8, Material.BARREL);
        setIfInside(chunkData, 8, villageY + 3, 8, Material.LODESTONE);
        setIfInside(chunkData, 6, villageY + 2, 6, Material.CHEST);
        setIfInside(chunkData, 10, villageY + 2, 10, Material.BARREL);
    }

    /**
     * The pod floor is one level below baseY. The bottom ring, radius 3, is solid except for a
     * glass centre. Higher layers are hollowed: radius 2 is carved at y 1, and radius 1 at y 2 and
     * 3 inside a radius-2 shell.
     */
    private void buildVillagePod(ChunkData chunkData, int centerX, int baseY, int centerZ) {
        fillDisk(chunkData, centerX, baseY - 1, centerZ, 3, Material.CUT_SANDSTONE);
        for (int y = 0; y <= 3; y++) {
            // Two layers of radius 3 and then two of radius 2 give the pod a narrower top.
            int radius = y < 2 ? 3 : 2;
            fillRing(chunkData, centerX, baseY + y, centerZ, radius, Material.SMOOTH_SANDSTONE, Material.TINTED_GLASS);
            if (y > 0) {
                carveDisk(chunkData, centerX, baseY + y, centerZ, Math.max(1, radius - 1));
            }
        }
    }

    private void buildRuinedOutpost(ChunkData chunkData, int baseY) {
        // The four corner pillars have different heights, 5, 3, 4 and 6, to look broken. A
        // campfire sits in the centre of the disk.
        fillDisk(chunkData, 8, baseY, 8, 6, Material.RED_SANDSTONE);
        buildPillar(chunkData, 5, baseY + 1, 5, 5, Material.CUT_RED_SANDSTONE);
        buildPillar(chunkData, 11, baseY + 1, 5, 3, Material.CUT_RED_SANDSTONE);
        buildPillar(chunkData, 5, baseY + 1, 11, 4, Material.CUT_RED_SANDSTONE);
        buildPillar(chunkData, 11, baseY + 1, 11, 6, Material.CUT_RED_SANDSTONE);
        setIfInside(chunkData, 8, baseY + 1, 8, Material.CAMPFIRE);
        setIfInside(chunkData, 7, baseY + 1, 9, Material.CHEST);
        setIfInside(chunkData, 9, baseY + 1, 7, Material.BARREL);
    }

    private void buildUndergroundLab(ChunkData chunkData, int baseY) {
        // The lab sits 16 below the base, but at least 18 above the world bottom. The shell runs
        // from labY to labY + 6 with iron walls five blocks tall.
        int labY = Math.max(chunkData.getMinHeight() + 18, baseY - 16);
        for (int x = 3; x <= 12; x++) {
            for (int z = 3; z <= 12; z++) {
                setIfInside(chunkData, x, labY, z, Material.SMOOTH_STONE);
                setIfInside(chunkData, x, labY + 6, z, Material.SMOOTH_STONE);
                if (x == 3 || x == 12 || z == 3 || z == 12) {
                    for (int y = 1; y <= 5; y++) {
                        setIfInside(chunkData, x, labY + y, z, Material.IRON_BLOCK);
                    }
                } else {
                    for (int y = 1; y <= 5; y++) {
                        setIfInside(chunkData, x, labY + y, z, Material.CAVE_AIR);
                    }
                }
            }
        }

        // The carve and the two aisle lines below clear space that the room loop has already
        // opened. They only matter for blocks placed into the interior between those steps.
        carveBox(chunkData, 4, labY + 1, 4, 11, labY + 3, 11);
        for (int z = 4; z <= 11; z++) {
            setIfInside(chunkData, 8, labY + 1, z, Material.CAVE_AIR);
        }
        for (int x = 4; x <= 11; x++) {
            setIfInside(chunkData, x, labY + 1, 8, Material.CAVE_AIR);
        }

        buildPillar(chunkData, 5, labY + 1, 5, 3, Material.IRON_BARS);
        buildPillar(chunkData, 11, labY + 1, 5, 3, Material.IRON_BARS);
        buildPillar(chunkData, 5, labY + 1, 11, 3, Material.IRON_BARS);
        buildPillar(chunkData, 11, labY + 1, 11, 3, Material.IRON_BARS);

        // The two door blocks replace the iron wall at z 3 in the middle of one side, on the two
        // lowest interior levels.
        setIfInside(chunkData, 8, labY + 1, 3, Material.IRON_DOOR);
        setIfInside(chunkData, 8, labY + 2, 3, Material.IRON_DOOR);
        setIfInside(chunkData, 6, labY + 1, 6, Material.CHEST);
        setIfInside(chunkData, 10, labY + 1, 6, Material.BARREL);
        setIfInside(chunkData, 6, labY + 1, 10, Material.CHEST);
        setIfInside(chunkData, 10, labY + 1, 10, Material.BARREL);
        setIfInside(chunkData, 8, labY + 1, 8, Material.BEACON);
        setIfInside(chunkData, 8, labY + 2, 8, Material.CARTOGRAPHY_TABLE);
        setIfInside(chunkData, 4, labY + 1, 8, Material.BLAST_FURNACE);
        setIfInside(chunkData, 12, labY + 1, 8, Material.FURNACE);
    }

    private void buildCelestialGate(ChunkData chunkData, int baseY) {
        // The gate platform is at least y 74 and three above the passed base, so it stands above
        // low ground.
        int gateY = Math.max(74, baseY + 3);
        fillDisk(chunkData, 8, gateY, 8, 5, Material.OBSIDIAN);
        // Walls six high run along z 4 and z 12 for x 5..11, and along x 4 and 12 for z 5..11. The
        // four corner columns, such as (4, 4), are left open.
        for (int x = 5; x <= 11; x++) {
            for (int y = 1; y <= 6; y++) {
                setIfInside(chunkData, x, gateY + y, 4, Material.CRYING_OBSIDIAN);
                setIfInside(chunkData, x, gateY + y, 12, Material.CRYING_OBSIDIAN);
            }
        }
        for (int z = 5; z <= 11; z++) {
            for (int y = 1; y <= 6; y++) {
                setIfInside(chunkData, 4, gateY + y, z, Material.CRYING_OBSIDIAN);
                setIfInside(chunkData, 12, gateY + y, z, Material.CRYING_OBSIDIAN);
            }
        }
        // Clears a 5 by 5 room four layers high inside the walls. The beacon at + 7 sits above the
        // wall tops, with no roof.
        carveBox(chunkData, 6, gateY + 1, 6, 10, gateY + 4, 10);
        setIfInside(chunkData, 8, gateY + 1, 8, Material.SPAWNER);
        setIfInside(chunkData, 6, gateY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, gateY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, gateY + 7, 8, Material.BEACON);
    }

    private void buildMarsBastion(ChunkData chunkData, int baseY) {
        // The bastion starts at least at y 71 and one above the passed base.
        int bastionY = Math.max(71, baseY + 1);
        for (int y = 0; y <= 5; y++) {
            // The lowest three layers have radius 5 and the rest radius 4, so the walls step
            // inward.
            int radius = y < 3 ? 5 : (y < 6 ? 4 : 3);
            fillRing(chunkData, 8, bastionY + y, 8, radius, Material.POLISHED_BLACKSTONE_BRICKS, Material.BLACKSTONE);
            // The first two layers stay solid as a floor. From the third layer up the middle is
            // cut out: radius 3 at radius 5, and radius 2 at radius 4.
            if (y > 1 && y < 10) {
                carveDisk(chunkData, 8, bastionY + y, 8, Math.max(2, radius - 2));
            }
        }
        // A one-block brick border at x and z 2 and 13 on the ground layer frames the tower base.
        for (int x = 3; x <= 12; x++) {
            setIfInside(chunkData, x, bastionY, 2, Material.POLISHED_BLACKSTONE_BRICKS);
            setIfInside(chunkData, x, bastionY, 13, Material.POLISHED_BLACKSTONE_BRICKS);
        }
        for (int z = 3; z <= 12; z++) {
            setIfInside(chunkData, 2, bastionY, z, Material.POLISHED_BLACKSTONE_BRICKS);
            setIfInside(chunkData, 13, bastionY, z, Material.POLISHED_BLACKSTONE_BRICKS);
        }

        buildPillar(chunkData, 4, bastionY + 1, 4, 6, Material.GILDED_BLACKSTONE);
        buildPillar(chunkData, 11, bastionY + 1, 4, 6, Material.GILDED_BLACKSTONE);
        buildPillar(chunkData, 4, bastionY + 1, 11, 6, Material.GILDED_BLACKSTONE);
        buildPillar(chunkData, 11, bastionY + 1, 11, 6, Material.GILDED_BLACKSTONE);
        setIfInside(chunkData, 8, bastionY + 1, 8, Material.SPAWNER);
        setIfInside(chunkData, 6, bastionY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, bastionY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, bastionY + 1, 5, Material.BARREL);
        setIfInside(chunkData, 8, bastionY + 1, 11, Material.BARREL);
        setIfInside(chunkData, 8, bastionY + 2, 8, Material.LODESTONE);
        setIfInside(chunkData, 8, bastionY + 10, 8, Material.CRYING_OBSIDIAN);
    }

    private void buildSunkenCitadel(ChunkData chunkData, int baseY) {
        // The citadel sits 18 below the base, but at least 18 above the world bottom.
        int citadelY = Math.max(chunkData.getMinHeight() + 18, baseY - 18);
        fillDisk(chunkData, 8, citadelY, 8, 6, Material.DEEPSLATE_BRICKS);
        for (int y = 1; y <= 6; y++) {
            // Integer division sets the radius: 6 for layers 1 and 2, 5 for layers 3 to 5, and 4
            // for layer 6. The walls lean inward as they rise.
            fillRing(chunkData, 8, citadelY + y, 8, 6 - y / 3, Material.DEEPSLATE_BRICKS, Material.CRACKED_DEEPSLATE_TILES);
            // The bottom wall layer is left solid as the floor. Layers 2 to 6 are carved at radius
            // 4, and on layer 6 that carve removes the whole ring.
            if (y >= 2 && y <= 6) {
                carveDisk(chunkData, 8, citadelY + y, 8, 4);
            }
        }
        buildPillar(chunkData, 3, citadelY + 1, 3, 7, Material.POLISHED_DEEPSLATE);
        buildPillar(chunkData, 12, citadelY + 1, 3, 7, Material.POLISHED_DEEPSLATE);
        buildPillar(chunkData, 3, citadelY + 1, 12, 7, Material.POLISHED_DEEPSLATE);
        buildPillar(chunkData, 12, citadelY + 1, 12, 7, Material.POLISHED_DEEPSLATE);
        setIfInside(chunkData, 8, citadelY + 1, 8, Material.SPAWNER);
        setIfInside(chunkData, 6, citadelY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, citadelY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, citadelY + 1, 5, Material.BARREL);
        setIfInside(chunkData, 8, citadelY + 1, 11, Material.BARREL);
        setIfInside(chunkData, 8, citadelY + 2, 8, Material.RESPAWN_ANCHOR);
    }

    private void buildTitanForge(ChunkData chunkData, int baseY) {
        // The forge is lifted to at least y 76 and three above the passed base.
        int forgeY = Math.max(76, baseY + 3);
        fillDisk(chunkData, 8, forgeY, 8, 6, Material.BLACKSTONE);
        for (int y = 1; y <= 6; y++) {
            // Each wall layer is a radius-6 ring then carved at radius 5. Only the band where the
            // squared distance is 26 to 36 stays, a one-block shell around an open hall.
            fillRing(chunkData, 8, forgeY + y, 8, 6, Material.POLISHED_BLACKSTONE_BRICKS, Material.BLACKSTONE);
            if (y <= 6) {
                carveDisk(chunkData, 8, forgeY + y, 8, 5);
            }
        }
        buildPillar(chunkData, 3, forgeY + 1, 3, 9, Material.GILDED_BLACKSTONE);
        buildPillar(chunkData, 12, forgeY + 1, 3, 9, Material.GILDED_BLACKSTONE);
        buildPillar(chunkData, 3, forgeY + 1, 12, 9, Material.GILDED_BLACKSTONE);
        buildPillar(chunkData, 12, forgeY + 1, 12, 9, Material.GILDED_BLACKSTONE);
        setIfInside(chunkData, 8, forgeY + 1, 8, Material.LAVA);
        setIfInside(chunkData, 6, forgeY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, forgeY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, forgeY + 2, 5, Material.BLAST_FURNACE);
        setIfInside(chunkData, 8, forgeY + 2, 11, Material.SMITHING_TABLE);
    }

    private void buildEclipsePyramid(ChunkData chunkData, int baseY) {
        // The pyramid starts at least at y 73 and one above the passed base.
        int pyramidY = Math.max(73, baseY + 1);
        for (int y = 0; y <= 5; y++) {
            // The radius shrinks from 6 at the base to 1 at the top. At radius 1 the rim rule
            // leaves the centre block as the inner chiseled material.
            fillRing(chunkData, 8, pyramidY + y, 8, 6 - y, Material.CUT_RED_SANDSTONE, Material.CHISELED_RED_SANDSTONE);
        }
        // The box covers offsets up to 3 from the centre on both axes. Layers of radius 3 or less,
        // from pyramidY + 3 up, are cleared completely, leaving only the outer steps below.
        carveBox(chunkData, 5, pyramidY + 1, 5, 11, pyramidY + 5, 11);
        // The crying-obsidian column runs from + 1 to + 6. Its lowest block is then replaced by
        // the beacon.
        buildPillar(chunkData, 8, pyramidY + 1, 8, 6, Material.CRYING_OBSIDIAN);
        setIfInside(chunkData, 8, pyramidY + 1, 8, Material.BEACON);
        setIfInside(chunkData, 6, pyramidY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 10, pyramidY + 1, 8, Material.CHEST);
        setIfInside(chunkData, 8, pyramidY + 1, 6, Material.BARREL);
        setIfInside(chunkData, 8, pyramidY + 1, 10, Material.BARREL);
    }

    /**
     * The disk includes every block whose squared distance is at most radius squared. Radius 1
     * gives a plus of 5 blocks, and radius 0 gives only the centre. Parts outside the chunk are
     * dropped.
     */
    private void fillDisk(ChunkData chunkData, int centerX, int y, int centerZ, int radius, Material material) {
        for (int x = centerX - radius; x <= centerX + radius; x++) {
            for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                int dx = x - centerX;
                int dz = z - centerZ;
                if ((dx * dx) + (dz * dz) <= (radius * radius)) {
                    setIfInside(chunkData, x, y, z, material);
                }
            }
        }
    }

    /**
     * Builds its shape with fillDisk, so its bounds and clipping rules match, using cave air.
     */
    private void carveDisk(ChunkData chunkData, int centerX, int y, int centerZ, int radius) {
        fillDisk(chunkData, centerX, y, centerZ, radius, Material.CAVE_AIR);
    }

    /**
     * Blocks with a squared distance of at least (radius − 2)² get the outer material, which gives
     * a rim about two blocks thick. For radius 5, distances 9..25 are outer and under 9 inner. At
     * radius 2 or less every block except a radius-1 centre becomes outer.
     */
    private void fillRing(ChunkData chunkData, int centerX, int y, int centerZ, int radius, Material outerMaterial, Material innerMaterial) {
        for (int x = centerX - radius; x <= centerX + radius; x++) {
            for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                int dx = x - centerX;
                int dz = z - centerZ;
                int distanceSq = (dx * dx) + (dz * dz);
                if (distanceSq <= radius * radius) {
                    setIfInside(chunkData, x, y, z, distanceSq >= (radius - 2) * (radius - 2) ? outerMaterial : innerMaterial);
                }
            }
        }
    }

    /**
     * Places height blocks upward from baseY, with the top at baseY + height − 1. A height of 0 or
     * less places nothing.
     */
    private void buildPillar(ChunkData chunkData, int x, int baseY, int z, int height, Material material) {
        for (int y = 0; y < height; y++) {
            setIfInside(chunkData, x, baseY + y, z, material);
        }
    }

    /**
     * Both corners are inclusive, so (4, y, 4)…(11, y + 3, 11) clears 8 × 4 × 8 blocks. Blocks
     * outside the chunk are skipped.
     */
    private void carveBox(ChunkData chunkData, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    setIfInside(chunkData, x, y, z, Material.CAVE_AIR);
                }
            }
        }
    }

    /**
     * Every structure write goes through this check, so structures are clipped to the current
     * chunk and world height instead of raising an index error.
     */
    private void setIfInside(ChunkData chunkData, int x, int y, int z, Material material) {
        if (x < 0 || x > 15 || z < 0 || z > 15 || y < chunkData.getMinHeight() || y >= chunkData.getMaxHeight()) {
            return;
        }
        chunkData.setBlock(x, y, z, material);
    }

    @Override
    public BiomeProvider getDefaultBiomeProvider(WorldInfo worldInfo) {
        // The provider shares no state with terrain generation. It rebuilds the weights at each
        // block position from the seed, using the same XOR constants as generateNoise, so biomes
        // follow the same regions.
        return new BiomeProvider() {
            @Override
            public Biome getBiome(WorldInfo worldInfo, int x, int y, int z) {
                // These weights are not normalised. Dividing all seven by the same sum would not
                // change which is largest, so the comparisons below match the normalised ones.
                double desertWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0x1A2B3C4DL, x, z);
                double mountainWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0x5E6F7788L, x, z);
                double canyonWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0x11223344L, x, z);
                double domeWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0x99887766L, x, z);
                double frostWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0x45454545L, x, z);
                double warpedWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0xABCD4321L, x, z);
                double toxicWeight = sampleBiomeWeight(worldInfo.getSeed() ^ 0x66FF11AAL, x, z);
                // Four extra noise fields with their own scales pick among variants inside each
                // region. They are only used here and never change terrain.
                double anomaly = sampleSmoothNoise(worldInfo.getSeed() ^ 0xCAFED00DL, x, z, 144);
                double lush = sampleSmoothNoise(worldInfo.getSeed() ^ 0x0BADC0DEL, x, z, 136);
                double scar = sampleSmoothNoise(worldInfo.getSeed() ^ 0x6E6E6E6EL, x, z, 196);
                double volcanic = sampleSmoothNoise(worldInfo.getSeed() ^ 0x7F770011L, x, z, 184);

                // Below y 46 an underground mapping applies. Frost is not compared there, so
                // frozen regions get the biome of their strongest other weight underground.
                if (y < 46) {
                    // Each region test uses >=, so ties go to whichever test runs first. Here the
                    // order is toxic, then warped, dome, mountain and canyon, with desert as the
                    // fallback.
                    if (toxicWeight >= desertWeight
                            && toxicWeight >= mountainWeight
                            && toxicWeight >= canyonWeight
                            && toxicWeight >= domeWeight
                            && toxicWeight >= warpedWeight) {
                        return volcanic > 0.20 ? Biome.DEEP_DARK : Biome.SOUL_SAND_VALLEY;
                    }
                    if (warpedWeight >= desertWeight
                            && warpedWeight >= mountainWeight
                            && warpedWeight >= canyonWeight
                            && warpedWeight >= domeWeight) {
                        if (volcanic > 0.26) {
                            return Biome.BASALT_DELTAS;
                        }
                        if (anomaly > 0.20) {
                            return Biome.CRIMSON_FOREST;
                        }
                        return lush > 0.08 ? Biome.WARPED_FOREST : Biome.NETHER_WASTES;
                    }
                    if (domeWeight >= desertWeight && domeWeight >= mountainWeight && domeWeight >= canyonWeight) {
                        if (lush > 0.18) {
                            return Biome.LUSH_CAVES;
                        }
                        return anomaly > 0.26 ? Biome.MUSHROOM_FIELDS : Biome.DRIPSTONE_CAVES;
                    }
                    if (mountainWeight >= desertWeight && mountainWeight >= canyonWeight) {
                        return anomaly > 0.24 ? Biome.END_BARRENS : Biome.DRIPSTONE_CAVES;
                    }
                    if (canyonWeight >= desertWeight) {
                        return scar < -0.12 ? Biome.DRIPSTONE_CAVES : Biome.SOUL_SAND_VALLEY;
                    }
                    return volcanic > 0.22 ? Biome.BASALT_DELTAS : Biome.NETHER_WASTES;
                }

                // At the surface, frost is checked first against all six others, so a tie with any
                // of them gives a frost biome.
                if (frostWeight >= desertWeight
                        && frostWeight >= mountainWeight
                        && frostWeight >= canyonWeight
                        && frostWeight >= domeWeight
                        && frostWeight >= warpedWeight
                        && frostWeight >= toxicWeight) {
                    // Frost peaks need block height above 110. Below that, the noise fields choose
                    // among spikes, grove, taiga and slopes.
                    if (y > 110) {
                        return Biome.FROZEN_PEAKS;
                    }
                    if (anomaly > 0.38) {
                        return Biome.ICE_SPIKES;
                    }
                    if (scar > 0.22) {
                        return Biome.GROVE;
                    }
                    return lush < -0.12 ? Biome.SNOWY_TAIGA : Biome.SNOWY_SLOPES;
                }
                // This point is reached only when frost has lost, so toxic need not beat frost to
                // win here.
                if (toxicWeight >= desertWeight
                        && toxicWeight >= mountainWeight
                        && toxicWeight >= canyonWeight
                        && toxicWeight >= domeWeight
                        && toxicWeight >= warpedWeight) {
                    if (volcanic > 0.25) {
                        return Biome.DEEP_DARK;
                    }
                    if (scar > 0.15) {
                        return Biome.SOUL_SAND_VALLEY;
                    }
                    return Biome.SWAMP;
                }
                if (warpedWeight >= desertWeight
                        && warpedWeight >= mountainWeight
                        && warpedWeight >= canyonWeight
                        && warpedWeight >= domeWeight) {
                    if (volcanic > 0.34) {
                        return Biome.BASALT_DELTAS;
                    }
                    if (anomaly > 0.28) {
                        return Biome.NETHER_WASTES;
                    }
                    return lush > 0.12 ? Biome.WARPED_FOREST : Biome.STONY_SHORE;
                }
                if (domeWeight >= desertWeight && domeWeight >= mountainWeight && domeWeight >= canyonWeight) {
                    if (anomaly > 0.48) {
                        return Biome.CHERRY_GROVE;
                    }
                    if (lush > 0.28) {
                        return Biome.MUSHROOM_FIELDS;
                    }
                    if (scar > 0.22) {
                        return Biome.BEACH;
                    }
                    return lush < -0.14 ? Biome.MEADOW : Biome.LUSH_CAVES;
                }
                if (mountainWeight >= desertWeight && mountainWeight >= canyonWeight) {
                    // Heights above 112 are always jagged peaks, whatever the noise says. Lower
                    // down, the anomaly, volcanic and scar noise are checked in that order before
                    // height splits 92 between stony peaks and windswept hills.
                    if (y > 112) {
                        return Biome.JAGGED_PEAKS;
                    }
                    if (anomaly > 0.32) {
                        return Biome.END_HIGHLANDS;
                    }
                    if (volcanic > 0.20) {
                        return Biome.BASALT_DELTAS;
                    }
                    if (scar > 0.18) {
                        return Biome.WINDSWEPT_GRAVELLY_HILLS;
                    }
                    return y > 92 ? Biome.STONY_PEAKS : Biome.WINDSWEPT_HILLS;
                }
                if (canyonWeight >= desertWeight) {
                    if (anomaly > 0.40) {
                        return Biome.ERODED_BADLANDS;
                    }
                    if (volcanic > 0.24) {
                        return Biome.SOUL_SAND_VALLEY;
                    }
                    if (lush > 0.18) {
                        return Biome.WOODED_BADLANDS;
                    }
                    return scar < -0.20 ? Biome.DRIPSTONE_CAVES : Biome.BADLANDS;
                }
                // Desert-led columns that no earlier test claims are split by noise: end barrens,
                // nether wastes, stony shore and two savanna bands, with plain desert as the last
                // fallback.
                if (anomaly > 0.46) {
                    return Biome.END_BARRENS;
                }
                if (volcanic > 0.26) {
                    return Biome.NETHER_WASTES;
                }
                if (scar > 0.22) {
                    return Biome.STONY_SHORE;
                }
                if (lush > 0.30) {
                    return Biome.SAVANNA;
                }
                if (lush > 0.16) {
                    return Biome.SAVANNA_PLATEAU;
                }
                return Biome.DESERT;
            }

            @Override
            public List<Biome> getBiomes(WorldInfo worldInfo) {
                // Names every biome getBiome can return, 31 in all. A new return value in getBiome
                // has to be added here too.
                return List.of(
                        Biome.BADLANDS,
                        Biome.ERODED_BADLANDS,
                        Biome.WOODED_BADLANDS,
                        Biome.DESERT,
                        Biome.SAVANNA,
                        Biome.SAVANNA_PLATEAU,
                        Biome.STONY_PEAKS,
                        Biome.JAGGED_PEAKS,
                        Biome.WINDSWEPT_HILLS,
                        Biome.WINDSWEPT_GRAVELLY_HILLS,
                        Biome.DRIPSTONE_CAVES,
                        Biome.LUSH_CAVES,
                        Biome.DEEP_DARK,
                        Biome.BASALT_DELTAS,
                        Biome.NETHER_WASTES,
                        Biome.SOUL_SAND_VALLEY,
                        Biome.WARPED_FOREST,
                        Biome.CRIMSON_FOREST,
                        Biome.MUSHROOM_FIELDS,
                        Biome.END_BARRENS,
                        Biome.MEADOW,
                        Biome.CHERRY_GROVE,
                        Biome.ICE_SPIKES,
                        Biome.FROZEN_PEAKS,
                        Biome.SNOWY_SLOPES,
                        Biome.SWAMP,
                        Biome.GROVE,
                        Biome.SNOWY_TAIGA,
                        Biome.STONY_SHORE,
                        Biome.BEACH,
                        Biome.END_HIGHLANDS
                );
            }
        };
    }
}
