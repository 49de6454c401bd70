// Stand-in server (com.example.standin.StandInLightning): a lightning bolt (no damage or fire).
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class StandInLightning extends StandInEntity implements LightningStrike {

    public StandInLightning(Location location) {
        super(EntityType.LIGHTNING_BOLT, location);
    }
}
