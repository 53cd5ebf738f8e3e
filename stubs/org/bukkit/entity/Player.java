// Stand-in for the Bukkit API (stubs/): an online player, kept in memory.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {

    private final boolean op;
    private final Server server;
    private Location location;
    private GameMode gameMode;
    private boolean allowFlight;
    private double health = 20;
    private int foodLevel = 20;
    private Scoreboard scoreboard;

    public Player(String name, boolean op, Server server, Location location) {
        super(name);
        this.op = op;
        this.server = server;
        this.location = location;
    }

    public Server getServer() {
        return server;
    }

    /** An op holds every permission; no one else holds any. */
    public boolean hasPermission(String permission) {
        // The permission name is ignored here, while Bukkit also grants non-ops the permissions
        // that default to true.
        return op;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Bukkit throws IllegalArgumentException outside zero to max health, but this stub takes
        // any value.
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
