// Stand-in server (com.example.standin.StandInMerchant): a mob that trades, the common part of villagers and wandering traders.
package com.example.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Merchant;
import org.bukkit.inventory.MerchantRecipe;

public abstract class StandInMerchant extends StandInMob implements Merchant {
    private final List<MerchantRecipe> recipes = new ArrayList<>();

    protected StandInMerchant(EntityType type, Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(type, location, maxHealth, attackDamage, movementSpeed);
    }

    @Override
    public List<MerchantRecipe> getRecipes() {
        // This returns a mutable copy, whereas Bukkit documents the list from getRecipes as
        // immutable.
        return new ArrayList<>(recipes);
    }

    @Override
    public void setRecipes(List<MerchantRecipe> list) {
        recipes.clear();
        recipes.addAll(list);
    }
}
