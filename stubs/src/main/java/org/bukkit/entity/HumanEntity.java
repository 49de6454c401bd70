// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.HumanEntity): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {

    @Override
    PlayerInventory getInventory();
}
