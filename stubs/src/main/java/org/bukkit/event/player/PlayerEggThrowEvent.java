// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;

public class PlayerEggThrowEvent {
    private final Player player;
    private final Egg egg;

    public PlayerEggThrowEvent(Player player, Egg egg) {
        this.player = player;
        this.egg = egg;
    }

    public Player getPlayer() {
        return player;
    }

    public Egg getEgg() {
        return egg;
    }
}
