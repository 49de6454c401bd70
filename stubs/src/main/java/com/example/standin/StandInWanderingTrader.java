// Stand-in server (com.example.standin.StandInWanderingTrader): a wandering trader with trades.
package com.example.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.inventory.MerchantRecipe;

public class StandInWanderingTrader extends StandInMob implements WanderingTrader {
    private final List<MerchantRecipe> recipes = new ArrayList<>();

    public StandInWanderingTrader(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.WANDERING_TRADER, location, maxHealth, attackDamage, movementSpeed);
    }

    @Override
    public List<MerchantRecipe> getRecipes() {
        return new ArrayList<>(recipes);
    }

    @Override
    public void setRecipes(List<MerchantRecipe> list) {
        recipes.clear();
        recipes.addAll(list);
    }

    @Override
    public MerchantRecipe getRecipe(int i) {
        return recipes.get(i);
    }

    @Override
    public int getRecipeCount() {
        return recipes.size();
    }
}
