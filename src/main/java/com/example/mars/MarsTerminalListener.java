/*
 * Advances a per-player quest when a player in the world named Mars right-clicks certain block
 * types inside chunks the structure registry assigns to particular structures. onTerminalUse
 * filters the event, resolves the clicked block's chunk to the first matching structure name,
 * then, per structure and block type, writes a quest stage string into the player's persistent
 * data and sends a message. The stages lead from village to bastion, to gate, to complete, with
 * the lab setting a separate "reactor" stage.
 */
package com.example.mars;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class MarsTerminalListener implements Listener {
    /**
     * Namespaced by the plugin, so the stage is stored with the player's data under this plugin's
     * name and persists across logins.
     */
    private final NamespacedKey questStageKey;

    public MarsTerminalListener(MarsPlugin plugin) {
        this.questStageKey = new NamespacedKey(plugin, "mars_quest_stage");
    }

    @EventHandler
    public void onTerminalUse(PlayerInteractEvent event) {
        // Only main-hand right-clicks on a block pass, as the server fires a click once per hand.
        // The null check guards the getClickedBlock calls below.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND || event.getClickedBlock() == null) {
            return;
        }
        if (!"Mars".equals(event.getPlayer().getWorld().getName())) {
            return;
        }
        Player player = event.getPlayer();
        Chunk chunk = event.getClickedBlock().getChunk();
        Material type = event.getClickedBlock().getType();
        // Recomputed from the world seed and chunk coordinates on every click; apart from the
        // clicked block's type, no placed blocks are consulted.
        String structure = getStructure(chunk);
        // A switch on a null String throws, so chunks with no matching structure have to leave
        // here.
        if (structure == null) {
            return;
        }
        PersistentDataContainer pdc = player.getPersistentDataContainer();
        // The stage is written without checking the current one, except at the gate, which pays out
        // only from the "gate" stage. Other structures and block types leave it untouched.
        switch (structure) {
            case "mars_village" -> {
                if (type == Material.CARTOGRAPHY_TABLE || type == Material.LODESTONE) {
                    pdc.set(questStageKey, PersistentDataType.STRING, "bastion");
                    player.sendMessage("Village terminal: zoek de Mars Bastion en activeer de command core.");
                }
            }
            case "underground_lab" -> {
                if (type == Material.BEACON || type == Material.CARTOGRAPHY_TABLE) {
                    pdc.set(questStageKey, PersistentDataType.STRING, "reactor");
                    player.sendMessage("Lab terminal: verzamel Ancient Circuits en zoek de Ancient Reactor dieper onder Mars.");
                }
            }
            case "mars_bastion" -> {
                if (type == Material.LODESTONE) {
                    pdc.set(questStageKey, PersistentDataType.STRING, "gate");
                    player.sendMessage("Bastion terminal: de Celestial Gate is de laatste route naar de hogere baas.");
                }
            }
            case "celestial_gate" -> {
                // Putting the literal first makes an absent stage, for which get returns null,
                // simply fail the comparison.
                if (type == Material.BEACON && "gate".equals(pdc.get(questStageKey, PersistentDataType.STRING))) {
                    pdc.set(questStageKey, PersistentDataType.STRING, "complete");
                    // Adds 250 experience points, not levels.
                    player.giveExp(250);
                    player.sendMessage("Gate terminal: quest voltooid. Mars-sector vrijgegeven.");
                }
            }
        }
    }

    /**
     * Walks registry names in registration order and returns the first whose roll passes, or null,
     * the same order pickForChunk uses.
     */
    private String getStructure(Chunk chunk) {
        long seed = chunk.getWorld().getSeed();
        for (String name : MarsStructureRegistry.names()) {
            if (MarsStructureRegistry.matches(seed, chunk.getX(), chunk.getZ(), name)) {
                return name;
            }
        }
        return null;
    }
}
