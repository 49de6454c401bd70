// Stand-in server (com.example.standin.StandInWarden): a warden.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Warden;

public class StandInWarden extends StandInMob implements Warden {

    public StandInWarden(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.WARDEN, location, maxHealth, attackDamage, movementSpeed);
    }
}
