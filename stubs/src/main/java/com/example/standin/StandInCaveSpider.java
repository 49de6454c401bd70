// Stand-in server (com.example.standin.StandInCaveSpider): a CaveSpider, nothing beyond a mob.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.EntityType;

public class StandInCaveSpider extends StandInMob implements CaveSpider {

    public StandInCaveSpider(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.CAVE_SPIDER, location, maxHealth, attackDamage, movementSpeed);
    }
}
