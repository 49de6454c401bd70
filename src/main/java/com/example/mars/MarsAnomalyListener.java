/*
 * In any world that MarsPlugin.isSpaceWorld accepts, gives extra random drops from CustomItems.
 * Some ores drop these when broken, and a caught fish sometimes brings one. One shared Random
 * makes every roll.
 */
package com.example.mars;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerFishEvent;

public class MarsAnomalyListener implements Listener {

    private final Random random = new Random();

    /**
     * The plugin argument is accepted but not kept.
     */
    public MarsAnomalyListener(MarsPlugin plugin) {
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (!MarsPlugin.isSpaceWorld(event.getBlock().getWorld())) return;

        Block block = event.getBlock();
        // A roll above 0.85 passes about 15% of the time for diamond, emerald and redstone ore.
        // The gold and copper check below passes about 10% of the time. A block has one type, so
        // at most one of the two drops happens per break.
        if ((block.getType() == Material.DIAMOND_ORE || block.getType() == Material.EMERALD_ORE
                || block.getType() == Material.REDSTONE_ORE) && random.nextDouble() > 0.85) {
            block.getWorld().dropItemNaturally(block.getLocation(), CustomItems.getArtifactCore());
        }
        if ((block.getType() == Material.GOLD_ORE || block.getType() == Material.COPPER_ORE) && random.nextDouble() > 0.9) {
            block.getWorld().dropItemNaturally(block.getLocation(), CustomItems.getSettlementBlueprint());
        }
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        Player player = event.getPlayer();
        if (!MarsPlugin.isSpaceWorld(player.getWorld())) return;

        // Only an actual catch counts; casting, reeling in empty and the other fishing states are
        // ignored.
        if (event.getState() != PlayerFishEvent.State.CAUGHT_FISH) return;
        // A roll above 0.75 passes about 25% of the time, and the item is then picked 50/50. It is
        // dropped at the player's feet on top of the normal catch.
        if (random.nextDouble() > 0.75) {
            Item drop = player.getWorld().dropItemNaturally(
                player.getLocation(),
                random.nextBoolean() ? CustomItems.getMoonShard() : CustomItems.getSolarFragment()
            );
            // A pickup delay of 0 lets the player collect the drop at once.
            drop.setPickupDelay(0);
        }
    }
}
