// Stand-in for the Paper 1.21.4 API (org.bukkit.event.EventPriority): only what the plug-in and the stand-in server call.
package org.bukkit.event;

/**
 * Handlers run in this order, LOWEST first.
 */
public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
