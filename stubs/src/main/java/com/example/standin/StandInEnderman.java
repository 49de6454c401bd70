// Stand-in server (com.example.standin.StandInEnderman): an enderman; its setters keep nothing.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;

public class StandInEnderman extends StandInMob implements Enderman {

    public StandInEnderman(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.ENDERMAN, location, maxHealth, attackDamage, movementSpeed);
    }

    /**
     * Both setters keep nothing, unlike Bukkit, which stores screaming and the carried block.
     */
    @Override
    public void setScreaming(boolean screaming) {
    }

    @Override
    public void setCarriedBlock(BlockData blockData) {
    }
}
