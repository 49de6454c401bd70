// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Entity): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.util.Vector;

/**
 * Only part of Paper's Entity methods; the custom-name pair, inherited from Nameable there, is
 * declared here directly.
 */
public interface Entity extends CommandSender, PersistentDataHolder {

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    List<Entity> getNearbyEntities(double x, double y, double z);

    UUID getUniqueId();

    EntityType getType();

    String getCustomName();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    void setPersistent(boolean persistent);

    void setVelocity(Vector velocity);

    void setFireTicks(int ticks);

    List<Entity> getPassengers();

    boolean addPassenger(Entity passenger);

    boolean isDead();

    boolean isUnderWater();

    void remove();
}
