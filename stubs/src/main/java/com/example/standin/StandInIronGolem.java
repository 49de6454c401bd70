// Stand-in server (com.example.standin.StandInIronGolem): an iron golem; its setter keeps nothing.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;

public class StandInIronGolem extends StandInMob implements IronGolem {

    public StandInIronGolem(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.IRON_GOLEM, location, maxHealth, attackDamage, movementSpeed);
    }

    /**
     * Keeps nothing, unlike Bukkit, where isPlayerCreated reads this flag back.
     */
    @Override
    public void setPlayerCreated(boolean playerCreated) {
    }
}
