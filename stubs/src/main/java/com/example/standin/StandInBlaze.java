// Stand-in server (com.example.standin.StandInBlaze): a Blaze, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EntityType;

public class StandInBlaze extends StandInMob implements Blaze {

    public StandInBlaze(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.BLAZE, location, maxHealth, attackDamage, movementSpeed);
    }
}
