// Stand-in for the Paper 1.21.4 API (org.bukkit.event.block.Action): only what the plug-in and the stand-in server call.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK,
    RIGHT_CLICK_BLOCK,
    LEFT_CLICK_AIR,
    RIGHT_CLICK_AIR,
    PHYSICAL
}
