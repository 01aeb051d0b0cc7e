/*
 * Runs the plug-in through a Server exactly as a console user would: commands, op, egg throws and
 * drops, each typed as one line. Each test wipes the plugins folder and loads the plug-in again,
 * so config.yml starts at its defaults: explosion off, radius 4. run swaps System.out for a buffer
 * around the lines, because player messages, console replies and explosions are all printed there.
 * config re-reads config.yml from disk for each check, so assertions see only what the plug-in
 * saved. The player logger writes one YAML file per player, and that file appears only once a
 * throw is logged.
 */
package de.calbero.eggexplode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each command and the egg throw, with the plug-in loaded by the stand-in server and run as its
 * console runs them.
 */
class MainTest {

    /**
     * JUnit makes a fresh instance for every test, so each test gets its own server, world and
     * player Steve.
     */
    private final Server server = new Server();
    /**
     * These are relative paths, resolved against the working directory of the test run, the same
     * one that start wipes.
     */
    private final File config = new File("plugins/EggsThatExplode", "config.yml");
    /**
     * The file is named after the player; Steve is the only player the server has.
     */
    private final File logger = new File("plugins/EggsThatExplode/PlayerLogger", "Steve.yml");

    @BeforeEach
    void start() throws Exception {
        // Deleting before load makes the plug-in write its defaults anew. Otherwise a radius, an
        // enabled flag or Steve.yml from the previous test would carry over.
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                // Reverse order puts children before their folders, so each folder is empty when
                // File.delete reaches it; delete does nothing on a non-empty folder.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        this.server.load(this.getClass().getClassLoader());
    }

    private String run(String... lines) {
        // Keeps the real stream so that finally can restore it even when a line throws. Without
        // that, later output would vanish into this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses UTF-8 with autoflush, so that § and ü decode back exactly as the asserted strings
        // spell them.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                this.server.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private FileConfiguration config() {
        // A file that does not exist loads as empty, where getInt gives 0 and getBoolean gives
        // false.
        return YamlConfiguration.loadConfiguration(this.config);
    }

    @Test
    void startWritesDefaultsAndPreparesTheLogger() {
        assertFalse(this.config().getBoolean("EggExplode.Explode.Enabled"));
        assertEquals(4, this.config().getInt("EggExplode.Explode.Radius"));
        // After start only the PlayerLogger folder exists; Steve.yml appears with the first logged
        // throw.
        assertTrue(this.logger.getParentFile().isDirectory());
        // stop calls onDisable on each plug-in, and that is where the disable message comes from.
        assertTrue(this.run("stop").contains("[EggsThatExplode] Disabled!"));
    }

    @Test
    void eggExplodesWithTheRadiusAndTheThrowIsLogged() throws IOException {
        // Steve must be op first, otherwise "on" is refused and the egg does nothing.
        this.run("op Steve", "/eggexplode on");
        // The explosion is at the egg's exact spot, Steve's position 12.7 64 -3.2, with the
        // default radius 4 as power.
        assertTrue(this.run("egg").contains("Explosion in world at 12.7 64.0 -3.2 with power 4.0"));
        String log = Files.readString(this.logger.toPath());
        // The log stores block coordinates as YAML keys: 12.7 floors to 12.0 and -3.2 to -4.0. The
        // assertion message names the entry that is missing.
        for (String entry : new String[] {"x: 12.0", "y: 64.0", "z: -4.0", "yaw: 90.0", "pitch: 15.0", "World: world"}) {
            assertTrue(log.contains(entry), entry);
        }
    }

    @Test
    void radiusOver50ExplodesWith50AndIsSetBack() {
        this.run("op Steve", "/eggexplode on", "/eggexplode radius 51");
        String out = this.run("egg");
        assertTrue(out.contains("with power 50.0"));
        // The warning comes with the throw, not with the radius command, in red (§c), and
        // config.yml holds 50 afterwards.
        assertTrue(out.contains("§cDer Wert wurde auf 50 gesetzt"));
        assertEquals(50, this.config().getInt("EggExplode.Explode.Radius"));
    }

    @Test
    void nothingHappensWhileOff() {
        assertFalse(this.run("egg").contains("Explosion"));
        // The explosion is off by default, so no throw is logged and Steve's file is never
        // created.
        assertFalse(this.logger.exists());
    }

    @Test
    void everySubcommandNeedsThePermission() {
        for (String line : new String[] {"/eggexplode", "/eggexplode on", "/eggexplode off", "/eggexplode reload", "/eggexplode renew", "/removeitems"}) {
            // Steve is not op yet, so every line must give the refusal in DARK_RED, whose code is
            // §4.
            assertTrue(this.run(line).contains("§4Du hast keine Berechtigung!"), line);
        }
        // radius without the permission falls through to the usage text.
        assertTrue(this.run("/eggexplode radius 9").contains("/eggexplode [on|off"));
        // The refused radius command saves nothing, so the radius is still 4.
        assertEquals(4, this.config().getInt("EggExplode.Explode.Radius"));
        // After op, the bare command shows the menu with green (§a) entries.
        String menu = this.run("op Steve", "/eggexplode");
        assertTrue(menu.contains("Herzlich Willkommen im Menü"));
        assertTrue(menu.contains("§a/eggexplode renew"));
    }

    @Test
    void onAndOffSwitchTheExplosion() {
        String on = this.run("op Steve", "/eggexplode on");
        assertTrue(on.contains("Du hast die Explosion aktiviert!"));
        // Turning the explosion on also reports the current radius, here the default of 4.
        assertTrue(on.contains("Der Radius der Explosion beträgt: 4"));
        assertTrue(this.config().getBoolean("EggExplode.Explode.Enabled"));
        // Repeating "on" or "off" only reports the state that is already set.
        assertTrue(this.run("/eggexplode on").contains("Die Explosion ist bereits Aktiviert!"));
        assertTrue(this.run("/eggexplode off").contains("Du hast die Explosion deaktiviert!"));
        assertFalse(this.config().getBoolean("EggExplode.Explode.Enabled"));
        assertTrue(this.run("/eggexplode off").contains("Die Explosion ist bereits deaktiviert!"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws IOException {
        FileConfiguration cfg = this.config();
        cfg.set("EggExplode.Explode.Enabled", true);
        cfg.set("EggExplode.Explode.Radius", 7);
        // Changes the file behind the plug-in's back. Only reload makes it take effect, so the egg
        // explodes with power 7 without anyone typing "on".
        cfg.save(this.config);
        assertTrue(this.run("op Steve", "/eggexplode reload").contains("Du hast die Config erneut geladen!"));
        assertTrue(this.run("egg").contains("with power 7.0"));
    }

    @Test
    void renewWritesTheDefaultsAgain() {
        this.run("op Steve", "/eggexplode radius 9");
        assertTrue(this.run("/eggexplode renew").contains("Du hast die Standart Config wiederhergestellt!"));
        // renew puts the default radius of 4 back in place of the 9.
        assertEquals(4, this.config().getInt("EggExplode.Explode.Radius"));
    }

    @Test
    void radiusIsSavedAndNeedsAValue() {
        assertTrue(this.run("op Steve", "/eggexplode radius 12").contains("Du hast folgenden Radius gesetzt: 12"));
        assertEquals(12, this.config().getInt("EggExplode.Explode.Radius"));
        // With no value, radius answers with a hint and then the usage line.
        String out = this.run("/eggexplode radius");
        assertTrue(out.contains("Du hast keinen Radius angegeben!"));
        assertTrue(out.contains("/eggexplode [on|off|reload|renew|radius <radius>]"));
    }

    @Test
    void removeItemsRemovesOnlyDroppedItems() {
        // Two drops add two Items, and the egg adds an Egg that does not explode because the
        // explosion is off. Only the Items go, so the count is 2.
        assertTrue(this.run("op Steve", "drop", "drop", "egg", "/removeitems").contains("§aEs wurden 2 Items entfernt!"));
        // The two entities left are Steve, whom the server spawns into the world, and the thrown
        // egg.
        assertEquals(2, this.server.getWorlds().get(0).getEntities().size());
        assertTrue(this.server.getWorlds().get(0).getEntities().stream().noneMatch(Item.class::isInstance));
    }

    @Test
    void consoleAndTooManyArgumentsAreRefused() {
        String console = this.run("eggexplode", "removeitems");
        // Without a slash, both commands come from the console. Splitting with limit -1 keeps
        // trailing empty parts, so parts minus one counts the refusals: 2.
        assertEquals(2, console.split("Du bist kein Spieler!", -1).length - 1);
        assertTrue(this.run("op Steve", "/eggexplode radius 5 6").contains("Zu viele Argumente!"));
        // A radius command with too many arguments saves nothing, so the radius stays 4.
        assertEquals(4, this.config().getInt("EggExplode.Explode.Radius"));
    }
}
