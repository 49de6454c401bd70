// Stand-in for the Paper 1.21.4 API (org.bukkit.block.Container): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Container extends BlockState, InventoryHolder {

    @Override
    Inventory getInventory();
}
