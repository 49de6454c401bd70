// Stand-in server (com.example.standin.StandInMinecart): a minecart with a top speed.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;

public class StandInMinecart extends StandInEntity implements Minecart {
    private double maxSpeed = 0.4;

    public StandInMinecart(Location location) {
        super(EntityType.MINECART, location);
    }

    @Override
    public void setMaxSpeed(double speed) {
        this.maxSpeed = speed;
    }
}
