/*
 * Handles the eggexplode command for players: with no argument it lists the subcommands, and on,
 * off, reload, renew and radius change or re-read the plugin config that the egg listener reads on
 * each throw. The on and off branches edit the config file on disk and then reload, while radius
 * sets the in-memory config, saves and reloads, so either way the next throw sees the new value.
 * Each subcommand checks the same permission, and returning false lets Bukkit print the command's
 * usage text.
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

public class CommandsEggExplode implements CommandExecutor {
    private Main plugin;


    public CommandsEggExplode(Main plugin) {
        this.plugin = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A console or command-block sender gets a console line and false, because every
        // subcommand below needs a Player to message.
        if(!(sender instanceof Player)) {
            System.out.println("Du bist kein Spieler!");
            return false;
        }
        Player p = (Player) sender;
        // At most two arguments are allowed, as in radius 10; three or more are refused before any
        // subcommand runs.
        if (args.length >= 3) {
                p.sendMessage(ChatColor.YELLOW + "Zu viele Argumente!");
            return false;
        }
        if (cmd.getName().equalsIgnoreCase("eggexplode")) {
            if (args.length == 0) {
                // Without the permission the player gets a refusal but the method still returns
                // true, so no usage text follows.
                if(p.hasPermission("eggexplode.command.eggexplode")) {
                        p.sendMessage(ChatColor.RED + "Herzlich Willkommen im Menü des Plugins 'EggExplode' !");
                        p.sendMessage(ChatColor.YELLOW + "Hier kannst du alles wählen was mit dem Plugin zutun hat");
                        p.sendMessage(ChatColor.YELLOW + "Folgendes: ");
                        p.sendMessage(ChatColor.GREEN + "/eggexplode on|off");
                        p.sendMessage(ChatColor.GREEN + "/eggexplode radius [radius]");
                        p.sendMessage(ChatColor.GREEN + "/eggexplode reload");
                        p.sendMessage(ChatColor.GREEN + "/eggexplode renew");
                        return true;
                } else {
                    p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("on")) {
                if(p.hasPermission("eggexplode.command.eggexplode")) {
                    // The file is read fresh from disk, but the enabled test on the next line uses
                    // the plugin's in-memory config; the reload after saving brings the two back
                    // in line.
                    File eggexplodeon = new File("plugins/EggsThatExplode","config.yml");
                    FileConfiguration cfg = YamlConfiguration.loadConfiguration(eggexplodeon);
                    if(!plugin.getConfig().getBoolean("EggExplode.Explode.Enabled")) {
                        cfg.set("EggExplode.Explode.Enabled",true);
                        try
                        {
                            cfg.save(eggexplodeon);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            // If saving fails, the stack trace is printed and the command ends
                            // without reloading, so the flag stays as it was.
                            return true;
                        }
                        plugin.reloadConfig();
                        p.sendMessage(ChatColor.GREEN + "Du hast die Explosion aktiviert!");
                        int radius = plugin.getConfig().getInt("EggExplode.Explode.Radius");
                        p.sendMessage(ChatColor.YELLOW + "Der Radius der Explosion beträgt: "+radius);
                        p.sendMessage("§2§lDamit nach der Explosion alle Items weg sind mache /removeitems");
                        return true;
                    } else {
                        // Reloading here as well picks up hand edits to the file even when nothing
                        // is changed.
                        plugin.reloadConfig();
                        p.sendMessage(ChatColor.RED + "Die Explosion ist bereits Aktiviert!");
                        return true;
                    }
                } else {
                    p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
                    return true;
                }
            }
            else if (args[0].equalsIgnoreCase("off")) {
                if(p.hasPermission("eggexplode.command.eggexplode")) {
                    // Mirrors the on branch, with the flag set to false.
                    File eggexplodeoff = new File("plugins/EggsThatExplode","config.yml");
                    FileConfiguration cfg = YamlConfiguration.loadConfiguration(eggexplodeoff);
                    if(plugin.getConfig().getBoolean("EggExplode.Explode.Enabled")) {
                        cfg.set("EggExplode.Explode.Enabled",false);
                        try
                        {
                            cfg.save(eggexplodeoff);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            return true;
                        }
                        plugin.reloadConfig();
                        p.sendMessage(ChatColor.GREEN + "Du hast die Explosion deaktiviert!");
                        return true;
                    } else {
                        plugin.reloadConfig();
                        p.sendMessage(ChatColor.RED + "Die Explosion ist bereits deaktiviert!");
                        return true;
                    }
                } else {
                    p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
                    return true;
                }
                 }
                 else if(args[0].equalsIgnoreCase("reload")) {
                     if(p.hasPermission("eggexplode.command.eggexplode")) {
                         plugin.reloadConfig();
                         p.sendMessage(ChatColor.GREEN + "Du hast die Config erneut geladen!");
                         return true;
                     } else {
                         p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
                         return true;
                     }

                 }
                 else if(args[0].equalsIgnoreCase("renew")) {
                     if(p.hasPermission("eggexplode.command.eggexplode")) {
                         File config = new File("plugins/EggsThatExplode", "config.yml");
                         YamlConfiguration.loadConfiguration(config);
                         // saveDefaultConfig does not overwrite an existing file, which is why the
                         // old file has to go first.
                         if(config.exists()) {
                             config.delete();
                         }
                         // After the delete, or with no file, saveDefaultConfig writes the default
                         // file again; the reload reads it, so a later saveConfig keeps it.
                         plugin.loadConfig();
                         plugin.reloadConfig();
                         p.sendMessage(ChatColor.GREEN + "Du hast die Standart Config wiederhergestellt!");
                         return true;
                     } else {
                         p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
                         return true;
                     }

                 }
                 else if (args[0].equalsIgnoreCase("radius")){
                      if(p.hasPermission("eggexplode.command.eggexplode")) {
                          // Reached with /eggexplode radius and no value, where args.length is 1.
                          if (args.length <= 1) {
                              p.sendMessage("Du hast keinen Radius angegeben!");
                              return false;
                          } else {
                              // There is no range check here; a value over 50 is cut back to 50
                              // on the next throw.
                              int radius;
                              try
                              {
                                  // parseInt accepts any int, including negatives, so 80 and -5
                                  // are stored as given, while abc or 2.5 throw and end here with
                                  // false.
                                  radius = Integer.parseInt(args[1]);
                              }
                              catch (NumberFormatException e)
                              {
                                  p.sendMessage("Du hast keine Zahl als Radius angegeben!");
                                  return false;
                              }
                              // Example: radius 80 is saved and reported as 80; the next enabled
                              // throw explodes with power 50 and writes 50 back.
                              plugin.getConfig().set("EggExplode.Explode.Radius", radius);
                              plugin.saveConfig();
                              plugin.reloadConfig();
                              // The value shown is read back after the reload, so it is what the
                              // saved config now holds.
                              p.sendMessage("Du hast folgenden Radius gesetzt: " + plugin.getConfig().getInt("EggExplode.Explode.Radius"));
                              return true;
                          }
                      }
                     }

        }
        // Reached for an unknown subcommand, and for radius when the player lacks the permission,
        // since that branch has no else.
        return false;
        }
    }
