// Stand-in server (com.example.standin.StandInSkeleton): a Skeleton, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.EntityType;

public class StandInSkeleton extends StandInMob implements Skeleton {

    public StandInSkeleton(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.SKELETON, location, maxHealth, attackDamage, movementSpeed);
    }
}
