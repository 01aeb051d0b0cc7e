/*
 * Turns each egg a player throws into an explosion while the config enables it, then records where
 * the thrower stood in a YAML log. The handler reads the radius and the on/off switch from the
 * plugin's shared config, which the command class edits. A stored radius above 50 is lowered to 50
 * and saved after the explosion.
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
	
	public EventListener(Main plugin){
		
		this.plugin = plugin;
		
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority=EventPriority.NORMAL)
	public void onEggWurf(PlayerEggThrowEvent e){
		
		// Block coordinates are taken, so the logged x, y and z are whole numbers shown as
		// doubles, e.g. 12.0.
		World w = e.getPlayer().getWorld();
		Location loc = e.getPlayer().getLocation();
		double x = loc.getBlockX();
		double y = loc.getBlockY();
		double z = loc.getBlockZ();
		float yaw = loc.getYaw();
		float pitch = loc.getPitch();
		
		Egg egg = e.getEgg();
		
		// A missing key reads as 0.
		int Radius = plugin.getConfig().getInt("EggExplode.Explode.Radius");
		
		if(plugin.getConfig().getBoolean("EggExplode.Explode.Enabled")){
			
			// Uses the egg's location at throw time, beside the thrower, not where it lands.
			// Radius is passed as the explosion power, at most 50.
			e.getEgg().getWorld().createExplosion(egg.getLocation(), Math.min(Radius, 50));
			
			File PlayerLogger = new File("plugins/EggExplode/PlayerLogger", "PlayerLogger.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(PlayerLogger);
			
			// The key is the player's name, so each throw replaces that player's earlier entry and
			// the file keeps only the latest throw per name. The world is written through its
			// toString.
			cfg.set("EggExplode.[" + e.getPlayer().getName() + "]", "[Location: x=" + x + " y=" + y + " z=" + z + " yaw=" + yaw + " pitch=" + pitch + " world: " + w + "]");
		
			try {
				
				cfg.save(PlayerLogger);
				
			} catch (IOException e1) {
				
				e1.printStackTrace();
			}
			
			// Set the configured radius back to 50 as well
			if(plugin.getConfig().getInt("EggExplode.Explode.Radius") >= 51){
				plugin.getConfig().set("EggExplode.Explode.Radius", 50);
				plugin.saveConfig();
				plugin.reloadConfig();
				
				Player p = e.getPlayer();
				
				p.sendMessage(ChatColor.RED + "Der Wert wurde auf 50 gesetzt da sonst die Explosion zu doll ist!");
			}
		}	
	}
}
