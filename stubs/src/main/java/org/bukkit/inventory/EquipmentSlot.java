// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.EquipmentSlot): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
