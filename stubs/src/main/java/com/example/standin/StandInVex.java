// Stand-in server (com.example.standin.StandInVex): a Vex, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Vex;
import org.bukkit.entity.EntityType;

public class StandInVex extends StandInMob implements Vex {

    public StandInVex(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.VEX, location, maxHealth, attackDamage, movementSpeed);
    }
}
