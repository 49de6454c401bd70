package com.example.mars;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;

/**
 * State of one live boss, kept by BossManager: its type, entity, phase (1 to 4) and when it last
 * used an ability.
 */
public class BossData {
    private final MarsBosse bossType;
    private final LivingEntity entity;
    private int phase = 1;
    // 0 means the first hit may trigger an ability at once.
    private long lastAbilityTime;

    public BossData(MarsBosse bossType, LivingEntity entity) {
        this.bossType = bossType;
        this.entity = entity;
    }

    public MarsBosse getBossType() {
        return bossType;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public long getLastAbilityTime() {
        return lastAbilityTime;
    }

    public void setLastAbilityTime(long lastAbilityTime) {
        this.lastAbilityTime = lastAbilityTime;
    }

    /**
     * Current health as a percentage (0 to 100) of the entity's max health.
     */
    public double getHealthPercent() {
        return entity.getHealth() / entity.getAttribute(Attribute.MAX_HEALTH).getValue() * 100;
    }
}
