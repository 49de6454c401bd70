/*
 * Resolves item ids typed by players or commands into the plugin's custom ItemStacks. Every public
 * method first lowercases its input and accepts an optional "marsplugin:" or "mars:" prefix.
 * normalize strips that prefix, create looks the remaining id up in a switch over the CustomItems
 * getters, and names exposes the ids it accepts, for example for tab completion.
 */
package com.example.mars;

import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Static-only holder; the ids here are the plugin's public item vocabulary.
 */
public final class MarsItems {
    /**
     * Long prefix accepted before an id, for example "marsplugin:titanium_sword".
     */
    public static final String PRIMARY_NAMESPACE = "marsplugin";
    /**
     * Short alternative prefix, for example "mars:titanium_sword".
     */
    public static final String SHORT_NAMESPACE = "mars";

    /**
     * Each name in this list has a matching case in create, so the list and the switch must be
     * edited together when items are added or renamed. List.of makes it unmodifiable.
     */
    private static final List<String> ITEM_NAMES = List.of(
            "titanium_sword", "titanium_helmet", "titanium_chestplate", "titanium_leggings", "titanium_boots",
            "titanium_pickaxe", "titanium_axe", "alien_blade", "alien_helmet", "alien_chestplate", "alien_leggings",
            "alien_boots", "alien_pickaxe", "alien_axe", "plasma_blaster", "nebula_bow", "quantum_helmet",
            "quantum_chestplate", "quantum_leggings", "quantum_boots", "quantum_sword", "quantum_visor",
            "quantum_plate", "quantum_greaves", "quantum_boots_mk2", "quantum_pickaxe", "quantum_axe",
            "mars_pickaxe", "mars_axe", "mars_shield", "gravity_hammer", "mars_medkit", "red_copper",
            "titanium", "quantum_crystal", "alien_gem", "starlite_core", "solar_fragment", "void_lens",
            "cryo_core", "ancient_circuit", "titan_heart", "alpha_key", "beta_key", "gamma_key",
            "oxygen_tank", "progress_scanner", "boss_beacon", "moon_shard", "rover_core", "radiation_filter",
            "jump_assist", "oxygen_recycler", "settlement_blueprint", "artifact_core"
    );

    /**
     * Private so the class is never instantiated.
     */
    private MarsItems() {
    }

    /**
     * Matching is case-insensitive and prefix-tolerant: "Mars:Titanium" normalizes to "titanium"
     * and yields the titanium ingot. A null rawName throws from toLowerCase inside normalize
     * rather than returning null.
     */
    public static ItemStack create(String rawName) {
        String itemType = normalize(rawName);
        return switch (itemType) {
            case "titanium_sword" -> CustomItems.getTitaniumSword();
            case "titanium_helmet" -> CustomItems.getTitaniumHelmet();
            case "titanium_chestplate" -> CustomItems.getTitaniumChestplate();
            case "titanium_leggings" -> CustomItems.getTitaniumLeggings();
            case "titanium_boots" -> CustomItems.getTitaniumBoots();
            case "titanium_pickaxe" -> CustomItems.getTitaniumPickaxe();
            case "titanium_axe" -> CustomItems.getTitaniumAxe();
            case "alien_blade" -> CustomItems.getAlienBlade();
            case "alien_helmet" -> CustomItems.getAlienHelmet();
            case "alien_chestplate" -> CustomItems.getAlienChestplate();
            case "alien_leggings" -> CustomItems.getAlienLeggings();
            case "alien_boots" -> CustomItems.getAlienBoots();
            case "alien_pickaxe" -> CustomItems.getAlienPickaxe();
            case "alien_axe" -> CustomItems.getAlienAxe();
            case "plasma_blaster" -> CustomItems.getPlasmaBlaster();
            case "nebula_bow" -> CustomItems.getNebulaBow();
            case "quantum_helmet" -> CustomItems.getQuantumHelmet();
            case "quantum_chestplate" -> CustomItems.getQuantumChestplate();
            case "quantum_leggings" -> CustomItems.getQuantumLeggings();
            case "quantum_boots" -> CustomItems.getQuantumBoots();
            case "quantum_sword" -> CustomItems.getQuantumSword();
            // These four ids resolve to the QuantumSet getters, a different armour set from the
            // quantum_helmet to quantum_boots ids above.
            case "quantum_visor" -> CustomItems.getQuantumSetHelmet();
            case "quantum_plate" -> CustomItems.getQuantumSetChestplate();
            case "quantum_greaves" -> CustomItems.getQuantumSetLeggings();
            case "quantum_boots_mk2" -> CustomItems.getQuantumSetBoots();
            case "quantum_pickaxe" -> CustomItems.getQuantumPickaxe();
            case "quantum_axe" -> CustomItems.getQuantumAxe();
            case "mars_pickaxe" -> CustomItems.getMarsPickaxe();
            case "mars_axe" -> CustomItems.getMarsAxe();
            case "mars_shield" -> CustomItems.getMarsShield();
            case "gravity_hammer" -> CustomItems.getGravityHammer();
            case "mars_medkit" -> CustomItems.getMarsMedkit();
            // The bare ids red_copper and titanium map to ingot getters even though the ids carry
            // no "_ingot" suffix.
            case "red_copper" -> CustomItems.getRedCopperIngot();
            case "titanium" -> CustomItems.getTitaniumIngot();
            case "quantum_crystal" -> CustomItems.getQuantumCrystal();
            case "alien_gem" -> CustomItems.getAlienGem();
            case "starlite_core" -> CustomItems.getStarliteCore();
            case "solar_fragment" -> CustomItems.getSolarFragment();
            case "void_lens" -> CustomItems.getVoidLens();
            case "cryo_core" -> CustomItems.getCryoCore();
            case "ancient_circuit" -> CustomItems.getAncientCircuit();
            case "titan_heart" -> CustomItems.getTitanHeart();
            case "alpha_key" -> CustomItems.getAlphaSectorKey();
            case "beta_key" -> CustomItems.getBetaSectorKey();
            case "gamma_key" -> CustomItems.getGammaSectorKey();
            case "oxygen_tank" -> CustomItems.getOxygenTank();
            case "progress_scanner" -> CustomItems.getProgressScanner();
            case "boss_beacon" -> CustomItems.getBossBeacon();
            case "moon_shard" -> CustomItems.getMoonShard();
            case "rover_core" -> CustomItems.getRoverCore();
            case "radiation_filter" -> CustomItems.getRadiationFilter();
            case "jump_assist" -> CustomItems.getJumpAssist();
            case "oxygen_recycler" -> CustomItems.getOxygenRecycler();
            case "settlement_blueprint" -> CustomItems.getSettlementBlueprint();
            case "artifact_core" -> CustomItems.getArtifactCore();
            // Unknown ids return null instead of throwing, so callers must null-check before
            // giving the item out.
            default -> null;
        };
    }

    /**
     * Only the prefix is checked: "mars:anything" returns true even when create would return null
     * for it.
     */
    public static boolean isMarsItemId(String rawName) {
        String lower = rawName.toLowerCase();
        return lower.startsWith(PRIMARY_NAMESPACE + ":") || lower.startsWith(SHORT_NAMESPACE + ":");
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> names() {
        return ITEM_NAMES;
    }

    /**
     * Strips at most one prefix: "mars:mars:x" becomes "mars:x". An unprefixed id is only
     * lowercased, so "Titanium_Sword" still resolves.
     */
    public static String normalize(String rawName) {
        String lower = rawName.toLowerCase();
        if (lower.startsWith(PRIMARY_NAMESPACE + ":")) {
            // The +1 skips the colon: "marsplugin:titanium" has its first 11 characters removed,
            // leaving "titanium".
            return lower.substring(PRIMARY_NAMESPACE.length() + 1);
        }
        if (lower.startsWith(SHORT_NAMESPACE + ":")) {
            return lower.substring(SHORT_NAMESPACE.length() + 1);
        }
        return lower;
    }
}
