// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
