// Stand-in for the Paper 1.21.4 API (org.bukkit.command.CommandExecutor): only what the plug-in and the stand-in server call.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
