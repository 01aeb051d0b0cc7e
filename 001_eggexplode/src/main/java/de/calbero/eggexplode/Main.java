/*
 * Sets the plugin up when it is enabled: it copies the default config if none exists, registers
 * the egg listener and both command executors, and prepares the PlayerLogger folder and file that
 * the listener writes to. Paths are relative to the server's working directory and use the same
 * strings as the listener and the commands.
 */
package de.calbero.eggexplode;

import de.calbero.eggexplode.EventListener.EventListener;
import de.calbero.eggexplode.commands.CommandsEggExplode;
import de.calbero.eggexplode.commands.DroppedItemsRemove;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * This is the same log file the listener loads and saves on each throw.
	 */
	File file = new File("plugins/EggExplode/PlayerLogger", "PlayerLogger.yml");

	public void onDisable() {
		
		System.out.println("[" + getDescription().getName() + "]" +" Disabled!");
		
	}
	
	@SuppressWarnings("null")
	public void onEnable() {
		loadConfig();
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new EventListener(this), this);
		
		getCommand("eggexplode").setExecutor(new CommandsEggExplode(this));
		getCommand("removeitems").setExecutor(new DroppedItemsRemove());
		
		File PlayerLogger = new File("plugins/EggExplode/PlayerLogger");
		
		// mkdir makes only the last directory, so plugins/EggExplode must already exist. Its
		// result is not checked, and the check below tests the folder again.
		if(!PlayerLogger.exists()){
			PlayerLogger.mkdir();
			
			System.out.println("[" + getDescription().getName() + "]" +" Kein PlayerLogger Ordner gefunden, erstellen neuen.....");
		}
		
		else{
			System.out.println("[" + getDescription().getName() + "]" +" Bereite PlayerLogger.yml auf Gebrauch vor.....");
		}
		
		
		File PlayerLoggerFolder = new File("plugins/EggExplode/PlayerLogger");
		if(PlayerLoggerFolder.exists()){
			
			if(!file.exists()){
				
				try {
					file.createNewFile();
					
					System.out.println("[" + getDescription().getName() + "]" +" Keine PlayerLogger.yml gefunden, erstelle neue.....");
					
				} catch (IOException e) {
					
					System.out.println("[" + getDescription().getName() + "]" +" Der Ordner konnte nicht gefunden werden!");
					
					e.printStackTrace();
					
				}				
			}
			
			else{
				
				System.out.println("[" + getDescription().getName() + "]" +" Lade alle Dateien aus dem PlayerLogger Ordner.....");
				
			}
			
			// Printed only when the folder exists, whether or not the file was just created.
			System.out.println("[" + getDescription().getName() + "]" +" Enabled!");
			
		}
	}
	
	public void loadConfig(){
		
		saveDefaultConfig();
		
	}
}
