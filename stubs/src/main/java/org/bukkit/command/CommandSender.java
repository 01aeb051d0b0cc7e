// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
