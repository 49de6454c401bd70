// Stand-in for the Paper 1.21.4 API (org.bukkit.event.world.WorldLoadEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldLoadEvent extends WorldEvent {

    public WorldLoadEvent(World world) {
        super(world);
    }
}
