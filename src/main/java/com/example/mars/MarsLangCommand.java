/*
 * Admin command that shows or switches the plugin's global message language between Dutch and
 * English. Every reply goes through LanguageManager.text, which picks between the given Dutch and
 * English strings.
 */
package com.example.mars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MarsLangCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true even on refusal keeps Bukkit from echoing the usage text.
        if (!AdminPermissions.requireAdmin(sender)) return true;

        if (args.length == 0) {
            sender.sendMessage(LanguageManager.text(
                    "§eGebruik: /marslang <nl|en>",
                    "§eUse: /marslang <nl|en>"));
            sender.sendMessage(LanguageManager.text(
                    "§7Huidige taal: §f" + LanguageManager.getCurrentLanguage().name().toLowerCase(),
                    "§7Current language: §f" + LanguageManager.getCurrentLanguage().name().toLowerCase()));
            return true;
        }

        // Only args[0] is read; extra arguments are ignored, and an unrecognized code leaves the
        // language unchanged.
        if (!LanguageManager.setLanguage(args[0])) {
            sender.sendMessage(LanguageManager.text(
                    "§cOnbekende taal. Gebruik nl of en.",
                    "§cUnknown language. Use nl or en."));
            return true;
        }

        // The language has already switched at this point, so each variant names its own language.
        sender.sendMessage(LanguageManager.text(
                "§aTaal aangepast naar Nederlands.",
                "§aLanguage changed to English."));
        return true;
    }
}
