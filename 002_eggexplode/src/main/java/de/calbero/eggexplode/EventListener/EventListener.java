/*
 * Turns each thrown egg into an explosion when the config flag EggExplode.Explode.Enabled is true,
 * and uses the configured radius as the explosion power. On the same throw it records where the
 * thrower stood in a per-player YAML file. If the stored radius is above 50, it writes 50 back to
 * the config and tells the player. The listener reads and changes the same plugin config that the
 * eggexplode command edits.
 */
package de.calbero.eggexplode.EventListener;

import de.calbero.eggexplode.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

public class EventListener implements Listener{


    private Main plugin;


    public EventListener(Main plugin) {
        this.plugin = plugin;

    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEggWurf(PlayerEggThrowEvent e) {
        World w = e.getPlayer().getWorld();
        Location loc = e.getPlayer().getLocation();
        // Block coordinates are floored, so x 10.7 becomes 10.0 and x -0.3 becomes -1.0, and the
        // file stores these whole numbers rather than the exact position.
        double x = loc.getBlockX();
        double y = loc.getBlockY();
        double z = loc.getBlockZ();
        float yaw = loc.getYaw();
        float pitch = loc.getPitch();
        Egg egg = e.getEgg();
        Player p = e.getPlayer();
        int Radius = plugin.getConfig().getInt("EggExplode.Explode.Radius");
        if(plugin.getConfig().getBoolean("EggExplode.Explode.Enabled")) {
            // Uses the egg's location at throw time, which is right beside the thrower; the power
            // is at most 50.
            e.getEgg().getWorld().createExplosion(egg.getLocation(), Math.min(Radius, 50));
            // The file is overwritten on every enabled throw, so it keeps only the last throw's
            // position; a file that does not exist yet loads as an empty configuration.
            File PlayerLogger = new File("plugins/EggsThatExplode/PlayerLogger",e.getPlayer().getName()+".yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(PlayerLogger);
            cfg.set("Location.x",x);
            cfg.set("Location.y",y);
            cfg.set("Location.z",z);
            cfg.set("Location.yaw",yaw);
            cfg.set("Location.pitch",pitch);
            cfg.set("Location.World",w.getName());
            try
            {
                cfg.save(PlayerLogger);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
            // The configured radius is set back to 50 as well.
            if(plugin.getConfig().getInt("EggExplode.Explode.Radius") > 50) {
                plugin.getConfig().set("EggExplode.Explode.Radius",50);
                plugin.saveConfig();
                plugin.reloadConfig();
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cDer Wert wurde auf 50 gesetzt da sonst die Explosion zu doll ist!"));
            }
        }

    }
}
