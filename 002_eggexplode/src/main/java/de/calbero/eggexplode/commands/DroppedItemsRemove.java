/*
 * Lets a player who holds eggexplode.command.eggexplode clear the dropped items of their own
 * world. The console is turned away with a line on System.out, and a player without the permission
 * gets a red message. The count in the reply covers only Item entities, so players, eggs and other
 * entities stay and are not counted.
 */
package de.calbero.eggexplode.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

/**
 * Handles /removeitems: removes every dropped item in the player's world and leaves other
 * entities.
 */
public class DroppedItemsRemove implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            System.out.println("Du bist kein Spieler!");
            // Returning false makes Bukkit also send the usage text from plugin.yml; the refusal
            // itself is printed to System.out.
            return false;
        }
        Player p = (Player) sender;
        if(p.hasPermission("eggexplode.command.eggexplode") == false) {
            p.sendMessage(ChatColor.DARK_RED + "Du hast keine Berechtigung!");
            // Returns true so that the usage text is not added to the refusal.
            return true;
        }
        int removed = 0;
        for(Entity entity : p.getWorld().getEntities()) {
            if(entity instanceof Item) {
                entity.remove();
                // Counts only what was removed, so a world with no dropped items reports 0.
                removed++;
            }
        }
        // The reply is sent even when nothing was removed.
        p.sendMessage(ChatColor.GREEN + "Es wurden " + removed + " Items entfernt!");
        return true;
    }
}
