// Stand-in server (com.example.standin.StandInIronGolem): an iron golem, player-made or not.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;

public class StandInIronGolem extends StandInMob implements IronGolem {
    private boolean playerCreated;

    public StandInIronGolem(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.IRON_GOLEM, location, maxHealth, attackDamage, movementSpeed);
    }

    @Override
    public void setPlayerCreated(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }
}
