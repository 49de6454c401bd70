/*
 * Implements the boss special attacks as stateless static methods that act on the boss entity's
 * world. Each one plays a sound and particles at the boss, and most then apply effects to each
 * player in a box around it. Damage is dealt with the boss as the damager, so hits count as coming
 * from that mob. BossListener calls these methods from its phase-change and random-ability
 * dispatch. No cooldown or timing state is kept here.
 */
package com.example.mars;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class BossAbilities {

    // ========== TITAN ABILITIES ==========

    public static void titanSlam(LivingEntity boss, BossData data) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ENTITY_WITHER_SPAWN, 2.0f, 0.5f);
        boss.getWorld().spawnParticle(Particle.EXPLOSION_EMITTER, loc, 10);

        // getNearbyEntities takes half-extents, so this scans a 40x40x40 box centred on the boss,
        // and the boss itself is not included.
        Collection<Entity> nearbyEntities = boss.getNearbyEntities(20, 20, 20);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                // Passing the boss as source attributes the 15 damage to it.
                player.damage(15, boss);
                // The knockback points from the slam centre to the player and is normalized to
                // length 1, then scaled to 2. Every player gets the same push regardless of
                // distance, e.g. a player 5 blocks due east on level ground gets velocity (2,0,0).
                Vector velocity = player.getLocation().toVector().subtract(loc.toVector()).normalize().multiply(2);
                player.setVelocity(velocity);
                player.sendMessage(ChatColor.RED + "Mars Titan gebruikt Titan Slam!");
            }
        }
    }

    public static void titanRoar(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ENTITY_WITHER_HURT, 2.0f, 0.3f);
        boss.getWorld().spawnParticle(Particle.EXPLOSION, loc, 50);

        Collection<Entity> nearbyEntities = boss.getNearbyEntities(25, 25, 25);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                // Durations are in ticks, so 150 is 7.5 s at 20 ticks per second. Amplifier 1
                // means level II for both effects.
                player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 150, 1));
                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 150, 1));
                player.sendMessage(ChatColor.RED + "Titan Roar verzwakt je!");
            }
        }
    }

    // ========== VOID GUARDIAN ABILITIES ==========

    public static void voidTeleport(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ENTITY_ENDERMAN_TELEPORT, 2.0f, 0.8f);
        boss.getWorld().spawnParticle(Particle.PORTAL, loc, 30);

        // Picks an arbitrary player within 30 blocks each way, not the nearest. With no player the
        // result is null and the boss stays put, though the departure sound and particles above
        // still play.
        Entity target = boss.getNearbyEntities(30, 30, 30).stream()
            .filter(Player.class::isInstance)
            .findAny()
            .orElse(null);

        if (target != null) {
            // Lands 2 blocks above the target, and the effects repeat at the new position.
            boss.teleport(target.getLocation().add(0, 2, 0));
            boss.getWorld().spawnParticle(Particle.PORTAL, boss.getLocation(), 20);
            boss.getWorld().playSound(boss.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 2.0f, 0.8f);
            if (target instanceof Player player) {
                player.sendMessage(ChatColor.DARK_PURPLE + "Void Guardian springt door de leegte naar je toe!");
            }
        }
    }

    public static void voidBlast(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ENTITY_DRAGON_FIREBALL_EXPLODE, 2.0f, 0.6f);

        Collection<Entity> nearbyEntities = boss.getNearbyEntities(20, 20, 20);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                // Each player takes a flat 20 damage plus Wither I (amplifier 0) for 100 ticks,
                // which is 5 s.
                player.damage(20, boss);
                player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 0));
                player.sendMessage(ChatColor.DARK_PURPLE + "Void Blast raakt je met wither-schade!");
                boss.getWorld().spawnParticle(Particle.DRAGON_BREATH, player.getLocation(), 20);
            }
        }
    }

    // ========== CRYSTAL SENTINEL ABILITIES ==========

    public static void crystalShield(LivingEntity boss, BossData data) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.BLOCK_GLASS_HIT, 2.0f, 1.5f);
        boss.getWorld().spawnParticle(Particle.CRIT, loc, 40);

        // The shield is only Resistance III (amplifier 2) on the boss for 10 s; nearby players
        // just receive a notice.
        boss.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 200, 2));
        Collection<Entity> nearbyEntities = boss.getNearbyEntities(20, 20, 20);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                player.sendMessage(ChatColor.AQUA + "Crystal Sentinel zet een Crystal Shield op!");
            }
        }
    }

    public static void frostNova(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.BLOCK_GLASS_BREAK, 2.0f, 0.7f);
        boss.getWorld().spawnParticle(Particle.SNOWFLAKE, loc, 50);

        Collection<Entity> nearbyEntities = boss.getNearbyEntities(20, 20, 20);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                // Each player gets Slowness III for 10 s and then 10 damage.
                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 200, 2));
                player.damage(10, boss);
                player.sendMessage(ChatColor.AQUA + "Frost Nova bevriest je!");
            }
        }
    }

    // ========== INFERNAL LORD ABILITIES ==========

    public static void infernalExplosion(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ENTITY_BLAZE_HURT, 2.0f, 0.5f);
        // A power-3 explosion that sets fire and breaks blocks at the boss. Its blast damage comes
        // on top of the fixed 25 dealt below.
        boss.getWorld().createExplosion(loc, 3.0f, true, true);
        boss.getWorld().spawnParticle(Particle.FLAME, loc, 50);

        Collection<Entity> nearbyEntities = boss.getNearbyEntities(20, 20, 20);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                player.damage(25, boss);
                // 200 ticks is 10 s of burning.
                player.setFireTicks(200);
                player.sendMessage(ChatColor.DARK_RED + "Infernal Explosion zet alles in brand!");
            }
        }
    }

    public static void infernalMeteor(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ITEM_FIRECHARGE_USE, 2.0f, 0.7f);
        // A count of 40 with offsets 2,2,2 spreads the lava particles over a box around the boss;
        // the last argument is the particle speed.
        boss.getWorld().spawnParticle(Particle.LAVA, loc, 40, 2, 2, 2, 0.05);

        Collection<Entity> nearbyEntities = boss.getNearbyEntities(25, 25, 25);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                Location impact = player.getLocation();
                // The impact effects spawn at each player's own position rather than at the boss.
                boss.getWorld().spawnParticle(Particle.FLAME, impact, 30, 1, 2, 1, 0.05);
                boss.getWorld().spawnParticle(Particle.SMOKE, impact, 20, 1, 1, 1, 0.02);
                player.damage(14, boss);
                // 120 ticks is 6 s of fire, shorter than Infernal Explosion's 10 s.
                player.setFireTicks(120);
                player.sendMessage(ChatColor.RED + "Infernal Lord roept een vuurregen op!");
            }
        }
    }

    // ========== CELESTIAL WARDEN ABILITIES ==========

    public static void heavenlyStrike(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 2.0f, 0.9f);
        boss.getWorld().spawnParticle(Particle.TOTEM_OF_UNDYING, loc, 30);

        Collection<Entity> nearbyEntities = boss.getNearbyEntities(20, 20, 20);
        for (Entity entity : nearbyEntities) {
            if (entity instanceof Player player) {
                // A real lightning bolt at the player's feet adds its own damage and fire on top
                // of the 30 direct damage.
                boss.getWorld().strikeLightning(player.getLocation());
                player.damage(30, boss);
                player.sendMessage(ChatColor.YELLOW + "Heavenly Strike slaat in!");
            }
        }
    }

    public static void blessedShield(LivingEntity boss) {
        Location loc = boss.getLocation();
        boss.getWorld().playSound(loc, Sound.ITEM_TOTEM_USE, 2.0f, 1.0f);
        boss.getWorld().spawnParticle(Particle.TOTEM_OF_UNDYING, loc, 40);

        // Heals 30 but caps at the max health attribute, because setHealth above the maximum is
        // rejected. For example, max 220 and current 200 gives 220, not 230. The greater-than-zero
        // guard skips a dead boss.
        if (boss.getHealth() > 0) {
            double maxHealth = boss.getAttribute(Attribute.MAX_HEALTH).getValue();
            boss.setHealth(Math.min(boss.getHealth() + 30, maxHealth));
        }

        // Resistance II for 300 ticks, which is 15 s.
        boss.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 300, 1));
    }
}
