/*
 * Handles /eggexplode for players. With no argument it prints the menu, and the subcommands on,
 * off, reload, renew and radius change the shared config that the egg listener reads on each
 * throw. Each subcommand needs the same permission and replies by chat message. Changes are
 * written to config.yml and followed by reloadConfig, so the plugin's in-memory config matches the
 * file before the next throw.
 */
package de.calbero.eggexplode.commands;

import de.calbero.eggexplode.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CommandsEggExplode implements CommandExecutor{

	private Main plugin;
	
	public CommandsEggExplode(Main plugin){
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// Console and other non-player senders get a console line and false, which makes the
		// server show the command's usage.
		if(!(sender instanceof Player)){
			
			System.out.println("Du bist kein Spieler!");
			
			return false;
		}
		
		Player p = (Player) sender;
		
		// At most two arguments are accepted: the subcommand and one value, such as the radius.
		if(args.length >= 3){
			
			p.sendMessage(ChatColor.YELLOW + "Zu viele Argumente!");
			
			return false;
		}
		
		if(cmd.getName().equalsIgnoreCase("eggexplode")){
			
			if(args.length == 0){
				
				if(p.hasPermission("eggexplode.command.eggexplode")){
					
					p.sendMessage(ChatColor.RED + "Herzlich Willkommen im Menü des Plugins 'EggExplode' !");
					p.sendMessage(ChatColor.YELLOW + "Hier kannst du alles wählen was mit dem Plugin zutun hat");
					p.sendMessage(ChatColor.YELLOW + "Folgendes: ");
					p.sendMessage(ChatColor.GREEN + "/eggexplode on|off");
					p.sendMessage(ChatColor.GREEN + "/eggexplode radius (radius)");
					p.sendMessage(ChatColor.GREEN + "/eggexplode reload");
					p.sendMessage(ChatColor.GREEN + "/eggexplode renew");
					
					return true;
					
				}
				
				else{
					
					p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
					
					return true;		
					
				}
			}
			
			// Subcommands are matched case-insensitively, so ON works the same as on.
			if(args[0].equalsIgnoreCase("on")){
				
				if(p.hasPermission("eggexplode.command.eggexplode")){
					
					// The file is loaded into its own copy, changed and saved, and reloadConfig
					// then replaces the plugin's in-memory config with it. Any in-memory change
					// not yet saved is dropped at that point.
					File eggexplodeon = new File("plugins/EggExplode", "config.yml");
					
					FileConfiguration cfg = YamlConfiguration.loadConfiguration(eggexplodeon);
					
					// The current state is read from the in-memory config, not from the copy just
					// loaded.
					if(!(plugin.getConfig().getBoolean("EggExplode.Explode.Enabled"))){
						
						cfg.set("EggExplode.Explode.Enabled", true);
					
						try {
						
							cfg.save(eggexplodeon);
							
							plugin.reloadConfig();
							
							p.sendMessage(ChatColor.GREEN + "Du hast die Explosion aktiviert!");
						
							// Read after the reload, so it shows the radius now stored in the
							// file.
							int radius = plugin.getConfig().getInt("EggExplode.Explode.Radius");
						
							p.sendMessage(ChatColor.YELLOW + "Der Radius der Explosion beträgt: " + radius);
							p.sendMessage("§2§lDamit nach der Explosion alle Items weg sind mache /removeitems");
						
						} catch (IOException e) {
							e.printStackTrace();
						}
						return true;
					}
					
					else{
						plugin.reloadConfig();
						p.sendMessage(ChatColor.RED + "Die Explosion ist bereits Aktiviert!");
						return true;
					}
				}
				
				else{
					
					p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
					
					return true;
				
				}
			}
			
			if(args[0].equalsIgnoreCase("off")){
				
				if(p.hasPermission("eggexplode.command.eggexplode")){
					
					File eggexplodeoff = new File("plugins/EggExplode", "config.yml");
					
					FileConfiguration cfg = YamlConfiguration.loadConfiguration(eggexplodeoff);
					
					if(plugin.getConfig().getBoolean("EggExplode.Explode.Enabled")){
						
						cfg.set("EggExplode.Explode.Enabled", false);
						
						try {
							
							cfg.save(eggexplodeoff);
							
							plugin.reloadConfig();
							
							p.sendMessage(ChatColor.GREEN + "Du hast die Explosion deaktiviert!");
						
						} catch (IOException e) {
							e.printStackTrace();
						}
						return true;
					}
					
					else{
						plugin.reloadConfig();
						p.sendMessage(ChatColor.RED + "Die Explosion ist bereits deaktiviert!");
						return true;
					}
				}
				
				else{
					
					p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
					
					return true;
				}		
			}
			
			// Rereads config.yml, so edits made to the file by hand take effect without a restart.
			if(args[0].equalsIgnoreCase("reload")){
				
				if(p.hasPermission("eggexplode.command.eggexplode")){
					
					plugin.reloadConfig();
					
					p.sendMessage(ChatColor.GREEN + "Du hast die Config erneut geladen!");
					
					return true;
				}
				
				else{
					
					p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
					return true;
					
				}
			}
			
			if(args[0].equalsIgnoreCase("renew")){
				
				if(p.hasPermission("eggexplode.command.eggexplode")){
					
					File config = new File("plugins/EggExplode", "config.yml");
					
					YamlConfiguration.loadConfiguration(config);
					
					// Deleting first lets saveDefaultConfig write the defaults, as it does when
					// config.yml is missing.
					if(config.exists()){
						
						config.delete();
					}
					
					plugin.loadConfig();
					
					// Reads the defaults, so a later saveConfig doesn't write the old values back.
					plugin.reloadConfig();
					
					p.sendMessage(ChatColor.GREEN + "Du hast die Standart Config wiederhergestellt!");
					
					return true;
				}
				
				else{
					
					p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
					
					return true;
				}
			}
			
			if(args[0].equalsIgnoreCase("radius")){
				
				if(p.hasPermission("eggexplode.command.eggexplode")){
					
					// Covers /eggexplode radius with no value; returning false also shows the
					// usage.
					if(args.length <= 1){
						
						p.sendMessage("Du hast keinen Radius angegeben!");
						
						return false;
					}
					
					// No range check is done here. A value of 51 or more is cut to 50 by the
					// listener when the next throw explodes.
					int radius;
					
					try{
						radius = Integer.parseInt(args[1]);
					}
					
					catch(NumberFormatException e){
						p.sendMessage("Du hast keine Zahl als Radius angegeben!");
						return false;
					}
					
					// Unlike on and off, this writes through the in-memory config and saveConfig,
					// so the whole current config is written to the file.
					plugin.getConfig().set("EggExplode.Explode.Radius", radius);
					
					plugin.saveConfig();
					
					plugin.reloadConfig();
					
					// The value is read back after the reload, so the message shows what was
					// stored, e.g. 75 for /eggexplode radius 75.
					p.sendMessage("Du hast folgenden Radius gesetzt: " + plugin.getConfig().getInt("EggExplode.Explode.Radius"));
					
					return true;
					
				}				
			}
			
			else{
				
				return false;
				
			}			
		}
		
		return false;
	}
}
