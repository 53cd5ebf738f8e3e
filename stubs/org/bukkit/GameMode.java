// Stand-in for the Bukkit API (stubs/): the game mode the plugin sets.
package org.bukkit;

public enum GameMode {
    /**
     * Only SURVIVAL, unlike Bukkit's four modes.
     */
    SURVIVAL
}
