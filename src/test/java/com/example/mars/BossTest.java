/*
 * Tests bosses through commands and events: /marsboss lists bosses or spawns one at the player,
 * damage steps a TITAN through its phases and pays out its drop on death, and a move into a Mars
 * bastion wakes that bastion's titan. Each test reads the live bosses from the plugin's
 * BossManager. onlyBoss asserts that exactly one boss is registered and returns its entity, so a
 * test that ends up with two bosses fails there.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Warden;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.Test;

class BossTest extends MarsTestBase {

    private LivingEntity onlyBoss() {
        assertEquals(1, plugin.getBossManager().getActiveBosses().size());
        // The assertion above leaves a single entry, so the order of values() does not matter.
        return plugin.getBossManager().getActiveBosses().values().iterator().next().getEntity();
    }

    @Test
    void marsbossListsOrSpawnsABossAtThePlayer() {
        // With no argument the command answers with the list, headed by the gold title line.
        List<String> list = run("/marsboss");
        assertEquals("§6=== Mars Bosses ===", list.get(0));
        assertTrue(list.stream().anyMatch(line -> line.contains("TITAN")));

        // The list prints TITAN, yet the lower-case name spawns it too.
        run("/marsboss titan");
        LivingEntity boss = onlyBoss();
        assertTrue(boss instanceof Warden);
        // The boss stands exactly at the player's location, with no centring on the block.
        assertEquals(player.getLocation(), boss.getLocation());
        assertEquals(MarsBosse.TITAN.getName(), boss.getCustomName());
        // This max health of 200 is the base that the phase percentages below are measured
        // against.
        assertEquals(200, boss.getAttribute(Attribute.MAX_HEALTH).getValue());
        assertEquals(25, boss.getAttribute(Attribute.ATTACK_DAMAGE).getValue());
    }

    @Test
    void marsbossWithAnUnknownNameAnswersWithTheList() {
        List<String> answer = run("/marsboss dragon");
        // The unknown name is echoed first, then the same list a bare /marsboss gives; no boss is
        // spawned.
        assertEquals("§cOnbekende boss: dragon", answer.get(0));
        assertEquals("§6=== Mars Bosses ===", answer.get(1));
        assertTrue(plugin.getBossManager().getActiveBosses().isEmpty());
    }

    @Test
    void hitsMoveTheBossThroughItsPhasesAndItsDeathPaysOut() {
        run("/marsboss titan");
        LivingEntity boss = onlyBoss();
        BossData data = plugin.getBossManager().getBossData(boss.getUniqueId());
        // The phase follows the health the hit finds: 100 %, 70 %, 45 %, 20 %.
        int[] phases = {1, 2, 3, 4};
        // From 200 health, 60 leaves 140 (70 %), 50 leaves 90 (45 %), 50 leaves 40 (20 %), and the
        // last hit of 1 lands at 40. The first hit still reads phase 1, so the phase comes from
        // the health before the damage is taken.
        double[] hits = {60, 50, 50, 1};
        for (int i = 0; i < hits.length; i++) {
            boss.damage(hits[i], player);
            assertEquals(phases[i], data.getPhase(), "hit " + i);
        }

        // 1000 is far more than the 39 left. Death unregisters the boss, drops an item named Titan
        // Heart and tells the killer in Dutch, the default language.
        boss.damage(1000, player);
        assertNull(plugin.getBossManager().getBossData(boss.getUniqueId()));
        assertTrue(boss.getWorld().getEntities().stream().anyMatch(entity -> entity instanceof Item item
                && "Titan Heart".equals(item.getItemStack().getItemMeta().getDisplayName())));
        assertTrue(player.messages().contains("§cBoss verslagen: " + MarsBosse.TITAN.getName()));
    }

    @Test
    void enteringABastionWakesItsTitanOnce() {
        long seed = mars().getSeed();
        int cx = 11;
        int cz = 11;
        // Walks east along chunk row 11 until the registry picks a bastion for that chunk under
        // the world's seed.
        while (!"mars_bastion".equals(nameAt(seed, cx, cz))) {
            cx++;
        }
        // Loading the chunk makes the generator build the bastion before its blocks are read.
        mars().getChunkAt(cx, cz);
        // The generator puts the bastion's spawner one block below its lodestone.
        int x = (cx << 4) + 8;
        int z = (cz << 4) + 8;
        int y = mars().getMinHeight();
        // Climbs the column to the first spawner; the lodestone check below confirms it is the
        // bastion's.
        while (y < mars().getMaxHeight() && mars().getBlockAt(x, y, z).getType() != Material.SPAWNER) {
            y++;
        }
        assertEquals(Material.LODESTONE, mars().getBlockAt(x, y + 1, z).getType());

        // The move goes from 16 blocks west into the lodestone block at the bastion's centre.
        Location outside = new Location(mars(), x - 16, y + 1, z);
        Location inside = new Location(mars(), x, y + 1, z);
        player.teleport(outside);
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, outside, inside));
        LivingEntity boss = onlyBoss();
        assertEquals(MarsBosse.TITAN.getName(), boss.getCustomName());
        // The titan appears centred on the block where the move ended.
        assertEquals(inside.clone().add(0.5, 0, 0.5), boss.getLocation());

        // After the titan is killed, the same move must wake nothing, so a bastion's titan comes
        // only once.
        boss.damage(1000);
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, outside, inside));
        assertTrue(plugin.getBossManager().getActiveBosses().isEmpty());
    }

    /**
     * Name of the structure the registry picks for this chunk and seed, or null when it picks
     * none.
     */
    private static String nameAt(long seed, int cx, int cz) {
        MarsStructureRegistry.StructureDefinition picked = MarsStructureRegistry.pickForChunk(seed, cx, cz);
        return picked == null ? null : picked.name();
    }
}
