// Stand-in for the Paper 1.21.4 API (org.bukkit.event.player.PlayerPortalEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerTeleportEvent {

    public PlayerPortalEvent(Player player, Location from, Location to, TeleportCause cause) {
        super(player, from, to, cause);
    }
}
