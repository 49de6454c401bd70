// Stand-in server (com.example.standin.StandInStray): a Stray, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Stray;
import org.bukkit.entity.EntityType;

public class StandInStray extends StandInMob implements Stray {

    public StandInStray(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.STRAY, location, maxHealth, attackDamage, movementSpeed);
    }
}
