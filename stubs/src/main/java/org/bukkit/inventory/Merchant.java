// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.Merchant): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.List;

public interface Merchant {

    List<MerchantRecipe> getRecipes();

    void setRecipes(List<MerchantRecipe> recipes);
}
