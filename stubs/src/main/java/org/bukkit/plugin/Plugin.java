// Stand-in for the Paper 1.21.4 API (org.bukkit.plugin.Plugin): only what the plug-in and the stand-in server call.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {

    String getName();

    Server getServer();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
