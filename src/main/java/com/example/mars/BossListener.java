/*
 * Drives boss fights from two Bukkit events and uses the BossManager map to recognise bosses by
 * UUID, ignoring every other entity. On damage it moves the boss through phases 1 to 4 at 75, 50
 * and 25 percent health, firing that phase's ability. It also fires a random ability at most once
 * every 3 seconds. On death it replaces the drops with one custom item, announces the kill
 * server-wide and removes the boss from the map.
 */
package com.example.mars;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class BossListener implements Listener {
    private final BossManager bossManager;

    public BossListener(MarsPlugin plugin, BossManager bossManager) {
        this.bossManager = bossManager;
    }

    // ========== BOSS DAMAGE EVENT ==========
    @EventHandler
    public void onBossDamage(EntityDamageByEntityEvent event) {
        UUID bossUUID = event.getEntity().getUniqueId();
        BossData boss = bossManager.getBossData(bossUUID);

        if (boss == null) return;

        LivingEntity bossEntity = boss.getEntity();
        double healthPercent = boss.getHealthPercent();

        // Phase transitions
        if (healthPercent < 75 && boss.getPhase() == 1) {
            boss.setPhase(2);
            triggerPhase2Ability(bossEntity, boss);
        }

        // These checks are not else-if, so one big hit can cascade. At 20% health in phase 1, the
        // boss passes through phases 2, 3 and 4 in the same event, firing the phase 2 and 3
        // abilities and then both again for phase 4. Phases only rise, so each threshold fires at
        // most once.
        if (healthPercent < 50 && boss.getPhase() == 2) {
            boss.setPhase(3);
            triggerPhase3Ability(bossEntity, boss);
        }

        if (healthPercent < 25 && boss.getPhase() == 3) {
            boss.setPhase(4);
            triggerPhase4Ability(bossEntity, boss);
        }

        // Regular abilities (at most once every 3 seconds)
        long currentTime = System.currentTimeMillis();
        // The strict greater-than means a gap of exactly 3000 ms does not yet trigger. The
        // timestamp updates only when an ability fires. This runs after the phase checks, so one
        // hit can fire both a phase ability and a random one.
        if (currentTime - boss.getLastAbilityTime() > 3000) {
            triggerRandomAbility(bossEntity, boss);
            boss.setLastAbilityTime(currentTime);
        }
    }

    // ========== BOSS DEATH EVENT ==========
    @EventHandler
    public void onBossDeath(EntityDeathEvent event) {
        UUID bossUUID = event.getEntity().getUniqueId();
        BossData boss = bossManager.getBossData(bossUUID);

        if (boss == null) return;

        LivingEntity bossEntity = event.getEntity();

        // Death effects
        bossEntity.getWorld().playSound(bossEntity.getLocation(), Sound.ENTITY_WITHER_DEATH, 2.0f, 0.5f);

        // Remove default drops
        event.getDrops().clear();

        // Add custom reward
        ItemStack reward = getReward(boss.getBossType());
        // dropItemNaturally drops the reward at the death location with a small random offset.
        bossEntity.getWorld().dropItemNaturally(bossEntity.getLocation(), reward);

        // Announce
        Bukkit.broadcastMessage(ChatColor.RED + "Boss verslagen: " + boss.getBossType().getName());

        // Removal comes last so the lookup above still succeeds; any later event for this UUID
        // finds nothing and returns early.
        bossManager.removeBoss(bossUUID);
    }

    private void triggerPhase2Ability(LivingEntity boss, BossData data) {
        // This is a switch statement over the enum, so a boss type without a case is silently
        // skipped here.
        switch (data.getBossType()) {
            case TITAN -> BossAbilities.titanRoar(boss);
            case VOID_GUARDIAN -> BossAbilities.voidTeleport(boss);
            case CRYSTAL_SENTINEL -> BossAbilities.frostNova(boss);
            case INFERNAL_LORD -> BossAbilities.infernalExplosion(boss);
            case CELESTIAL_WARDEN -> BossAbilities.heavenlyStrike(boss);
        }
    }

    private void triggerPhase3Ability(LivingEntity boss, BossData data) {
        switch (data.getBossType()) {
            case TITAN -> BossAbilities.titanSlam(boss, data);
            case VOID_GUARDIAN -> BossAbilities.voidBlast(boss);
            case CRYSTAL_SENTINEL -> BossAbilities.crystalShield(boss, data);
            case INFERNAL_LORD -> BossAbilities.infernalMeteor(boss);
            case CELESTIAL_WARDEN -> BossAbilities.blessedShield(boss);
        }
    }

    private void triggerPhase4Ability(LivingEntity boss, BossData data) {
        // Phase 4 = phase 2 and phase 3 abilities together
        triggerPhase2Ability(boss, data);
        triggerPhase3Ability(boss, data);
    }

    private void triggerRandomAbility(LivingEntity boss, BossData data) {
        // Math.random() is in [0,1), so multiplying by 2 and truncating gives 0 or 1 with equal
        // odds, choosing between each type's two abilities.
        int random = (int) (Math.random() * 2);
        switch (data.getBossType()) {
            case TITAN -> {
                if (random == 0) BossAbilities.titanSlam(boss, data);
                else BossAbilities.titanRoar(boss);
            }
            case VOID_GUARDIAN -> {
                if (random == 0) BossAbilities.voidTeleport(boss);
                else BossAbilities.voidBlast(boss);
            }
            case CRYSTAL_SENTINEL -> {
                if (random == 0) BossAbilities.crystalShield(boss, data);
                else BossAbilities.frostNova(boss);
            }
            case INFERNAL_LORD -> {
                if (random == 0) BossAbilities.infernalExplosion(boss);
                else BossAbilities.infernalMeteor(boss);
            }
            case CELESTIAL_WARDEN -> {
                if (random == 0) BossAbilities.heavenlyStrike(boss);
                else BossAbilities.blessedShield(boss);
            }
        }
    }

    private ItemStack getReward(MarsBosse bossType) {
        // A switch expression over an enum must be exhaustive, so a new MarsBosse constant without
        // a case here stops compilation.
        return switch (bossType) {
            case TITAN -> CustomItems.getTitanHeart();
            case VOID_GUARDIAN -> CustomItems.getVoidLens();
            case CRYSTAL_SENTINEL -> CustomItems.getCryoCore();
            case INFERNAL_LORD -> CustomItems.getGravityHammer();
            case CELESTIAL_WARDEN -> CustomItems.getNebulaBow();
        };
    }
}
