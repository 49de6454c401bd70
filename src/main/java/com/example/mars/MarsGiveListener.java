/*
 * Takes over /give and /minecraft:give, from players and from the console, when an argument names
 * a Mars item id, and hands out the plugin's own items instead. Both event handlers pass the
 * command text, without its slash, to handleGive. handleGive returns true whenever it has handled
 * the command, including after sending an error, and the event is then cancelled so the vanilla
 * command does not also run. A give command that names no Mars item returns false and passes
 * through unchanged.
 */
package com.example.mars;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.ItemStack;

public class MarsGiveListener implements Listener {
    /**
     * Runs late, at HIGHEST priority, and skips commands that an earlier listener has already
     * cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        String message = event.getMessage();
        if (!message.startsWith("/")) {
            return;
        }

        if (handleGive(event.getPlayer(), message.substring(1))) {
            event.setCancelled(true);
        }
    }

    /**
     * Unlike the player handler, this one also runs for console commands that are already
     * cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onServerCommand(ServerCommandEvent event) {
        if (handleGive(event.getSender(), event.getCommand())) {
            event.setCancelled(true);
        }
    }

    private boolean handleGive(CommandSender sender, String rawCommand) {
        // Trims and splits on runs of whitespace, so "give  Steve  marsplugin:x 5" becomes four
        // arguments: give, Steve, marsplugin:x and 5.
        String[] args = rawCommand.trim().split("\\s+");
        if (args.length < 2 || !isGiveCommand(args[0])) {
            return false;
        }

        // There are two forms: /give <item> [amount] gives to the sender, and /give <target>
        // <item> [amount] gives to a target. If args[1] is a Mars id, the self form wins even when
        // args[2] is one too.
        boolean selfGive = MarsItems.isMarsItemId(args[1]);
        boolean targetedGive = args.length >= 3 && MarsItems.isMarsItemId(args[2]);
        if (!selfGive && !targetedGive) {
            return false;
        }

        // The console has no inventory, so the self form is refused. It still returns true so the
        // vanilla command does not run.
        if (selfGive && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Console moet een speler opgeven: /give <speler> marsplugin:<item> [aantal]");
            return true;
        }

        if (!canUseGive(sender)) {
            sender.sendMessage(ChatColor.RED + "Alleen admins mogen Mars-items via /give gebruiken.");
            return true;
        }

        String itemId = selfGive ? args[1] : args[2];
        ItemStack item = MarsItems.create(itemId);
        if (item == null) {
            sender.sendMessage(ChatColor.RED + "Onbekend Mars-item: " + MarsItems.normalize(itemId));
            sender.sendMessage(ChatColor.YELLOW + "Beschikbaar: " + String.join(", ", MarsItems.names()));
            return true;
        }

        // The amount comes right after the item id: index 2 in the self form and index 3 in the
        // targeted form.
        int amount = parseAmount(args, selfGive ? 2 : 3);
        if (amount < 1) {
            sender.sendMessage(ChatColor.RED + "Aantal moet minimaal 1 zijn.");
            return true;
        }

        List<Player> targets = selfGive ? List.of((Player) sender) : selectPlayers(sender, args[1]);
        if (targets.isEmpty()) {
            sender.sendMessage(ChatColor.RED + "Geen speler gevonden: " + args[1]);
            return true;
        }

        for (Player target : targets) {
            give(target, item, amount);
            target.sendMessage(ChatColor.GREEN + "Je hebt ontvangen: " + displayName(item) + ChatColor.GREEN + " x" + amount);
        }
        sender.sendMessage(ChatColor.GREEN + "Mars-item gegeven aan " + targets.size() + " speler(s): " + MarsItems.normalize(itemId) + " x" + amount);
        return true;
    }

    private boolean isGiveCommand(String command) {
        String lower = command.toLowerCase(Locale.ROOT);
        return lower.equals("give") || lower.equals("minecraft:give");
    }

    private boolean canUseGive(CommandSender sender) {
        return sender.isOp() || sender.hasPermission("minecraft.command.give") || sender.hasPermission("mars.admin");
    }

    /**
     * A missing amount gives 1, and text that is not a number gives −1, which the caller rejects.
     * Numbers are capped at 6400, so "99999" becomes 6400, while "0" or a negative number passes
     * through and is rejected as below 1.
     */
    private int parseAmount(String[] args, int amountIndex) {
        if (args.length <= amountIndex) {
            return 1;
        }
        try {
            return Math.min(Integer.parseInt(args[amountIndex]), 6400);
        } catch (NumberFormatException exception) {
            return -1;
        }
    }

    private List<Player> selectPlayers(CommandSender sender, String selector) {
        if (sender instanceof Player player && selector.equalsIgnoreCase("@s")) {
            return List.of(player);
        }

        Player namedPlayer = Bukkit.getPlayerExact(selector);
        if (namedPlayer != null) {
            return List.of(namedPlayer);
        }

        try {
            return Bukkit.selectEntities(sender, selector).stream()
                .filter(Player.class::isInstance)
                .map(Player.class::cast)
                .toList();
        } catch (IllegalArgumentException exception) {
            return List.of();
        }
    }

    /**
     * Splits the amount into full stacks, so 100 with a stack size of 64 is given as 64 and then
     * 36. Anything that does not fit is dropped at the player's feet. The Math.max guard keeps the
     * step at 1 or more, so the loop always ends.
     */
    private void give(Player player, ItemStack template, int amount) {
        int remaining = amount;
        int maxStackSize = Math.max(1, template.getMaxStackSize());
        while (remaining > 0) {
            ItemStack stack = template.clone();
            stack.setAmount(Math.min(remaining, maxStackSize));
            // Counted before addItem, which may lower the stack's amount to what it did not place.
            remaining -= stack.getAmount();
            Map<Integer, ItemStack> leftovers = player.getInventory().addItem(stack);
            leftovers.values().forEach(leftover -> player.getWorld().dropItemNaturally(player.getLocation(), leftover));
        }
    }

    /**
     * Without a display name it falls back to the material name in lower case, such as "diamond".
     */
    private String displayName(ItemStack item) {
        if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
            return item.getItemMeta().getDisplayName();
        }
        return item.getType().name().toLowerCase(Locale.ROOT);
    }
}
