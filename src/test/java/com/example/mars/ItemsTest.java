/*
 * Checks the item side of the plugin: recipes registered on enable accept only the exact Mars
 * ingredient, item ids resolve with either prefix in any case, and every listed name can be
 * created.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

class ItemsTest extends MarsTestBase {

    @Test
    void enableRegistersShapedRecipesThatTakeOnlyTheMarsIngredient() {
        ShapedRecipe sword = (ShapedRecipe) Bukkit.getRecipe(new NamespacedKey(plugin, "titanium_sword"));

        assertEquals("Titanium Sword", sword.getResult().getItemMeta().getDisplayName());
        // T stands for the titanium ingot and S for a plain stick.
        assertArrayEquals(new String[] {" T ", " T ", " S "}, sword.getShape());
        RecipeChoice titanium = sword.getChoiceMap().get('T');
        assertTrue(titanium instanceof RecipeChoice.ExactChoice);
        assertTrue(titanium.test(CustomItems.getTitaniumIngot()));
        // A bare item of the ingot's material fails, so only the real Mars ingot fits the recipe.
        assertFalse(titanium.test(new ItemStack(CustomItems.getTitaniumIngot().getType())));
        assertTrue(sword.getChoiceMap().get('S').test(new ItemStack(Material.STICK)));
    }

    @Test
    void namesResolveWithEitherPrefixInAnyCase() {
        for (String id : new String[] {"marsplugin:Alien_Gem", "MARS:alien_gem"}) {
            assertTrue(MarsItems.isMarsItemId(id), id);
            // normalize drops the prefix and lower-cases the rest, so both forms give alien_gem.
            assertEquals("alien_gem", MarsItems.normalize(id));
            assertTrue(CustomItems.getAlienGem().isSimilar(MarsItems.create(id)), id);
        }
        assertFalse(MarsItems.isMarsItemId("minecraft:diamond"));
        // An id from another namespace keeps its namespace and is only lower-cased.
        assertEquals("minecraft:diamond", MarsItems.normalize("minecraft:DIAMOND"));
        // The prefix alone makes an id a Mars id, while create gives null for a name it does not
        // know.
        assertTrue(MarsItems.isMarsItemId("mars:nothing"));
        assertNull(MarsItems.create("mars:nothing"));
    }

    @Test
    void everyListedNameCreatesAnItem() {
        for (String name : MarsItems.names()) {
            // Each listed name must resolve under the marsplugin prefix.
            assertNotNull(MarsItems.create("marsplugin:" + name), name);
        }
    }
}
