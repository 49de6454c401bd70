package com.example.mars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MarsLangCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every path returns true, so Bukkit never prints the plugin.yml usage text.
        if (!AdminPermissions.requireAdmin(sender)) return true;

        if (args.length == 0) {
            sender.sendMessage(LanguageManager.text(
                    "Â§eGebruik: /marslang <nl|en>",
                    "Â§eUse: /marslang <nl|en>"));
            sender.sendMessage(LanguageManager.text(
                    "Â§7Huidige taal: Â§f" + LanguageManager.getCurrentLanguage().name().toLowerCase(),
                    "Â§7Current language: Â§f" + LanguageManager.getCurrentLanguage().name().toLowerCase()));
            return true;
        }

        if (!LanguageManager.setLanguage(args[0])) {
            sender.sendMessage(LanguageManager.text(
                    "Â§cOnbekende taal. Gebruik nl of en.",
                    "Â§cUnknown language. Use nl or en."));
            return true;
        }

        // text() reads the language just set, so this confirmation appears in the newly chosen
        // language. Only args[0] is read and extra arguments are ignored.
        sender.sendMessage(LanguageManager.text(
                "Â§aTaal aangepast naar Nederlands.",
                "Â§aLanguage changed to English."));
        return true;
    }
}
