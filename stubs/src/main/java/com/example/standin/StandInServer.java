// Stand-in server (com.example.standin.StandInServer): the Server the plug-in runs on in tests and in StandInMain.
package com.example.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Keyed;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server {
    private static long tickCounter;

    private final Path worldContainer;
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final StandInConsole console = new StandInConsole();
    private final ItemFactory itemFactory = new StandInItemFactory();
    private final Logger logger = Logger.getAnonymousLogger();

    private StandInServer(Path worldContainer) {
        this.worldContainer = worldContainer;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String level = record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ";
                System.out.println("[Server] " + level + record.getMessage());
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * A new server with the flat worlds {@code world} (NORMAL) and {@code world_the_end} (THE_END),
     * their folders in worldContainer, installed as Bukkit's server; the tick counter starts at 0.
     */
    public static StandInServer start(Path worldContainer) {
        StandInServer server = new StandInServer(worldContainer);
        Bukkit.setServer(server);
        tickCounter = 0;
        server.createWorld(new WorldCreator("world"));
        server.createWorld(new WorldCreator("world_the_end").environment(World.Environment.THE_END));
        return server;
    }

    /**
     * The ticks run so far by the last started server.
     */
    public static long currentTick() {
        return tickCounter;
    }

    /**
     * Loads the plug-in plugin.yml on the classpath names: creates its main class, gives it its name,
     * this server and the commands plugin.yml declares, then calls onEnable.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enablePlugin() {
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("plugin.yml is not on the classpath");
            }
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the main class of " + name, e);
        }
        plugin.init(this, name);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            declared.forEach((label, properties) -> {
                PluginCommand command = new PluginCommand(label, plugin);
                if (properties != null && properties.get("usage") != null) {
                    command.setUsage(String.valueOf(properties.get("usage")));
                }
                commands.put(label.toLowerCase(Locale.ROOT), command);
            });
        }
        plugins.add(plugin);
        plugin.getLogger().info("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Calls onDisable of each enabled plug-in, then cancels all tasks and listeners.
     */
    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.getLogger().info("Disabling " + plugin.getName());
            plugin.onDisable();
        }
        plugins.clear();
        scheduler.cancelAll();
        pluginManager.unregisterAll();
    }

    /**
     * A new online player at the spawn of {@code world}, in that world.
     */
    public StandInPlayer join(String name, boolean op) {
        StandInWorld world = (StandInWorld) getWorld("world");
        StandInPlayer player = new StandInPlayer(name, world.getSpawnLocation());
        player.setOp(op);
        players.add(player);
        world.addEntity(player);
        return player;
    }

    /**
     * Per tick: the counter +1, every world's full time +1, 4 air back for each player out of
     * water as in vanilla (unless an EntityAirChangeEvent is cancelled), then the due scheduler
     * tasks.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tickCounter++;
            for (World world : new ArrayList<>(worlds)) {
                ((StandInWorld) world).advanceTime();
            }
            for (Player player : new ArrayList<>(players)) {
                int air = Math.min(player.getMaximumAir(), player.getRemainingAir() + 4);
                if (air > player.getRemainingAir() && !player.isUnderWater()) {
                    EntityAirChangeEvent event = new EntityAirChangeEvent(player, air);
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) {
                        player.setRemainingAir(air);
                    }
                }
            }
            scheduler.runDue(tickCounter);
        }
    }

    /**
     * A chat line starting with "/" (one is added if missing): PlayerCommandPreprocessEvent first,
     * then, unless cancelled, the command without the slash.
     */
    public void playerCommand(Player player, String line) {
        String message = line.startsWith("/") ? line : "/" + line;
        logger.info(player.getName() + " issued server command: " + message);
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            dispatchCommand(player, event.getMessage().substring(1));
        }
    }

    /**
     * A console line: ServerCommandEvent first, then, unless cancelled, the command as the console.
     */
    public void consoleCommand(String line) {
        ServerCommandEvent event = new ServerCommandEvent(console, line);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            dispatchCommand(console, event.getCommand());
        }
    }

    /**
     * The player breaks the block: BlockBreakEvent first; unless cancelled, the block's item drops
     * (if the event still drops items) and the block becomes AIR.
     */
    public void breakBlock(Player player, Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (event.isDropItems()) {
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
        }
        block.setType(Material.AIR);
    }

    @Override
    public StandInConsole getConsoleSender() {
        return console;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equalsIgnoreCase(name)) {
                return world;
            }
        }
        return null;
    }

    /**
     * The loaded world of that name, else a new one: its folder (with a small level.dat) is made,
     * it joins the list, then WorldLoadEvent fires.
     */
    @Override
    public World createWorld(WorldCreator creator) {
        World existing = getWorld(creator.name());
        if (existing != null) {
            return existing;
        }
        StandInWorld world = new StandInWorld(this, creator);
        try {
            Path folder = worldContainer.resolve(creator.name());
            Files.createDirectories(folder);
            Files.writeString(folder.resolve("level.dat"), "name=" + creator.name() + "\nseed=" + creator.seed()
                    + "\nenvironment=" + creator.environment() + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        worlds.add(world);
        pluginManager.callEvent(new WorldLoadEvent(world));
        return world;
    }

    /**
     * Refuses the first world and any world with players in it; otherwise drops it from the list.
     */
    @Override
    public boolean unloadWorld(World world, boolean save) {
        if (!worlds.contains(world) || worlds.get(0) == world || !world.getPlayers().isEmpty()) {
            return false;
        }
        worlds.remove(world);
        return true;
    }

    @Override
    public File getWorldContainer() {
        return worldContainer.toFile();
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * A second recipe with the same key is refused with IllegalStateException, as on Paper.
     */
    @Override
    public boolean addRecipe(Recipe recipe) {
        NamespacedKey key = ((Keyed) recipe).getKey();
        if (recipes.containsKey(key)) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
        }
        recipes.put(key, recipe);
        return true;
    }

    @Override
    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(players);
    }

    /**
     * Knows "@a" (every online player) and "@p": the online player whose coordinates are nearest
     * the sender's (the first world's spawn for the console); like vanilla, in any world.
     */
    @Override
    public List<Entity> selectEntities(CommandSender sender, String selector) throws IllegalArgumentException {
        if (selector.equals("@a")) {
            return new ArrayList<>(players);
        }
        if (!selector.equals("@p")) {
            throw new IllegalArgumentException("Unknown selector: " + selector);
        }
        Location origin = sender instanceof Entity entity ? entity.getLocation() : worlds.get(0).getSpawnLocation();
        Player nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Player player : players) {
            Location at = player.getLocation();
            double dx = at.getX() - origin.getX();
            double dy = at.getY() - origin.getY();
            double dz = at.getZ() - origin.getZ();
            double distance = dx * dx + dy * dy + dz * dz;
            if (distance < nearestDistance) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        return nearest == null ? new ArrayList<>() : new ArrayList<>(List.of(nearest));
    }

    /**
     * Sends the message to every online player and the console; returns how many got it.
     */
    @Override
    public int broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size() + 1;
    }

    /**
     * The first word (any case) names a command plugin.yml declares: its executor runs with the
     * rest as arguments. Otherwise the sender is told "Unknown command" and this returns false.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase(Locale.ROOT);
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public ItemFactory getItemFactory() {
        return itemFactory;
    }
}
