// Stand-in for the Paper 1.21.4 API (org.bukkit.ChatColor): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    DARK_RED('4'),
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    YELLOW('e'),
    BOLD('l');

    public static final char COLOR_CHAR = '\u00A7';
    private static final Pattern STRIP_COLOR = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");

    private final String text;

    ChatColor(char code) {
        this.text = new String(new char[] {COLOR_CHAR, code});
    }

    /**
     * The text without colour and format codes.
     */
    public static String stripColor(String input) {
        return input == null ? null : STRIP_COLOR.matcher(input).replaceAll("");
    }

    @Override
    public String toString() {
        return text;
    }
}
