// Stand-in for the Paper 1.21.4 API (org.bukkit.event.Event): only what the plug-in and the stand-in server call.
package org.bukkit.event;

/**
 * No HandlerList here: the stand-in PluginManager finds the handlers by reflection.
 */
public abstract class Event {

    public Event() {
    }
}
