// Stand-in for the Bukkit API (stubs/): where an objective shows.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Bukkit also has BELOW_NAME and PLAYER_LIST.
     */
    SIDEBAR
}
