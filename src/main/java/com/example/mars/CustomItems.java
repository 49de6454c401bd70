/*
 * Builds the custom Mars items as Bukkit ItemStacks, each made fresh by a public static getter
 * that sets a display name, a custom model data number, lore lines and often enchantments. The
 * earlier getters fill the ItemMeta inline, while the later ones go through createItem, which
 * createArmor and createTool wrap, and then addEnchantments for extra enchantments. Helper-built
 * items also get HIDE_ENCHANTS and HIDE_ATTRIBUTES flags, which the inline getters never add, so
 * only inline-built items list their enchantments in the tooltip. No state is shared between calls
 * apart from the constant model numbers, so getters can be called in any order and each returned
 * stack is independent.
 */
package com.example.mars;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItems {
    
    /**
     * Model numbers in the 1001–1023 block belong to the inline-built items and to the relics and
     * special weapons made through createItem; every constant is passed to exactly one getter, so
     * each item is distinguished from plain stacks of its base material by this number.
     */
    private static final int TITANIUM_SWORD_MODEL = 1001;
    private static final int ALIEN_BLADE_MODEL = 1002;
    private static final int PLASMA_BLASTER_MODEL = 1003;
    private static final int QUANTUM_HELMET_MODEL = 1004;
    private static final int QUANTUM_CHESTPLATE_MODEL = 1005;
    private static final int QUANTUM_LEGGINGS_MODEL = 1006;
    private static final int QUANTUM_BOOTS_MODEL = 1007;
    private static final int MARS_PICKAXE_MODEL = 1008;
    private static final int MARS_AXE_MODEL = 1009;
    private static final int MARS_SHIELD_MODEL = 1010;
    private static final int RED_COPPER_MODEL = 1011;
    private static final int TITANIUM_INGOT_MODEL = 1012;
    private static final int QUANTUM_CRYSTAL_MODEL = 1013;
    private static final int ALIEN_GEM_MODEL = 1014;
    private static final int STARLITE_CORE_MODEL = 1015;
    private static final int SOLAR_FRAGMENT_MODEL = 1016;
    private static final int VOID_LENS_MODEL = 1017;
    private static final int CRYO_CORE_MODEL = 1018;
    private static final int ANCIENT_CIRCUIT_MODEL = 1019;
    private static final int TITAN_HEART_MODEL = 1020;
    private static final int NEBULA_BOW_MODEL = 1021;
    private static final int GRAVITY_HAMMER_MODEL = 1022;
    private static final int MARS_MEDKIT_MODEL = 1023;
    
    /**
     * The 1101–1106 block holds the titanium set, all built through createArmor or createTool.
     */
    private static final int TITANIUM_HELMET_MODEL = 1101;
    private static final int TITANIUM_CHESTPLATE_MODEL = 1102;
    private static final int TITANIUM_LEGGINGS_MODEL = 1103;
    private static final int TITANIUM_BOOTS_MODEL = 1104;
    private static final int TITANIUM_PICKAXE_MODEL = 1105;
    private static final int TITANIUM_AXE_MODEL = 1106;
    
    /**
     * The 1201–1206 block holds the alien set, built the same way as the titanium set but with
     * higher protection and enchantment levels.
     */
    private static final int ALIEN_HELMET_MODEL = 1201;
    private static final int ALIEN_CHESTPLATE_MODEL = 1202;
    private static final int ALIEN_LEGGINGS_MODEL = 1203;
    private static final int ALIEN_BOOTS_MODEL = 1204;
    private static final int ALIEN_PICKAXE_MODEL = 1205;
    private static final int ALIEN_AXE_MODEL = 1206;
    
    /**
     * Quantum tools use 1301–1303, separate from QUANTUM_HELMET_MODEL and its siblings at
     * 1004–1007, which belong to the inline quantum armor.
     */
    private static final int QUANTUM_SWORD_MODEL = 1301;
    private static final int QUANTUM_PICKAXE_MODEL = 1302;
    private static final int QUANTUM_AXE_MODEL = 1303;
    
    /**
     * The second quantum armor set takes 1304–1307, so its pieces share base materials with the
     * inline quantum armor but carry different model numbers, names and lore.
     */
    private static final int QUANTUM_SET_HELMET_MODEL = 1304;
    private static final int QUANTUM_SET_CHESTPLATE_MODEL = 1305;
    private static final int QUANTUM_SET_LEGGINGS_MODEL = 1306;
    private static final int QUANTUM_SET_BOOTS_MODEL = 1307;

    /**
     * If getItemMeta yields null, the plain diamond sword is returned with no name, model number
     * or lore; the same guard appears in every inline getter.
     */
    public static ItemStack getTitaniumSword() {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Titanium Sword");
            meta.setCustomModelData(TITANIUM_SWORD_MODEL);
            // Lore strings start with § formatting codes, which the client renders as colours, so
            // "§c+15 Attack Damage" shows in red; this sword gets no enchantments and no hidden
            // flags.
            meta.setLore(java.util.Arrays.asList(
                "§7Rare Mars Weapon",
                "§c+15 Attack Damage",
                "§e+5% Critical Chance"
            ));
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * Inline getters must call setItemMeta after editing, because Bukkit's getItemMeta returns a
     * copy and unsaved edits would be lost.
     */
    public static ItemStack getAlienBlade() {
        ItemStack item = new ItemStack(Material.NETHERITE_SWORD);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Alien Blade");
            meta.setCustomModelData(ALIEN_BLADE_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Legendary Mars Weapon",
                "§c+20 Attack Damage",
                "§dAbility: Teleport Strike"
            ));
            // The third argument true lets the level go past the vanilla maximum, and since no
            // HIDE_ENCHANTS flag is set, both enchantments show in the tooltip.
            meta.addEnchant(org.bukkit.enchantments.Enchantment.SHARPNESS, 5, true);
            meta.addEnchant(org.bukkit.enchantments.Enchantment.KNOCKBACK, 3, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * The crossbow lore lists damage, but only QUICK_CHARGE is actually applied; the lore text
     * changes no stats by itself.
     */
    public static ItemStack getPlasmaBlaster() {
        ItemStack item = new ItemStack(Material.CROSSBOW);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Plasma Blaster");
            meta.setCustomModelData(PLASMA_BLASTER_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Epic Mars Weapon",
                "§c+10 Attack Damage"
            ));
            // QUICK_CHARGE 3 is within the vanilla range, so the ignore-restriction flag has no
            // effect here.
            meta.addEnchant(org.bukkit.enchantments.Enchantment.QUICK_CHARGE, 3, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * Inline quantum armor pieces each carry their own protection level; lore values such as "+5
     * Protection" are display text and are not derived from the enchant level.
     */
    public static ItemStack getQuantumHelmet() {
        ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Quantum Helmet");
            meta.setCustomModelData(QUANTUM_HELMET_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Legendary Mars Armor",
                "§b+5 Protection"
            ));
            // Helmet, leggings and boots in this set use PROTECTION 4, while the chestplate uses
            // 5.
            meta.addEnchant(org.bukkit.enchantments.Enchantment.PROTECTION, 4, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    public static ItemStack getQuantumChestplate() {
        ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Quantum Chestplate");
            meta.setCustomModelData(QUANTUM_CHESTPLATE_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Legendary Mars Armor",
                "§b+8 Protection"
            ));
            // PROTECTION 5 is one past the vanilla cap, which is only accepted because
            // ignoreLevelRestriction is true.
            meta.addEnchant(org.bukkit.enchantments.Enchantment.PROTECTION, 5, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    public static ItemStack getQuantumLeggings() {
        ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Quantum Leggings");
            meta.setCustomModelData(QUANTUM_LEGGINGS_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Legendary Mars Armor",
                "§b+6 Protection"
            ));
            meta.addEnchant(org.bukkit.enchantments.Enchantment.PROTECTION, 4, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * The boots get PROTECTION 4 and FEATHER_FALLING 4, both applied to the same meta copy before
     * a single setItemMeta.
     */
    public static ItemStack getQuantumBoots() {
        ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Quantum Boots");
            meta.setCustomModelData(QUANTUM_BOOTS_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Legendary Mars Armor",
                "§b+4 Protection"
            ));
            meta.addEnchant(org.bukkit.enchantments.Enchantment.PROTECTION, 4, true);
            // FEATHER_FALLING 4 is the vanilla maximum, so this line does not rely on the
            // restriction override.
            meta.addEnchant(org.bukkit.enchantments.Enchantment.FEATHER_FALLING, 4, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * The "+50% Mining Speed" lore is text only; the real speed comes from the EFFICIENCY,
     * UNBREAKING and FORTUNE levels below.
     */
    public static ItemStack getMarsPickaxe() {
        ItemStack item = new ItemStack(Material.NETHERITE_PICKAXE);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Mars Pickaxe");
            meta.setCustomModelData(MARS_PICKAXE_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Epic Mars Tool",
                "§e+50% Mining Speed"
            ));
            // EFFICIENCY 5 and FORTUNE 3 are vanilla maxima, and UNBREAKING 4 exceeds its cap of
            // 3.
            meta.addEnchant(org.bukkit.enchantments.Enchantment.EFFICIENCY, 5, true);
            meta.addEnchant(org.bukkit.enchantments.Enchantment.UNBREAKING, 4, true);
            meta.addEnchant(org.bukkit.enchantments.Enchantment.FORTUNE, 3, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * SHARPNESS is placed on an axe here, which the override flag permits whether or not the item
     * would normally accept it.
     */
    public static ItemStack getMarsAxe() {
        ItemStack item = new ItemStack(Material.NETHERITE_AXE);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Mars Axe");
            meta.setCustomModelData(MARS_AXE_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Epic Mars Tool",
                "§e+40% Chopping Speed"
            ));
            meta.addEnchant(org.bukkit.enchantments.Enchantment.EFFICIENCY, 5, true);
            meta.addEnchant(org.bukkit.enchantments.Enchantment.SHARPNESS, 3, true);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    /**
     * The shield gets only UNBREAKING 4; the "+8 Defense" lore is text without a matching
     * enchantment or attribute.
     */
    public static ItemStack getMarsShield() {
        ItemStack item = new ItemStack(Material.SHIELD);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Mars Shield");
            meta.setCustomModelData(MARS_SHIELD_MODEL);
            meta.setLore(java.util.Arrays.asList(
                "§7Rare Mars Equipment",
                "§b+8 Defense"
            ));
            meta.addEnchant(org.bukkit.enchantments.Enchantment.UNBREAKING, 4, true);
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Helper-built armor starts as createItem's stack with hidden enchants and attributes, then
     * gets PROTECTION from createArmor and extra enchantments here.
     */
    public static ItemStack getTitaniumHelmet() {
        // Worked example: createArmor gives PROTECTION 4, then addEnchantments re-reads the meta
        // and adds RESPIRATION 2 and UNBREAKING 3, so the final stack holds all three
        // enchantments.
        ItemStack item = createArmor(Material.NETHERITE_HELMET, "Titanium Helmet", TITANIUM_HELMET_MODEL,
            "§7Crafted from Mars titanium", "§6Heavy explorer helmet", 4);
        // Each row is one enchantment and its level; addEnchantments loops over the rows in order
        // and writes the meta back once at the end.
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.RESPIRATION, 2},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 3}
        });
        return item;
    }

    /**
     * With a single row, only UNBREAKING 3 is added on top of the PROTECTION 4 from createArmor.
     */
    public static ItemStack getTitaniumChestplate() {
        ItemStack item = createArmor(Material.NETHERITE_CHESTPLATE, "Titanium Chestplate", TITANIUM_CHESTPLATE_MODEL,
            "§7Crafted from Mars titanium", "§6Heavy explorer armor", 4);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 3}
        });
        return item;
    }

    public static ItemStack getTitaniumLeggings() {
        ItemStack item = createArmor(Material.NETHERITE_LEGGINGS, "Titanium Leggings", TITANIUM_LEGGINGS_MODEL,
            "§7Crafted from Mars titanium", "§6Built for harsh terrain", 4);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 3}
        });
        return item;
    }

    /**
     * The boots add FEATHER_FALLING and DEPTH_STRIDER beside the PROTECTION 4 from createArmor.
     */
    public static ItemStack getTitaniumBoots() {
        ItemStack item = createArmor(Material.NETHERITE_BOOTS, "Titanium Boots", TITANIUM_BOOTS_MODEL,
            "§7Crafted from Mars titanium", "§6Stable on crater slopes", 4);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.FEATHER_FALLING, 4},
            {org.bukkit.enchantments.Enchantment.DEPTH_STRIDER, 2}
        });
        return item;
    }

    /**
     * createTool adds no enchantments of its own, so the pickaxe's enchantments come entirely from
     * the rows below.
     */
    public static ItemStack getTitaniumPickaxe() {
        ItemStack item = createTool(Material.NETHERITE_PICKAXE, "Titanium Pickaxe", TITANIUM_PICKAXE_MODEL,
            "§7Titanium mining tool", "§6Made for Mars ore veins");
        // EFFICIENCY 6 and UNBREAKING 4 exceed vanilla caps and rely on addEnchantments passing
        // true for the restriction override.
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.EFFICIENCY, 6},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4},
            {org.bukkit.enchantments.Enchantment.FORTUNE, 3}
        });
        return item;
    }

    public static ItemStack getTitaniumAxe() {
        ItemStack item = createTool(Material.NETHERITE_AXE, "Titanium Axe", TITANIUM_AXE_MODEL,
            "§7Titanium utility tool", "§6Forged from dense Mars metal");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.SHARPNESS, 4},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4},
            {org.bukkit.enchantments.Enchantment.EFFICIENCY, 5}
        });
        return item;
    }

    /**
     * The alien armor pieces pass protection level 5 to createArmor, one above the titanium
     * pieces.
     */
    public static ItemStack getAlienHelmet() {
        ItemStack item = createArmor(Material.NETHERITE_HELMET, "Alien Helmet", ALIEN_HELMET_MODEL,
            "§7Forged with Alien Gems", "§dStrange living crystal", 5);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.AQUA_AFFINITY, 1},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4}
        });
        return item;
    }

    public static ItemStack getAlienChestplate() {
        ItemStack item = createArmor(Material.NETHERITE_CHESTPLATE, "Alien Chestplate", ALIEN_CHESTPLATE_MODEL,
            "§7Forged with Alien Gems", "§dShimmers with void energy", 5);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4}
        });
        return item;
    }

    public static ItemStack getAlienLeggings() {
        ItemStack item = createArmor(Material.NETHERITE_LEGGINGS, "Alien Leggings", ALIEN_LEGGINGS_MODEL,
            "§7Forged with Alien Gems", "§dReactive crystal weave", 5);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4}
        });
        return item;
    }

    /**
     * The boots pass protection level 3 instead of 5, so they end up with PROTECTION 3 plus
     * FEATHER_FALLING 5 and SOUL_SPEED 3.
     */
    public static ItemStack getAlienBoots() {
        ItemStack item = createArmor(Material.NETHERITE_BOOTS, "Alien Boots", ALIEN_BOOTS_MODEL,
            "§7Forged with Alien Gems", "§dDistorts the ground beneath you", 3);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.FEATHER_FALLING, 5},
            {org.bukkit.enchantments.Enchantment.SOUL_SPEED, 3}
        });
        return item;
    }

    public static ItemStack getAlienPickaxe() {
        ItemStack item = createTool(Material.NETHERITE_PICKAXE, "Alien Pickaxe", ALIEN_PICKAXE_MODEL,
            "§7Crystal-cut mining tool", "§dSlices through rare stone");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.EFFICIENCY, 6},
            {org.bukkit.enchantments.Enchantment.FORTUNE, 4},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4}
        });
        return item;
    }

    public static ItemStack getAlienAxe() {
        ItemStack item = createTool(Material.NETHERITE_AXE, "Alien Axe", ALIEN_AXE_MODEL,
            "§7Crystal edge utility tool", "§dBalanced for combat and salvage");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.SHARPNESS, 6},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 4},
            {org.bukkit.enchantments.Enchantment.EFFICIENCY, 5}
        });
        return item;
    }

    /**
     * The sword is built through createTool, which only forwards to createItem, so its
     * enchantments come solely from the rows below.
     */
    public static ItemStack getQuantumSword() {
        ItemStack item = createTool(Material.NETHERITE_SWORD, "Quantum Sword", QUANTUM_SWORD_MODEL,
            "§7Pure crystal combat blade", "§bUnstable but precise");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.SHARPNESS, 7},
            {org.bukkit.enchantments.Enchantment.SWEEPING_EDGE, 3},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5}
        });
        return item;
    }

    /**
     * The 1304–1307 pieces pass protection level 6 to createArmor, the highest of the helper-built
     * sets.
     */
    public static ItemStack getQuantumSetHelmet() {
        ItemStack item = createArmor(Material.NETHERITE_HELMET, "Quantum Visor", QUANTUM_SET_HELMET_MODEL,
            "§7Forged from Quantum Crystals", "§bFilters irradiated dust", 6);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.RESPIRATION, 4},
            {org.bukkit.enchantments.Enchantment.AQUA_AFFINITY, 1},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5}
        });
        return item;
    }

    public static ItemStack getQuantumSetChestplate() {
        ItemStack item = createArmor(Material.NETHERITE_CHESTPLATE, "Quantum Plate", QUANTUM_SET_CHESTPLATE_MODEL,
            "§7Forged from Quantum Crystals", "§bPowered expedition armor", 6);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5}
        });
        return item;
    }

    public static ItemStack getQuantumSetLeggings() {
        ItemStack item = createArmor(Material.NETHERITE_LEGGINGS, "Quantum Greaves", QUANTUM_SET_LEGGINGS_MODEL,
            "§7Forged from Quantum Crystals", "§bStabilizes harsh movement", 6);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5}
        });
        return item;
    }

    /**
     * The final boots hold four enchantments: PROTECTION 6 from createArmor and the three rows
     * below.
     */
    public static ItemStack getQuantumSetBoots() {
        ItemStack item = createArmor(Material.NETHERITE_BOOTS, "Quantum Boots MkII", QUANTUM_SET_BOOTS_MODEL,
            "§7Forged from Quantum Crystals", "§bLow-gravity traversal gear", 6);
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.FEATHER_FALLING, 6},
            {org.bukkit.enchantments.Enchantment.DEPTH_STRIDER, 3},
            {org.bukkit.enchantments.Enchantment.SOUL_SPEED, 3}
        });
        return item;
    }

    /**
     * The quantum tools use the highest helper-built levels, with EFFICIENCY 7 on this pickaxe and
     * SHARPNESS 7 on the sword and axe.
     */
    public static ItemStack getQuantumPickaxe() {
        ItemStack item = createTool(Material.NETHERITE_PICKAXE, "Quantum Pickaxe", QUANTUM_PICKAXE_MODEL,
            "§7Hyper-tuned crystal drill", "§bBuilt for deep Mars mining");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.EFFICIENCY, 7},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5},
            {org.bukkit.enchantments.Enchantment.FORTUNE, 4}
        });
        return item;
    }

    public static ItemStack getQuantumAxe() {
        ItemStack item = createTool(Material.NETHERITE_AXE, "Quantum Axe", QUANTUM_AXE_MODEL,
            "§7Crystal-tuned breach axe", "§bIdeal for structures and combat");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.SHARPNESS, 7},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5},
            {org.bukkit.enchantments.Enchantment.EFFICIENCY, 6}
        });
        return item;
    }
    
    /**
     * Material getters from here to getStarliteCore build their stacks inline with Arrays.asList
     * lore and add no enchantments or item flags.
     */
    public static ItemStack getRedCopperIngot() {
        ItemStack ingot = new ItemStack(Material.COPPER_INGOT);
        ItemMeta meta = ingot.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Red Copper Ingot");
            meta.setCustomModelData(RED_COPPER_MODEL);
            // A single lore line is set; the copper ingot base keeps its vanilla look apart from
            // any model override chosen by the model number.
            meta.setLore(java.util.Arrays.asList("§7Raw material from Mars"));
            ingot.setItemMeta(meta);
        }
        return ingot;
    }
    
    public static ItemStack getTitaniumIngot() {
        ItemStack ingot = new ItemStack(Material.GOLD_INGOT);
        ItemMeta meta = ingot.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Titanium Ingot");
            meta.setCustomModelData(TITANIUM_INGOT_MODEL);
            meta.setLore(java.util.Arrays.asList("§7Raw material from Mars"));
            ingot.setItemMeta(meta);
        }
        return ingot;
    }
    
    public static ItemStack getQuantumCrystal() {
        ItemStack crystal = new ItemStack(Material.EMERALD);
        ItemMeta meta = crystal.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Quantum Crystal");
            meta.setCustomModelData(QUANTUM_CRYSTAL_MODEL);
            meta.setLore(java.util.Arrays.asList("§7Legendary Mars Material"));
            crystal.setItemMeta(meta);
        }
        return crystal;
    }
    
    public static ItemStack getAlienGem() {
        ItemStack gem = new ItemStack(Material.DIAMOND);
        ItemMeta meta = gem.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Alien Gem");
            meta.setCustomModelData(ALIEN_GEM_MODEL);
            meta.setLore(java.util.Arrays.asList("§7Legendary Mars Material"));
            gem.setItemMeta(meta);
        }
        return gem;
    }

    public static ItemStack getStarliteCore() {
        ItemStack core = new ItemStack(Material.AMETHYST_SHARD);
        ItemMeta meta = core.getItemMeta();
        if (meta != null) {
            meta.setDisplayName("Starlite Core");
            meta.setCustomModelData(STARLITE_CORE_MODEL);
            meta.setLore(java.util.Arrays.asList("§7Extracted from a rare Mars ore"));
            core.setItemMeta(meta);
        }
        return core;
    }

    /**
     * Getters from here on delegate to createItem, so their stacks have hidden enchantments and
     * attributes even when no enchantments are added.
     */
    public static ItemStack getSolarFragment() {
        return createItem(Material.BLAZE_POWDER, "Solar Fragment", SOLAR_FRAGMENT_MODEL,
            "§6Overcharged Mars relic", "§7Found in volcanic Mars zones");
    }

    public static ItemStack getVoidLens() {
        return createItem(Material.ENDER_EYE, "Void Lens", VOID_LENS_MODEL,
            "§5Distorted observatory relic", "§7Recovered from void sanctums");
    }

    public static ItemStack getCryoCore() {
        return createItem(Material.HEART_OF_THE_SEA, "Cryo Core", CRYO_CORE_MODEL,
            "§bFrozen reactor shard", "§7Recovered from icy biomes");
    }

    public static ItemStack getAncientCircuit() {
        return createItem(Material.REDSTONE, "Ancient Circuit", ANCIENT_CIRCUIT_MODEL,
            "§7Ancient station component", "§fStill humming with power");
    }

    public static ItemStack getTitanHeart() {
        return createItem(Material.NETHER_STAR, "Titan Heart", TITAN_HEART_MODEL,
            "§cBoss relic", "§7The core of a fallen Mars boss");
    }

    /**
     * createItem takes any number of lore lines, so this bow passes three and ends up with a
     * three-line lore.
     */
    public static ItemStack getNebulaBow() {
        ItemStack item = createItem(Material.BOW, "Nebula Bow", NEBULA_BOW_MODEL,
            "§7Epic Mars Weapon", "§dVoid-tuned long range bow", "§bExcels in open terrain");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.POWER, 5},
            {org.bukkit.enchantments.Enchantment.PUNCH, 2},
            {org.bukkit.enchantments.Enchantment.INFINITY, 1}
        });
        return item;
    }

    /**
     * The hammer is built through createItem rather than createTool, since it needs three lore
     * lines and createTool takes exactly two.
     */
    public static ItemStack getGravityHammer() {
        ItemStack item = createItem(Material.NETHERITE_AXE, "Gravity Hammer", GRAVITY_HAMMER_MODEL,
            "§6Relic Boss Weapon", "§cHeavy impact tool", "§7Recovered from Mars strongholds");
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.SHARPNESS, 6},
            {org.bukkit.enchantments.Enchantment.KNOCKBACK, 2},
            {org.bukkit.enchantments.Enchantment.UNBREAKING, 5}
        });
        return item;
    }

    /**
     * The medkit shares HONEY_BOTTLE with the oxygen tank and is told apart only by its name, lore
     * and model number.
     */
    public static ItemStack getMarsMedkit() {
        return createItem(Material.HONEY_BOTTLE, "Mars Medkit", MARS_MEDKIT_MODEL,
            "§aField recovery pack", "§7Emergency healing supply");
    }

    /**
     * The key and utility getters pass their model numbers as literals in the 1401–1413 range, and
     * their lore has no § codes, so it shows in the client's default lore style.
     */
    public static ItemStack getAlphaSectorKey() {
        return createItem(Material.TRIPWIRE_HOOK, "Alpha Sector Key", 1401,
            "Mars dungeon key", "Opent rogue labs en bastion sectoren");
    }

    public static ItemStack getBetaSectorKey() {
        return createItem(Material.TRIPWIRE_HOOK, "Beta Sector Key", 1402,
            "Mars dungeon key", "Opent reactor en moon portal routes");
    }

    public static ItemStack getGammaSectorKey() {
        return createItem(Material.TRIPWIRE_HOOK, "Gamma Sector Key", 1403,
            "Mars dungeon key", "Opent de laatste Mars-sectoren");
    }

    /**
     * Same base material as getMarsMedkit, but model number 1404 instead of MARS_MEDKIT_MODEL.
     */
    public static ItemStack getOxygenTank() {
        return createItem(Material.HONEY_BOTTLE, "Oxygen Tank", 1404,
            "Portable oxygen reserve", "Gebruiken buiten veilige bases");
    }

    public static ItemStack getProgressScanner() {
        return createItem(Material.RECOVERY_COMPASS, "Progress Scanner", 1405,
            "Mars progress tool", "Toont keys, moons en boss chain status");
    }

    public static ItemStack getBossBeacon() {
        return createItem(Material.END_CRYSTAL, "Boss Beacon", 1406,
            "Summon relic", "Gebruik in een arena om een baas te roepen");
    }

    public static ItemStack getMoonShard() {
        return createItem(Material.PRISMARINE_CRYSTALS, "Moon Shard", 1407,
            "Moon travel relic", "Stabiliseert de route naar Phobos en Deimos");
    }

    public static ItemStack getRoverCore() {
        return createItem(Material.MINECART, "Rover Core", 1408,
            "Vehicle component", "Basis voor Mars rover upgrades");
    }

    public static ItemStack getRadiationFilter() {
        return createItem(Material.TURTLE_SCUTE, "Radiation Filter", 1409,
            "Suit module", "Verlaagt stralingsopbouw");
    }

    public static ItemStack getJumpAssist() {
        return createItem(Material.RABBIT_FOOT, "Jump Assist Module", 1410,
            "Suit module", "Verbetert lage zwaartekracht sprongen");
    }

    public static ItemStack getOxygenRecycler() {
        return createItem(Material.NAUTILUS_SHELL, "Oxygen Recycler", 1411,
            "Suit module", "Vertraagt zuurstofverbruik");
    }

    public static ItemStack getSettlementBlueprint() {
        return createItem(Material.PAPER, "Settlement Blueprint", 1412,
            "Base module plan", "Ontgrendelt base modules en terraforming");
    }

    public static ItemStack getArtifactCore() {
        return createItem(Material.ECHO_SHARD, "Artifact Core", 1413,
            "Ancient Mars relic", "Combineert met andere relics voor set bonuses");
    }

    /**
     * Shared builder for the helper-based getters; with zero lore lines it sets an empty lore
     * list, and the returned stack goes on to createArmor, createTool or addEnchantments.
     */
    private static ItemStack createItem(Material material, String name, int modelData, String... loreLines) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // When the material has no meta, the bare stack is returned, and a later addEnchantments
        // call on it also returns early.
        if (meta != null) {
            meta.setDisplayName(name);
            meta.setCustomModelData(modelData);
            // List.of builds an unmodifiable list and throws NullPointerException if any lore line
            // is null, unlike the Arrays.asList calls in the inline getters.
            meta.setLore(java.util.List.of(loreLines));
            // Hiding enchants means helper-built items show their effect only through their lore
            // text, while the enchantments still apply in play.
            meta.addItemFlags(org.bukkit.inventory.ItemFlag.HIDE_ENCHANTS,
                org.bukkit.inventory.ItemFlag.HIDE_ATTRIBUTES);
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Two fixed lore lines are forwarded to createItem, then PROTECTION is added at the given
     * level; callers add their other enchantments afterward, and those sit beside this one.
     */
    private static ItemStack createArmor(Material material, String name, int modelData, String line1, String line2, int protectionLevel) {
        ItemStack item = createItem(material, name, modelData, line1, line2);
        // protectionLevel is autoboxed to Integer so the row matches the cast in addEnchantments;
        // an int passed this way is accepted at levels above the vanilla cap.
        addEnchantments(item, new Object[][]{
            {org.bukkit.enchantments.Enchantment.PROTECTION, protectionLevel}
        });
        return item;
    }

    /**
     * Only forwards to createItem with two lore lines, adding no enchantments or flags beyond
     * createItem's.
     */
    private static ItemStack createTool(Material material, String name, int modelData, String line1, String line2) {
        return createItem(material, name, modelData, line1, line2);
    }

    // Each row is {Enchantment, Integer level}; levels may exceed the vanilla maximum.
    private static void addEnchantments(ItemStack item, Object[][] enchantments) {
        // Re-reading the meta picks up whatever createItem or createArmor already stored, so
        // enchantments build up across calls instead of replacing the earlier set.
        ItemMeta meta = item.getItemMeta();
        // Materials without meta are left untouched; no exception is raised.
        if (meta == null) {
            return;
        }
        // An empty array skips the loop, but the unchanged meta is still written back below.
        for (Object[] enchantment : enchantments) {
            // Each row needs an Enchantment at index 0 and an Integer at index 1; other types
            // throw ClassCastException, a null level throws NullPointerException on unboxing, and
            // a row shorter than two throws ArrayIndexOutOfBoundsException.
            meta.addEnchant((org.bukkit.enchantments.Enchantment) enchantment[0], (Integer) enchantment[1], true);
        }
        // Writing the meta back after the loop is what stores the enchantments on the stack;
        // without it the additions would stay on the copy only.
        item.setItemMeta(meta);
    }
}
