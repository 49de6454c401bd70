// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Item): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();

    void setItemStack(ItemStack stack);

    void setPickupDelay(int delay);
}
