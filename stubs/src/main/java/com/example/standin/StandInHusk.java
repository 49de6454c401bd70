// Stand-in server (com.example.standin.StandInHusk): a Husk, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Husk;
import org.bukkit.entity.EntityType;

public class StandInHusk extends StandInMob implements Husk {

    public StandInHusk(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.HUSK, location, maxHealth, attackDamage, movementSpeed);
    }
}
