// Stand-in for Bukkit.
package org.bukkit;

public class ChatColor {
    /**
     * Uppercase codes stay untranslated, unlike Bukkit.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(altColorChar + "([0-9a-fk-or])", "\u00a7$1");
    }
}
