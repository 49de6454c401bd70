// Stand-in for the Paper 1.21.4 API (org.bukkit.event.player.PlayerTeleportEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
        super(player, from, to);
        this.cause = cause;
    }

    public TeleportCause getCause() {
        return cause;
    }

    public enum TeleportCause {
        COMMAND,
        PLUGIN,
        NETHER_PORTAL,
        END_PORTAL,
        UNKNOWN
    }
}
