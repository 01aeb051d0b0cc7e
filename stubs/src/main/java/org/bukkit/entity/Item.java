// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {
    public Item(Location location) {
        super(location);
    }
}
