// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
