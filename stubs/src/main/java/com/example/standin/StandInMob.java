// Stand-in server (com.example.standin.StandInMob): a mob: a living entity with the Mob setters, which keep nothing.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;

public class StandInMob extends StandInLivingEntity implements Mob {

    public StandInMob(EntityType type, Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(type, location, maxHealth, attackDamage, movementSpeed);
    }

    @Override
    public void setAware(boolean aware) {
    }
}
