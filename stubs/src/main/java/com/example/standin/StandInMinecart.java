// Stand-in server (com.example.standin.StandInMinecart): a minecart that carries passengers.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;

public class StandInMinecart extends StandInEntity implements Minecart {

    public StandInMinecart(Location location) {
        super(EntityType.MINECART, location);
    }

    /**
     * Ignored here; Bukkit's Minecart keeps it as the cart's maximum speed.
     */
    @Override
    public void setMaxSpeed(double speed) {
    }
}
