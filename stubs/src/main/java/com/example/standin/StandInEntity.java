// Stand-in server (com.example.standin.StandInEntity): an entity with location, UUID, name, data and passengers; setters of what nothing reads back keep nothing.
package com.example.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

public class StandInEntity implements Entity {
    private final EntityType type;
    private final UUID uuid;
    private final StandInDataContainer data = new StandInDataContainer();
    private final List<Entity> passengers = new ArrayList<>();
    private Location location;
    private String customName;
    private StandInEntity vehicle;
    private boolean removed;

    public StandInEntity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected StandInEntity(EntityType type, Location location, UUID uuid) {
        this.type = type;
        this.location = location.clone();
        this.uuid = uuid;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds, even with passengers or after removal, unlike CraftBukkit, which refuses
     * both; no teleport event fires and passengers keep their old location.
     */
    @Override
    public boolean teleport(Location target) {
        moveTo(target);
        return true;
    }

    /** Moves without side effects beyond leaving a vehicle and changing worlds. */
    protected void moveTo(Location target) {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
        World from = location.getWorld();
        World to = target.getWorld();
        location = target.clone();
        if (from != to) {
            if (from != null) {
                ((StandInWorld) from).removeEntity(this);
            }
            if (to != null) {
                ((StandInWorld) to).addEntity(this);
            }
        }
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        if (getWorld() != null) {
            nearby.addAll(getWorld().getNearbyEntities(location, x, y, z));
            nearby.remove(this);
        }
        return nearby;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    /**
     * This and the next three setters keep nothing, unlike Bukkit, which stores name visibility,
     * persistence, velocity and fire ticks for their getters.
     */
    @Override
    public void setCustomNameVisible(boolean flag) {
    }

    @Override
    public void setPersistent(boolean persistent) {
    }

    @Override
    public void setVelocity(Vector velocity) {
    }

    @Override
    public void setFireTicks(int ticks) {
    }

    @Override
    public List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    @Override
    public boolean addPassenger(Entity passenger) {
        if (passenger == this || passengers.contains(passenger)) {
            return false;
        }
        StandInEntity rider = (StandInEntity) passenger;
        if (rider.vehicle != null) {
            rider.vehicle.passengers.remove(rider);
        }
        rider.vehicle = this;
        passengers.add(passenger);
        return true;
    }

    @Override
    public boolean isDead() {
        return removed;
    }

    /** The stand-in's blocks hold no water, so no entity is ever under it. */
    @Override
    public boolean isUnderWater() {
        return false;
    }

    /** Takes the entity out of its world. */
    @Override
    public void remove() {
        removed = true;
        if (getWorld() != null) {
            ((StandInWorld) getWorld()).removeEntity(this);
        }
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    // CommandSender: entities other than players ignore messages and hold no permissions.

    @Override
    public void sendMessage(String message) {
    }

    /**
     * Without a custom name this gives the EntityType constant, such as BLAZE, unlike Bukkit,
     * which gives the entity's display name.
     */
    @Override
    public String getName() {
        return customName != null ? customName : type.name();
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName() + "]";
    }
}
