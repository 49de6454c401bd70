// Stand-in for the Paper 1.21.4 API (org.bukkit.Material): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.data.BlockData;

/**
 * The materials the plug-in and the stand-in use. A constant without arguments is a block that
 * stacks to 64; one with a number is an item (not a block) with that maximum stack size.
 */
public enum Material implements Keyed {
    AIR,
    AMETHYST_BLOCK,
    AMETHYST_SHARD(64),
    ANDESITE,
    BARREL,
    BASALT,
    BEACON,
    BEDROCK,
    BLACKSTONE,
    BLACKSTONE_WALL,
    BLAST_FURNACE,
    BLAZE_POWDER(64),
    BLUE_ICE,
    BONE_BLOCK,
    BOW(1),
    BROWN_TERRACOTTA,
    BUDDING_AMETHYST,
    CACTUS,
    CALCITE,
    CAMPFIRE,
    CARTOGRAPHY_TABLE,
    CAVE_AIR,
    CHEST,
    CHISELED_DEEPSLATE,
    CHISELED_RED_SANDSTONE,
    COAL(64),
    COBBLESTONE_WALL,
    COMPASS(64),
    COPPER_INGOT(64),
    COPPER_ORE,
    CRACKED_DEEPSLATE_TILES,
    CRAFTING_TABLE,
    CROSSBOW(1),
    CRYING_OBSIDIAN,
    CUT_COPPER,
    CUT_RED_SANDSTONE,
    CUT_SANDSTONE,
    DAYLIGHT_DETECTOR,
    DEAD_BUSH,
    DEEPSLATE,
    DEEPSLATE_BRICKS,
    DEEPSLATE_TILES,
    DIAMOND(64),
    DIAMOND_ORE,
    DIAMOND_SWORD(1),
    DIRT,
    ECHO_SHARD(64),
    EMERALD(64),
    EMERALD_ORE,
    ENDER_EYE(64),
    END_CRYSTAL(64),
    END_PORTAL,
    END_ROD,
    END_STONE,
    FEATHER(64),
    FIRE,
    FURNACE,
    GILDED_BLACKSTONE,
    GLASS_BOTTLE(64),
    GOLD_INGOT(64),
    GOLD_ORE,
    GRASS_BLOCK,
    GREEN_CONCRETE_POWDER,
    GREEN_TERRACOTTA,
    HEART_OF_THE_SEA(64),
    HONEY_BOTTLE(16),
    ICE,
    IRON_BARS,
    IRON_BLOCK,
    IRON_DOOR,
    IRON_INGOT(64),
    IRON_NUGGET(64),
    IRON_TRAPDOOR,
    LANTERN,
    LAVA,
    LAVA_CAULDRON,
    LIGHTNING_ROD,
    LODESTONE,
    MAGMA_BLOCK,
    MINECART(1),
    NAUTILUS_SHELL(64),
    NETHERITE_AXE(1),
    NETHERITE_BOOTS(1),
    NETHERITE_CHESTPLATE(1),
    NETHERITE_HELMET(1),
    NETHERITE_LEGGINGS(1),
    NETHERITE_PICKAXE(1),
    NETHERITE_SWORD(1),
    NETHER_STAR(64),
    OBSIDIAN,
    ORANGE_TERRACOTTA,
    OXIDIZED_COPPER,
    PACKED_ICE,
    PAPER(64),
    POLISHED_ANDESITE,
    POLISHED_BASALT,
    POLISHED_BLACKSTONE,
    POLISHED_BLACKSTONE_BRICKS,
    POLISHED_BLACKSTONE_BRICK_WALL,
    POLISHED_DEEPSLATE,
    POWERED_RAIL,
    PRISMARINE_CRYSTALS(64),
    RABBIT_FOOT(64),
    RECOVERY_COMPASS(64),
    REDSTONE(64),
    REDSTONE_LAMP,
    REDSTONE_ORE,
    RED_SAND,
    RED_SANDSTONE,
    RED_SANDSTONE_WALL,
    RESPAWN_ANCHOR,
    SANDSTONE,
    SEA_LANTERN,
    SHIELD(1),
    SHROOMLIGHT,
    SLIME_BLOCK,
    SMITHING_TABLE,
    SMOOTH_BASALT,
    SMOOTH_RED_SANDSTONE,
    SMOOTH_SANDSTONE,
    SMOOTH_STONE,
    SMOOTH_STONE_SLAB,
    SNOW_BLOCK,
    SOUL_FIRE,
    SOUL_LANTERN,
    SPAWNER,
    STICK(64),
    STONE,
    STONE_SWORD(1),
    TERRACOTTA,
    TINTED_GLASS,
    TRIPWIRE_HOOK,
    TUFF,
    TURTLE_HELMET(1),
    TURTLE_SCUTE(64),
    VERDANT_FROGLIGHT,
    WARPED_WART_BLOCK,
    WAXED_CUT_COPPER,
    WHITE_TERRACOTTA;

    private final boolean block;
    private final int maxStackSize;

    Material() {
        this.block = true;
        this.maxStackSize = 64;
    }

    Material(int maxStackSize) {
        this.block = false;
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public boolean isAir() {
        return this == AIR || this == CAVE_AIR;
    }

    public BlockData createBlockData() {
        // Every constant, items included, gets an empty BlockData with no material or state,
        // whereas the real method builds the block's default state.
        return new BlockData() {
        };
    }

    @Override
    public NamespacedKey getKey() {
        return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
    }
}
