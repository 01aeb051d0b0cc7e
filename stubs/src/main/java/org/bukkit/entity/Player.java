// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private final String name;
    private boolean op;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** What is sent to the player is printed on the console. */
    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    /** As Bukkit's default for a permission: only an op has it. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
