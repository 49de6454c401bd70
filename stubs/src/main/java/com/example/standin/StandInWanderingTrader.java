// Stand-in server (com.example.standin.StandInWanderingTrader): a wandering trader with trades.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.WanderingTrader;

public class StandInWanderingTrader extends StandInMerchant implements WanderingTrader {

    public StandInWanderingTrader(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.WANDERING_TRADER, location, maxHealth, attackDamage, movementSpeed);
    }
}
