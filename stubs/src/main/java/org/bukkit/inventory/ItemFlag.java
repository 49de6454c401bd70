// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.ItemFlag): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS,
    HIDE_ATTRIBUTES
}
