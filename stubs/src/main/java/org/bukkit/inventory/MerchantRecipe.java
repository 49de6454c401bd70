// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.MerchantRecipe): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class MerchantRecipe implements Recipe {
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();
    private final int maxUses;
    private boolean experienceReward;

    public MerchantRecipe(ItemStack result, int maxUses) {
        this.result = result;
        this.maxUses = maxUses;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }

    /** A trade takes at most two ingredients. */
    public void addIngredient(ItemStack item) {
        if (ingredients.size() >= 2) {
            throw new IllegalStateException("MerchantRecipe can only have maximum 2 ingredients");
        }
        ingredients.add(item.clone());
    }

    public void setExperienceReward(boolean flag) {
        this.experienceReward = flag;
    }
}
