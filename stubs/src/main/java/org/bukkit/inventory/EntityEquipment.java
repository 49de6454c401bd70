// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.EntityEquipment): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public interface EntityEquipment {

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    void setHelmetDropChance(float chance);
}
