// Stand-in for the Paper 1.21.4 API (org.bukkit.event.server.ServerCommandEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;

/**
 * A command line typed at the console, without a leading slash.
 */
public class ServerCommandEvent extends ServerEvent implements Cancellable {
    private final CommandSender sender;
    private String command;
    private boolean cancelled;

    public ServerCommandEvent(CommandSender sender, String command) {
        this.sender = sender;
        this.command = command;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getCommand() {
        return command;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
