// Stand-in server (com.example.standin.StandInPlayer): a player: op flag, permissions, inventory, experience, messages and action bars.
package com.example.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInLivingEntity implements Player {
    private final String name;
    private final StandInPlayerInventory inventory = new StandInPlayerInventory(this);
    private final EntityEquipment equipment = new StandInEquipment(inventory, 0, 39);
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private boolean op;
    private int totalExperience;

    /** An offline-mode player (UUID from the name) with 20 health; not yet in any world. */
    public StandInPlayer(String name, Location location) {
        super(EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                20, 1, 0.1);
        this.name = name;
    }

    /** Chat messages and action bars, in order; the live list. */
    public List<String> messages() {
        return messages;
    }

    public void grant(String permission) {
        permissions.add(permission);
    }

    /**
     * Landing on an END_PORTAL block fires PlayerPortalEvent towards the spawn of "world"; unless
     * cancelled, the player goes on to the event's destination.
     */
    @Override
    public boolean teleport(Location target) {
        // No PlayerTeleportEvent fires here, unlike Bukkit, where a player teleport fires one that
        // plug-ins can cancel.
        moveTo(target);
        if (target.getWorld() != null && target.getBlock().getType() == Material.END_PORTAL) {
            World overworld = Bukkit.getWorld("world");
            PlayerPortalEvent event = new PlayerPortalEvent(this, target.clone(),
                    overworld == null ? null : overworld.getSpawnLocation(), TeleportCause.END_PORTAL);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled() && event.getTo() != null) {
                moveTo(event.getTo());
            }
        }
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public void sendActionBar(String message) {
        // Goes to chat and the message list here; Bukkit shows it above the hotbar instead.
        sendMessage(message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        this.op = value;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass every check here, even permissions whose default is false, which Bukkit denies
        // them.
        return op || permissions.contains(permission);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public void giveExp(int amount) {
        // Only the total rises here; Bukkit's giveExp also moves the level and the progress bar.
        totalExperience += amount;
    }

    @Override
    public int getTotalExperience() {
        return totalExperience;
    }
}
