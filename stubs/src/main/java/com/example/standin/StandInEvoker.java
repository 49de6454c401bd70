// Stand-in server (com.example.standin.StandInEvoker): a Evoker, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.EntityType;

public class StandInEvoker extends StandInMob implements Evoker {

    public StandInEvoker(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.EVOKER, location, maxHealth, attackDamage, movementSpeed);
    }
}
