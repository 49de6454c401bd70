// Stand-in for the Paper 1.21.4 API (org.bukkit.command.CommandSender): only what the plug-in and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
