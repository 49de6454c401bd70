/*
 * Registers the plugin's shaped crafting recipes with the server, turning custom materials into
 * tools, armour and utility gear. registerRecipes fetches each custom material stack from
 * CustomItems, then hands a key, a result stack, a shape and ingredient choices to one of three
 * helpers. Each helper builds a ShapedRecipe under the plugin's namespace and adds it through
 * Bukkit.addRecipe. Custom materials are matched with ExactChoice and vanilla ones with
 * MaterialChoice. The plugin reference is the only state, used for the keys and the closing log
 * line, and each key string appears once in this namespace.
 */
package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class MarsRecipes {
    /**
     * Supplies the namespace for every NamespacedKey built below and the logger for the closing
     * message.
     */
    private final MarsPlugin plugin;

    public MarsRecipes(MarsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Each call below adds its recipe at once and nothing catches exceptions, so recipes added
     * before a failing call stay registered and the log line is reached only if every call
     * succeeds.
     */
    public void registerRecipes() {
        // These stacks are fetched once and reused as ExactChoice ingredients, so a crafting slot
        // accepts only an item matching the custom stack, not any item of the same base material.
        ItemStack titanium   = CustomItems.getTitaniumIngot();
        ItemStack alien      = CustomItems.getAlienGem();
        ItemStack quantum    = CustomItems.getQuantumCrystal();

        // Any vanilla stick fills the 'S' slots; unlike the custom materials, it is matched by
        // type alone.
        RecipeChoice stick = new RecipeChoice.MaterialChoice(Material.STICK);

        // ── Titanium Tools ───────────────────────────────────────
        registerToolRecipe("titanium_sword",    CustomItems.getTitaniumSword(),   new String[]{" T ", " T ", " S "}, titanium, 'T', stick);
        // Shapes read top row first: here three material across the top over two sticks down the
        // middle, while the sword above puts two material over one stick.
        registerToolRecipe("titanium_pickaxe",  CustomItems.getTitaniumPickaxe(), new String[]{"TTT", " S ", " S "}, titanium, 'T', stick);
        // The axe shape is left-aligned within three columns; the game also matches the mirrored
        // layout of a shaped recipe.
        registerToolRecipe("titanium_axe",      CustomItems.getTitaniumAxe(),     new String[]{"TT ", "TS ", " S "}, titanium, 'T', stick);

        // ── Titanium Armor ───────────────────────────────────────
        registerArmorRecipe("titanium_helmet",     CustomItems.getTitaniumHelmet(),     new String[]{"TTT", "T T"}, titanium, 'T');
        // Spaces are empty slots, so the chestplate takes eight material with the top-middle slot
        // left empty.
        registerArmorRecipe("titanium_chestplate", CustomItems.getTitaniumChestplate(), new String[]{"T T", "TTT", "TTT"}, titanium, 'T');
        registerArmorRecipe("titanium_leggings",   CustomItems.getTitaniumLeggings(),   new String[]{"TTT", "T T", "T T"}, titanium, 'T');
        // Two-row shapes, as for boots and helmets, fit into either the upper or lower two rows of
        // the crafting grid.
        registerArmorRecipe("titanium_boots",      CustomItems.getTitaniumBoots(),      new String[]{"T T", "T T"}, titanium, 'T');

        // ── Alien Tools ──────────────────────────────────────────
        registerToolRecipe("alien_blade",   CustomItems.getAlienBlade(),    new String[]{" A ", " A ", " S "}, alien, 'A', stick);
        registerToolRecipe("alien_pickaxe", CustomItems.getAlienPickaxe(),  new String[]{"AAA", " S ", " S "}, alien, 'A', stick);
        registerToolRecipe("alien_axe",     CustomItems.getAlienAxe(),      new String[]{"AA ", "AS ", " S "}, alien, 'A', stick);

        // ── Alien Armor ──────────────────────────────────────────
        registerArmorRecipe("alien_helmet",      CustomItems.getAlienHelmet(),      new String[]{"AAA", "A A"}, alien, 'A');
        registerArmorRecipe("alien_chestplate",  CustomItems.getAlienChestplate(),  new String[]{"A A", "AAA", "AAA"}, alien, 'A');
        registerArmorRecipe("alien_leggings",    CustomItems.getAlienLeggings(),    new String[]{"AAA", "A A", "A A"}, alien, 'A');
        registerArmorRecipe("alien_boots",       CustomItems.getAlienBoots(),       new String[]{"A A", "A A"}, alien, 'A');

        // ── Quantum Tools ────────────────────────────────────────
        registerToolRecipe("quantum_sword",   CustomItems.getQuantumSword(),   new String[]{" Q ", " Q ", " S "}, quantum, 'Q', stick);
        registerToolRecipe("quantum_pickaxe", CustomItems.getQuantumPickaxe(), new String[]{"QQQ", " S ", " S "}, quantum, 'Q', stick);
        registerToolRecipe("quantum_axe",     CustomItems.getQuantumAxe(),     new String[]{"QQ ", "QS ", " S "}, quantum, 'Q', stick);

        // ── Quantum Armor — Explorer Set ─────────────────────────
        registerArmorRecipe("quantum_visor",       CustomItems.getQuantumSetHelmet(),      new String[]{"QQQ", "Q Q"}, quantum, 'Q');
        registerArmorRecipe("quantum_plate",       CustomItems.getQuantumSetChestplate(),  new String[]{"Q Q", "QQQ", "QQQ"}, quantum, 'Q');
        registerArmorRecipe("quantum_greaves",     CustomItems.getQuantumSetLeggings(),    new String[]{"QQQ", "Q Q", "Q Q"}, quantum, 'Q');
        // These Explorer Set keys differ from the getter names; only the key string identifies the
        // recipe on the server.
        registerArmorRecipe("quantum_boots_mk2",   CustomItems.getQuantumSetBoots(),       new String[]{"Q Q", "Q Q"}, quantum, 'Q');

        // ── Mars Pickaxe (uses Red Copper) ───────────────────────
        ItemStack redCopper = CustomItems.getRedCopperIngot();
        // The same Red Copper stack is reused as an ExactChoice ingredient in the utility gear
        // below.
        registerToolRecipe("mars_pickaxe", CustomItems.getMarsPickaxe(), new String[]{"CCC", " S ", " S "}, redCopper, 'C', stick);

        // ── Utility Gear ──────────────────────────────────────────
        registerSimpleRecipe("oxygen_tank", CustomItems.getOxygenTank(), new String[]{" C ", "GBG", " C "},
            'C', new RecipeChoice.ExactChoice(redCopper), 'G', new RecipeChoice.MaterialChoice(Material.GLASS_BOTTLE), 'B', new RecipeChoice.MaterialChoice(Material.HONEY_BOTTLE));
        // Every symbol given must appear in its shape, since ShapedRecipe.setIngredient rejects a
        // symbol the shape lacks; this scanner takes four Quantum Crystals at the corners, four
        // compasses on the edges and one Red Copper in the centre.
        registerSimpleRecipe("progress_scanner", CustomItems.getProgressScanner(), new String[]{"QCQ", "CRC", "QCQ"},
            'Q', new RecipeChoice.ExactChoice(quantum), 'C', new RecipeChoice.MaterialChoice(Material.COMPASS), 'R', new RecipeChoice.ExactChoice(redCopper));
        // Rover core: four iron ingots at the corners, four Red Copper on the edges and a minecart
        // in the centre.
        registerSimpleRecipe("rover_core", CustomItems.getRoverCore(), new String[]{"IRI", "RMR", "IRI"},
            'R', new RecipeChoice.ExactChoice(redCopper), 'I', new RecipeChoice.MaterialChoice(Material.IRON_INGOT), 'M', new RecipeChoice.MaterialChoice(Material.MINECART));
        registerSimpleRecipe("radiation_filter", CustomItems.getRadiationFilter(), new String[]{" T ", "CRC", " T "},
            'C', new RecipeChoice.ExactChoice(redCopper), 'T', new RecipeChoice.MaterialChoice(Material.TURTLE_SCUTE), 'R', new RecipeChoice.MaterialChoice(Material.COAL));
        registerSimpleRecipe("jump_assist", CustomItems.getJumpAssist(), new String[]{" F ", "RCR", " F "},
            'R', new RecipeChoice.ExactChoice(redCopper), 'F', new RecipeChoice.MaterialChoice(Material.RABBIT_FOOT), 'C', new RecipeChoice.MaterialChoice(Material.FEATHER));
        registerSimpleRecipe("oxygen_recycler", CustomItems.getOxygenRecycler(), new String[]{"SNS", "NIN", "SNS"},
            'S', new RecipeChoice.ExactChoice(redCopper), 'N', new RecipeChoice.MaterialChoice(Material.NAUTILUS_SHELL), 'I', new RecipeChoice.MaterialChoice(Material.IRON_NUGGET));

        plugin.getLogger().info("Mars recipes registered.");
    }

    /**
     * Builds a tool recipe whose material symbol comes from the caller while the stick symbol is
     * fixed as 'S', so the shape passed in must contain both symbols.
     */
    private void registerToolRecipe(String key, ItemStack result, String[] shape, ItemStack material,
                                    char materialChar, RecipeChoice stickChoice) {

        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, key), result);
        recipe.shape(shape);
        // The material stack is wrapped anew for each recipe, so every recipe gets its own
        // ExactChoice around the same stack.
        recipe.setIngredient(materialChar, new RecipeChoice.ExactChoice(material));
        recipe.setIngredient('S', stickChoice);
        Bukkit.addRecipe(recipe);
    }

    /**
     * Armour needs no stick, so only the material symbol is bound; every non-space symbol in the
     * armour shapes given above is that symbol.
     */
    private void registerArmorRecipe(String key, ItemStack result, String[] shape, ItemStack material, char materialChar) {
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, key), result);
        recipe.shape(shape);
        recipe.setIngredient(materialChar, new RecipeChoice.ExactChoice(material));
        Bukkit.addRecipe(recipe);
    }

    /**
     * Takes three symbol-and-choice pairs as they are, so each caller picks ExactChoice or
     * MaterialChoice per ingredient.
     */
    private void registerSimpleRecipe(String key, ItemStack result, String[] shape,
                                      char c1, RecipeChoice choice1,
                                      char c2, RecipeChoice choice2,
                                      char c3, RecipeChoice choice3) {
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, key), result);
        recipe.shape(shape);
        recipe.setIngredient(c1, choice1);
        recipe.setIngredient(c2, choice2);
        recipe.setIngredient(c3, choice3);
        // Once added, the recipe is craftable server-wide under the plugin's namespace and the
        // given key.
        Bukkit.addRecipe(recipe);
    }
}
