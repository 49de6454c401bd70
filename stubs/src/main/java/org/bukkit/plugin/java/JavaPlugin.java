// Stand-in for the Paper 1.21.4 API (org.bukkit.plugin.java.JavaPlugin): only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private Logger logger;

    public JavaPlugin() {
    }

    /**
     * Host side, not in the real API: the stand-in server calls this once, before onEnable, with
     * the name plugin.yml gives. The logger prints "[name] message" lines.
     */
    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
        this.logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String level = record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ";
                System.out.println("[" + name + "] " + level + record.getMessage());
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /**
     * The command of this name that plugin.yml declares for this plug-in, else null.
     */
    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name.toLowerCase(Locale.ROOT));
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /**
     * The executor of commands that got none of their own: it does nothing, so the sender gets
     * the usage.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
