// Stand-in for the Paper 1.21.4 API (org.bukkit.Server): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only part of the Paper Server interface's methods, so code calling any other Server
 * method will not compile against this stub.
 */
public interface Server {

    List<World> getWorlds();

    World getWorld(String name);

    World createWorld(WorldCreator creator);

    boolean unloadWorld(World world, boolean save);

    File getWorldContainer();

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    boolean addRecipe(Recipe recipe);

    Recipe getRecipe(NamespacedKey key);

    Player getPlayerExact(String name);

    Collection<? extends Player> getOnlinePlayers();

    List<Entity> selectEntities(CommandSender sender, String selector) throws IllegalArgumentException;

    int broadcastMessage(String message);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    PluginCommand getPluginCommand(String name);

    ConsoleCommandSender getConsoleSender();

    Logger getLogger();

    ItemFactory getItemFactory();
}
