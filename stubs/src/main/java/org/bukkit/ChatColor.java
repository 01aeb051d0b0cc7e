// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), RED('c'), YELLOW('e'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns altColorChar followed by a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar))
                + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
    }
}
