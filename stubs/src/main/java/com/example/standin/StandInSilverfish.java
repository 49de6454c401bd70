// Stand-in server (com.example.standin.StandInSilverfish): a Silverfish, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.EntityType;

public class StandInSilverfish extends StandInMob implements Silverfish {

    public StandInSilverfish(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.SILVERFISH, location, maxHealth, attackDamage, movementSpeed);
    }
}
