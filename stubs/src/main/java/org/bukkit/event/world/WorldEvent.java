// Stand-in for the Paper 1.21.4 API (org.bukkit.event.world.WorldEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

public abstract class WorldEvent extends Event {
    private final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
