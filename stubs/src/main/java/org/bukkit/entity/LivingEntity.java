// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.LivingEntity): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Health, damage and getAttribute sit here directly; Paper's LivingEntity inherits them from
 * Damageable and Attributable.
 */
public interface LivingEntity extends Entity {

    double getHealth();

    void setHealth(double health);

    void damage(double amount);

    void damage(double amount, Entity source);

    AttributeInstance getAttribute(Attribute attribute);

    boolean addPotionEffect(PotionEffect effect);

    boolean hasPotionEffect(PotionEffectType type);

    PotionEffect getPotionEffect(PotionEffectType type);

    EntityEquipment getEquipment();

    int getRemainingAir();

    void setRemainingAir(int ticks);

    int getMaximumAir();

    void setRemoveWhenFarAway(boolean remove);

    void setCanPickupItems(boolean pickup);
}
