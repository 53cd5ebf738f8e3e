// Stand-in for the Minecraft server (stubs/): worlds, online players, commands, move events and
// ticks, all in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    /** Each task's next tick and period. */
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private long currentTick;

    public World createWorld(String name) {
        World world = new World(name);
        worlds.put(name, world);
        return world;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Player join(String name, boolean op, Location location) {
        Player player = new Player(name, op, this, location);
        players.put(name, player);
        return player;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    /** Runs "frog a b" for the sender; a false answer from the executor sends the usage. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Comando desconhecido.");
        return false;
    }

    /** The player walks to the location, and the listeners hear of it. */
    public void move(Player player, Location to) {
        // The event comes after the move and cannot undo it; Bukkit fires it first and lets it be
        // cancelled.
        player.teleport(to);
        pluginManager.callEvent(new PlayerMoveEvent(player));
    }

    public void scheduleTimer(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(delay, 1), period});
    }

    /** Passes count ticks (20 a second), running each task that is due. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] when = task.getValue();
                if (!task.getKey().isCancelled() && when[0] <= currentTick) {
                    when[0] = currentTick + when[1];
                    task.getKey().run();
                }
            }
            tasks.keySet().removeIf(BukkitRunnable::isCancelled);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
