// Stand-in server (com.example.standin.StandInLivingEntity): health, attributes, potion effects, equipment, air, damage and death.
package com.example.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInLivingEntity extends StandInEntity implements LivingEntity {
    private static final int MAX_AIR = 300;

    private final Map<Attribute, StandInAttribute> attributes = new HashMap<>();
    // Each effect as added, with the server tick at which it runs out.
    private final Map<PotionEffectType, Timed> effects = new LinkedHashMap<>();
    private final EntityEquipment equipment = new StandInEquipment(new StandInInventory(2, null), 0, 1);
    private double health;
    private int remainingAir = MAX_AIR;
    private boolean dead;

    /** attackDamage NaN: the type has no ATTACK_DAMAGE attribute. */
    public StandInLivingEntity(EntityType type, Location location, double maxHealth, double attackDamage, double movementSpeed) {
        this(type, location, UUID.randomUUID(), maxHealth, attackDamage, movementSpeed);
    }

    protected StandInLivingEntity(EntityType type, Location location, UUID uuid, double maxHealth, double attackDamage,
                                  double movementSpeed) {
        super(type, location, uuid);
        attributes.put(Attribute.MAX_HEALTH, new StandInAttribute(Attribute.MAX_HEALTH, maxHealth));
        if (!Double.isNaN(attackDamage)) {
            attributes.put(Attribute.ATTACK_DAMAGE, new StandInAttribute(Attribute.ATTACK_DAMAGE, attackDamage));
        }
        attributes.put(Attribute.MOVEMENT_SPEED, new StandInAttribute(Attribute.MOVEMENT_SPEED, movementSpeed));
        this.health = maxHealth;
    }

    private double maxHealth() {
        return attributes.get(Attribute.MAX_HEALTH).getValue();
    }

    /** Never above the current max health (a lowered maximum cuts the health down). */
    @Override
    public double getHealth() {
        health = Math.min(health, maxHealth());
        return health;
    }

    /** Rejects values outside 0..max health; 0 kills. */
    @Override
    public void setHealth(double value) {
        if (value < 0 || value > maxHealth()) {
            throw new IllegalArgumentException("Health value (" + value + ") must be between 0 and " + maxHealth());
        }
        health = value;
        if (health == 0 && !dead) {
            die();
        }
    }

    @Override
    public void damage(double amount) {
        if (isDead()) {
            return;
        }
        // Health falls by the raw amount and no EntityDamageEvent fires, unlike Bukkit, which
        // fires one for this call too.
        health = Math.max(0, getHealth() - amount);
        if (health == 0) {
            die();
        }
    }

    /** Fires EntityDamageByEntityEvent first; unless cancelled, health falls by the event's damage. */
    @Override
    public void damage(double amount, Entity source) {
        if (source == null) {
            damage(amount);
            return;
        }
        if (isDead()) {
            return;
        }
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            damage(event.getDamage());
        }
    }

    /** EntityDeathEvent, then its drops fall at the body; anything but a player leaves the world. */
    private void die() {
        dead = true;
        health = 0;
        effects.clear();
        // The drops list starts empty here, unlike Bukkit, whose death event already holds the
        // entity's loot and equipment drops.
        EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<>());
        Bukkit.getPluginManager().callEvent(event);
        World world = getWorld();
        if (world != null) {
            for (ItemStack drop : event.getDrops()) {
                if (drop != null) {
                    world.dropItemNaturally(getLocation(), drop);
                }
            }
        }
        if (!(this instanceof Player)) {
            remove();
        }
    }

    @Override
    public boolean isDead() {
        return dead || super.isDead();
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    /**
     * Like vanilla: a stronger effect replaces the current one, an equal one only if it lasts
     * longer; a weaker one is ignored.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        PotionEffect current = getPotionEffect(effect.getType());
        if (current == null || effect.getAmplifier() > current.getAmplifier()
                || (effect.getAmplifier() == current.getAmplifier() && effect.getDuration() > current.getDuration())) {
            effects.put(effect.getType(), new Timed(effect, StandInServer.currentTick() + effect.getDuration()));
        }
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return getPotionEffect(type) != null;
    }

    /** The effect with its remaining duration, or null once it has run out. */
    @Override
    public PotionEffect getPotionEffect(PotionEffectType type) {
        Timed timed = effects.get(type);
        if (timed == null) {
            return null;
        }
        long remaining = timed.expires() - StandInServer.currentTick();
        if (remaining <= 0) {
            effects.remove(type);
            return null;
        }
        PotionEffect e = timed.effect();
        return new PotionEffect(type, (int) remaining, e.getAmplifier(), e.isAmbient(), e.hasParticles(), e.hasIcon());
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public int getRemainingAir() {
        return remainingAir;
    }

    @Override
    public void setRemainingAir(int ticks) {
        this.remainingAir = ticks;
    }

    @Override
    public int getMaximumAir() {
        return MAX_AIR;
    }

    /**
     * Ignored here; Bukkit keeps this flag and uses it when deciding on despawning.
     */
    @Override
    public void setRemoveWhenFarAway(boolean remove) {
    }

    /**
     * Ignored here; Bukkit stores whether the entity may pick up items.
     */
    @Override
    public void setCanPickupItems(boolean pickup) {
    }

    private record Timed(PotionEffect effect, long expires) {
    }
}
