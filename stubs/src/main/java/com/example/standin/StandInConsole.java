// Stand-in server (com.example.standin.StandInConsole): the console sender, an operator that keeps and prints its messages.
package com.example.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

public final class StandInConsole implements ConsoleCommandSender {
    private final List<String> messages = new ArrayList<>();

    /**
     * Kept as sent; printed as "[CONSOLE] text" without colour codes.
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[CONSOLE] " + ChatColor.stripColor(message));
    }

    /**
     * Every message sent to the console so far, oldest first (the live list).
     */
    public List<String> messages() {
        return messages;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
