package com.example.mars;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * The Alien Blade's "Teleport Strike": a hit moves the attacker to just behind the target, facing
 * it. Like the other listeners, it recognises the blade by display name.
 */
public class CustomItemsListener implements Listener {

    // Blocks behind the target, on the line from the attacker through it.
    private static final double STRIKE_DISTANCE = 1.5;

    public CustomItemsListener(MarsPlugin plugin) {
    }

    @EventHandler
    public void onAlienBladeHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player player)) {
            return;
        }
        ItemStack hand = player.getInventory().getItemInMainHand();
        if (!hand.hasItemMeta() || !hand.getItemMeta().hasDisplayName()
                || !hand.getItemMeta().getDisplayName().contains("Alien Blade")) {
            return;
        }
        Location target = event.getEntity().getLocation();
        Vector direction = target.toVector().subtract(player.getLocation().toVector()).setY(0).normalize();
        Location behind = target.clone().add(direction.multiply(STRIKE_DISTANCE));
        behind.setDirection(target.toVector().subtract(behind.toVector()));
        player.teleport(behind);
    }
}
