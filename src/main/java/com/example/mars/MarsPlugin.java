/*
 * Plugin entry point. onEnable makes sure the Mars, Phobos and Deimos worlds exist, then creates
 * the boss manager, binds ten commands, registers the event listeners and recipes, and finally
 * passes the Mars world, if loaded, to the entity spawner's enforceMarsSpawn. The one boss manager
 * is shared by the boss command and the boss listener. resetMarsDimension tears Mars down and
 * generates it again, and the static helpers let other classes classify worlds without holding the
 * plugin instance.
 */
package com.example.mars;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.plugin.java.JavaPlugin;

public class MarsPlugin extends JavaPlugin {

    /**
     * Names used to create and look up worlds; isSpaceWorld treats exactly the first three as
     * space worlds.
     */
    public static final String MARS_WORLD = "Mars";
    public static final String PHOBOS_WORLD = "Phobos";
    public static final String DEIMOS_WORLD = "Deimos";
    public static final String END_WORLD = "world_the_end";
    private BossManager bossManager;

    public static final int METEOR_X = -34;
    public static final int METEOR_Y = 54;
    public static final int METEOR_Z = 18;

    @Override
    public void onEnable() {
        getLogger().info("MarsPlugin started");
        createWorldIfMissing(MARS_WORLD);
        createWorldIfMissing(PHOBOS_WORLD);
        createWorldIfMissing(DEIMOS_WORLD);
        // Must exist before the commands and listeners below, since the same instance is handed to
        // BossCommand and BossListener.
        this.bossManager = new BossManager(this);

        // getCommand returns null for a name not declared in the plugin description, so each name
        // here must be declared there or enabling fails with a NullPointerException.
        getCommand("mars").setExecutor(new MarsCommand(this));
        getCommand("marsbase").setExecutor(new MarsBaseCommand(this));
        getCommand("rebuildmeteor").setExecutor(new RebuildMeteorCommand());
        getCommand("resetmars").setExecutor(new ResetMarsCommand(this));
        getCommand("marsboss").setExecutor(new BossCommand(this, bossManager));
        getCommand("marslocate").setExecutor(new MarsLocateCommand());
        getCommand("launchpad").setExecutor(new LaunchPadCommand());
        getCommand("marsinfo").setExecutor(new MarsInfoCommand(this));
        getCommand("marslang").setExecutor(new MarsLangCommand());
        getCommand("marsitem").setExecutor(new ItemGiveCommand(this));
        // Kept in a local so enforceMarsSpawn below runs on the same instance that is registered
        // for events.
        MarsEntitySpawner entitySpawner = new MarsEntitySpawner(this);
        getServer().getPluginManager().registerEvents(entitySpawner, this);
        getServer().getPluginManager().registerEvents(new MarsPortalListener(this), this);
        getServer().getPluginManager().registerEvents(new EndMeteorListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsMobSpawner(this), this);
        getServer().getPluginManager().registerEvents(new MarsVillageListener(), this);
        getServer().getPluginManager().registerEvents(new MarsWeatherListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsSuitListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsDungeonListener(), this);
        getServer().getPluginManager().registerEvents(new MarsTerminalListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsMachinesListener(), this);
        getServer().getPluginManager().registerEvents(new MarsExpansionListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsAnomalyListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsEventListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsBossStructureListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsOreDrops(this), this);
        getServer().getPluginManager().registerEvents(new CustomItemsListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsHazardListener(this), this);
        getServer().getPluginManager().registerEvents(new MarsLootListener(this), this);
        getServer().getPluginManager().registerEvents(new BossListener(this, bossManager), this);
        getServer().getPluginManager().registerEvents(new MarsGiveListener(), this);

        MarsRecipes recipes = new MarsRecipes(this);
        recipes.registerRecipes();

        // Mars can still be missing if world creation failed, in which case the spawn step is
        // skipped.
        World mars = Bukkit.getWorld(MARS_WORLD);
        if (mars != null) {
            entitySpawner.enforceMarsSpawn(mars);
        }

        getLogger().info("MarsPlugin loaded");
    }

    @Override
    public void onDisable() {
        getLogger().info("MarsPlugin disabled");
    }

    /**
     * A loaded world is left as is; otherwise every world made here uses the End environment, the
     * flat world type and MarsTerrainGenerator, and createWorld loads an existing folder instead
     * of generating a new one.
     */
    private void createWorldIfMissing(String worldName) {
        World existing = Bukkit.getWorld(worldName);
        if (existing != null) {
            return;
        }
        WorldCreator creator = new WorldCreator(worldName);
        creator.environment(World.Environment.THE_END);
        creator.type(WorldType.FLAT);
        creator.generator(new MarsTerrainGenerator());
        creator.createWorld();
    }

    public BossManager getBossManager() {
        return bossManager;
    }

    /**
     * Returns true only when Mars is loaded again at the end. Order matters: players are moved out
     * first, then the world is unloaded without saving, its folder deleted, and only then a fresh
     * world created.
     */
    public boolean resetMarsDimension() {
        World mars = Bukkit.getWorld(MARS_WORLD);
        // The escape target is the first world in getWorlds whose name is not Mars.
        World overworld = Bukkit.getWorlds().stream()
                .filter(w -> !w.getName().equals(MARS_WORLD))
                .findFirst()
                .orElse(null);

        // Bukkit refuses to unload a world that still has players, so they must be moved before
        // the unload below.
        if (mars != null && overworld != null) {
            Location safe = overworld.getSpawnLocation().add(0.5, 1, 0.5);
            mars.getPlayers().forEach(p -> p.teleport(safe));
        }

        if (mars != null) {
            boolean unloaded = Bukkit.unloadWorld(mars, false);
            if (!unloaded) {
                return false;
            }
        }

        Path worldFolder = getServer().getWorldContainer().toPath().resolve(MARS_WORLD);
        if (Files.exists(worldFolder)) {
            try {
                try (Stream<Path> paths = Files.walk(worldFolder)) {
                    // Reverse order puts deeper paths before their parents, so each directory is
                    // already empty when it is deleted.
                    paths.sorted(Comparator.reverseOrder())
                        .forEach(path -> {
                            try {
                                Files.deleteIfExists(path);
                            } catch (IOException e) {
                                // The checked IOException cannot leave the lambda, so it is
                                // wrapped and reaches the outer catch, which logs and returns
                                // false; files already deleted stay deleted.
                                throw new RuntimeException(e);
                            }
                        });
                }
            } catch (Exception e) {
                getLogger().warning("Could not delete Mars world folder: " + e.getMessage());
                return false;
            }
        }

        createWorldIfMissing(MARS_WORLD);
        return Bukkit.getWorld(MARS_WORLD) != null;
    }

    /**
     * Null returns false; otherwise matches by exact world name, and the machine listener uses it
     * to limit its machines to these three worlds.
     */
    public static boolean isSpaceWorld(World world) {
        if (world == null) {
            return false;
        }
        String name = world.getName();
        return MARS_WORLD.equals(name) || PHOBOS_WORLD.equals(name) || DEIMOS_WORLD.equals(name);
    }

    /**
     * Prefers the world named world_the_end and otherwise returns the first loaded world with the
     * End environment, which can be one of this plugin's own worlds since they are created as End;
     * null when none is loaded.
     */
    public static World getEndWorld() {
        World end = Bukkit.getWorld(END_WORLD);
        if (end != null) {
            return end;
        }
        return Bukkit.getWorlds().stream()
                .filter(w -> w.getEnvironment() == World.Environment.THE_END)
                .findFirst()
                .orElse(null);
    }
}
