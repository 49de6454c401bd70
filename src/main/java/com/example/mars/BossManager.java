/*
 * Spawns and tracks bosses. Each boss type maps to a vanilla mob, which is spawned, named, made
 * persistent and given boosted attributes, then recorded in a UUID-keyed map of BossData.
 * BossCommand adds entries through spawnBoss, and BossListener looks them up and removes them on
 * death. The map is therefore the shared record of which entities count as bosses, and an entry
 * lasts from spawn until removeBoss.
 */
package com.example.mars;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Warden;

public class BossManager {
    private final MarsPlugin plugin;
    private final Map<UUID, BossData> activeBosses = new HashMap<>();

    public BossManager(MarsPlugin plugin) {
        this.plugin = plugin;
    }

    public void spawnBoss(Location location, MarsBosse bossType) {
        // Stays null for a type that no case handles, and then nothing is tracked or logged.
        LivingEntity boss = null;

        switch (bossType) {
            case TITAN -> boss = spawnTitan(location, bossType);
            case VOID_GUARDIAN -> boss = spawnVoidGuardian(location, bossType);
            case CRYSTAL_SENTINEL -> boss = spawnCrystalSentinel(location, bossType);
            case INFERNAL_LORD -> boss = spawnInfernalLord(location, bossType);
            case CELESTIAL_WARDEN -> boss = spawnCelestialWarden(location, bossType);
        }

        if (boss != null) {
            // Keyed by the entity's UUID, which is what the damage and death handlers look up.
            activeBosses.put(boss.getUniqueId(), new BossData(bossType, boss));
            plugin.getLogger().info("Boss spawned: " + bossType.getName());
        }
    }

    private LivingEntity spawnTitan(Location location, MarsBosse bossType) {
        // spawnEntity returns a plain Entity; the cast matches the EntityType requested. The 200
        // and 25 passed on are max health and attack damage.
        Warden titan = (Warden) location.getWorld().spawnEntity(location, EntityType.WARDEN);
        configureBoss(titan, bossType, 200, 25);
        return titan;
    }

    private LivingEntity spawnVoidGuardian(Location location, MarsBosse bossType) {
        Enderman guardian = (Enderman) location.getWorld().spawnEntity(location, EntityType.ENDERMAN);
        configureBoss(guardian, bossType, 250, 18);
        guardian.setScreaming(true);
        return guardian;
    }

    private LivingEntity spawnCrystalSentinel(Location location, MarsBosse bossType) {
        IronGolem sentinel = (IronGolem) location.getWorld().spawnEntity(location, EntityType.IRON_GOLEM);
        configureBoss(sentinel, bossType, 180, 20);
        sentinel.setPlayerCreated(false);
        return sentinel;
    }

    private LivingEntity spawnInfernalLord(Location location, MarsBosse bossType) {
        Blaze lord = (Blaze) location.getWorld().spawnEntity(location, EntityType.BLAZE);
        configureBoss(lord, bossType, 300, 16);
        return lord;
    }

    private LivingEntity spawnCelestialWarden(Location location, MarsBosse bossType) {
        Evoker warden = (Evoker) location.getWorld().spawnEntity(location, EntityType.EVOKER);
        configureBoss(warden, bossType, 220, 18);
        return warden;
    }

    /**
     * Setting removeWhenFarAway to false and persistence to true keeps the boss from despawning
     * when players move away.
     */
    private void configureBoss(LivingEntity boss, MarsBosse bossType, double healthValue, double attackDamage) {
        boss.setCustomName(bossType.getName());
        boss.setCustomNameVisible(true);
        boss.setRemoveWhenFarAway(false);
        boss.setPersistent(true);

        // getAttribute returns null for a mob that lacks the attribute, and then that setting is
        // skipped.
        AttributeInstance health = boss.getAttribute(Attribute.MAX_HEALTH);
        if (health != null) {
            // The max is raised before setHealth because setHealth above the current maximum
            // throws. The boss then starts at full health, e.g. 200 of 200.
            health.setBaseValue(healthValue);
            boss.setHealth(healthValue);
        }

        AttributeInstance damage = boss.getAttribute(Attribute.ATTACK_DAMAGE);
        if (damage != null) {
            damage.setBaseValue(attackDamage);
        }

        AttributeInstance speed = boss.getAttribute(Attribute.MOVEMENT_SPEED);
        if (speed != null) {
            // This only ever raises speed; a mob already faster than 0.32 keeps its own value.
            speed.setBaseValue(Math.max(speed.getBaseValue(), 0.32));
        }

        if (boss instanceof Mob mobBoss) {
            mobBoss.setCanPickupItems(false);
            mobBoss.setAware(true);
        }
    }

    public BossData getBossData(UUID uuid) {
        return activeBosses.get(uuid);
    }

    public void removeBoss(UUID uuid) {
        activeBosses.remove(uuid);
    }

    /**
     * Returns the live map itself rather than a copy, so changes made by callers affect which
     * bosses are tracked.
     */
    public Map<UUID, BossData> getActiveBosses() {
        return activeBosses;
    }
}
