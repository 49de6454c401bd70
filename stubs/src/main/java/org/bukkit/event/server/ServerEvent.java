// Stand-in for the Paper 1.21.4 API (org.bukkit.event.server.ServerEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public abstract class ServerEvent extends Event {

    public ServerEvent() {
    }
}
