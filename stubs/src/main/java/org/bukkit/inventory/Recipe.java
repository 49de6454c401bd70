// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.Recipe): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public interface Recipe {

    ItemStack getResult();
}
