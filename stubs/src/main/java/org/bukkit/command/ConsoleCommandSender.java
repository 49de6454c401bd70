// Stand-in for the Paper 1.21.4 API (org.bukkit.command.ConsoleCommandSender): only what the plug-in and the stand-in server call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
