// Stand-in of the Minecraft server's API (Bukkit): only what the plug-ins here call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A copy, so that a caller may remove entities while it walks the list. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public <T extends Entity> T spawn(T entity) {
        entities.add(entity);
        return entity;
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    /** There are no blocks here: the explosion is printed with its place and power. */
    public void createExplosion(Location loc, float power) {
        System.out.println("Explosion in " + name + " at " + loc.x + " " + loc.y + " " + loc.z + " with power " + power);
    }

    @Override
    public String toString() {
        return name;
    }
}
