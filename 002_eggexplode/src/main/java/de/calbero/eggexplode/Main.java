/*
 * Starts the egg explosion plugin: it makes sure a config file exists, hooks up the egg-throw
 * listener and the eggexplode and removeitems command handlers, and creates the PlayerLogger
 * folder that the listener writes into.
 */
package de.calbero.eggexplode;

import de.calbero.eggexplode.EventListener.EventListener;
import de.calbero.eggexplode.commands.CommandsEggExplode;
import de.calbero.eggexplode.commands.DroppedItemsRemove;

import java.io.File;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    @Override
    public void onDisable() {
        System.out.println("[" + this.getDescription().getName() + "]" + " Disabled!");
    }

    @Override
    public void onEnable() {
        // Runs first so that on a fresh install the listener and commands find the config keys.
        this.loadConfig();
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new EventListener(this),this);
        this.getCommand("eggexplode").setExecutor(new CommandsEggExplode(this));
        this.getCommand("removeitems").setExecutor(new DroppedItemsRemove());

        File PlayerLogger = new File("plugins/EggsThatExplode/PlayerLogger");
        if(PlayerLogger.exists() == false) {
            // mkdir creates only this last folder, and its result is not checked.
            PlayerLogger.mkdir();
            System.out.println("[" + this.getDescription().getName() + "]" + " Kein PlayerLogger Ordner gefunden, erstellen neuen.....");
        } else {
            System.out.println("[" + this.getDescription().getName() + "]" + " Bereite PlayerLogger.yml auf Gebrauch vor.....");
        }
        System.out.println("[" + this.getDescription().getName() + "]" + " Enabled!");
    }

    public void loadConfig() {
        this.saveDefaultConfig();

    }
}
