// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
