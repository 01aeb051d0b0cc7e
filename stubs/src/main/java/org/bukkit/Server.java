// Stand-in of the Minecraft server that runs Bukkit; it is not a game server. It loads each jar in
// plugins/ as Bukkit does and lets a person type, a line each, what the player Steve and the console
// do: "/<command> [args]" (Steve), "<command> [args]" (the console), "op Steve", "deop Steve",
// "egg" (Steve throws an egg), "drop" (Steve drops an item) and "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class in this stub, whereas in Bukkit both Server and PluginManager are interfaces implemented
 * by the server software.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World("world");
    private final Player player = world.spawn(new Player("Steve", new Location(world, 12.7, 64, -3.2, 90, 15)));
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (server.run(line == null ? "stop" : line));
    }

    /** Reads plugin.yml from the loader, creates the main class, joins its commands and enables it. */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        description.getCommands().forEach((name, properties) ->
                commands.put(name, new PluginCommand(name, (String) properties.get("usage"))));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * This stub always returns a single world named world, whereas Bukkit's getWorlds lists every
     * loaded world.
     */
    public List<World> getWorlds() {
        return List.of(world);
    }

    /** Does what one console line says; false once the server stops. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "stop":
                plugins.forEach(JavaPlugin::onDisable);
                return false;
            case "op":
            case "deop":
                if (words.length == 2 && words[1].equals(player.getName())) {
                    player.setOp(words[0].equals("op"));
                    System.out.println(line.trim() + ": done");
                } else {
                    System.out.println("No such player");
                }
                break;
            case "egg":
                pluginManager.callEvent(new PlayerEggThrowEvent(player, world.spawn(new Egg(player.getLocation()))));
                break;
            case "drop":
                world.spawn(new Item(player.getLocation()));
                break;
            case "":
                break;
            default:
                CommandSender sender = words[0].startsWith("/") ? player : console;
                String label = words[0].substring(sender == player ? 1 : 0);
                PluginCommand command = commands.get(label.toLowerCase());
                if (command == null) {
                    sender.sendMessage("Unknown command: " + label);
                    break;
                }
                try {
                    command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while running this command");
                }
        }
        return true;
    }
}
