package com.example.mars;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Container;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import com.example.standin.StandInPlayer;
import com.example.standin.StandInServer;

/**
 * Starts the stand-in server in a fresh folder, enables the plug-in as the server would and lets one
 * operator join at the spawn of "world".
 */
abstract class MarsTestBase {
    @TempDir
    Path folder;
    StandInServer server;
    MarsPlugin plugin;
    StandInPlayer player;

    @BeforeEach
    void startServer() {
        server = StandInServer.start(folder);
        plugin = (MarsPlugin) server.enablePlugin();
        player = server.join("Tester", true);
    }

    @AfterEach
    void resetLanguage() {
        LanguageManager.setLanguage("nl");
    }

    World mars() {
        return Bukkit.getWorld(MarsPlugin.MARS_WORLD);
    }

    /** A chunk of the spawn zone (-10 to 10), where nothing is built, that the structure's roll matches; else null. */
    int[] spawnZoneChunk(String structure) {
        for (int cx = -10; cx <= 10; cx++) {
            for (int cz = -10; cz <= 10; cz++) {
                if (MarsStructureRegistry.matches(mars().getSeed(), cx, cz, structure)) {
                    return new int[] {cx, cz};
                }
            }
        }
        return null;
    }

    /** The inventories of the chests and barrels in the chunk. */
    List<Inventory> containers(Chunk chunk) {
        List<Inventory> containers = new ArrayList<>();
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    if (chunk.getBlock(x, y, z).getState() instanceof Container container) {
                        containers.add(container.getInventory());
                    }
                }
            }
        }
        return containers;
    }

    /** Runs a command line ("/mars ...") as the player and returns the messages it got from it. */
    List<String> run(String line) {
        int before = player.messages().size();
        server.playerCommand(player, line);
        return List.copyOf(player.messages().subList(before, player.messages().size()));
    }
}
