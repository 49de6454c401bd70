/*
 * Checks enable in one test: the three space worlds exist with the THE_END environment and
 * generated terrain, every command in the packaged plugin.yml has its own executor, a recipe is
 * registered and Mars counts as a space world.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class MarsPluginTest extends MarsTestBase {

    @Test
    void enableCreatesTheSpaceWorldsAndBindsEveryDeclaredCommand() throws Exception {
        for (String name : new String[] {MarsPlugin.MARS_WORLD, MarsPlugin.PHOBOS_WORLD, MarsPlugin.DEIMOS_WORLD}) {
            World world = Bukkit.getWorld(name);
            assertNotNull(world, name);
            assertEquals(World.Environment.THE_END, world.getEnvironment());
            // MarsTerrainGenerator lays bedrock at y 0 under every column.
            assertEquals(Material.BEDROCK, world.getBlockAt(0, 0, 0).getType());
        }
        Map<String, Object> descriptor;
        // Reading the descriptor means a newly declared command is checked with no change to this
        // test.
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            descriptor = new Yaml().load(in);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> commands = (Map<String, Object>) descriptor.get("commands");
        for (String command : commands.keySet()) {
            CommandExecutor executor = plugin.getCommand(command).getExecutor();
            assertNotNull(executor, command);
            // A command left with the plugin itself as its executor fails here.
            assertNotSame(plugin, executor, command);
        }
        assertNotNull(Bukkit.getRecipe(new NamespacedKey(plugin, "oxygen_recycler")));
        assertTrue(MarsPlugin.isSpaceWorld(mars()));
        // Disabling at the end also runs the plugin's shutdown inside the test.
        server.disablePlugins();
    }
}
