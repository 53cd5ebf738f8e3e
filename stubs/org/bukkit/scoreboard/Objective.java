// Stand-in for the Bukkit API (stubs/): an objective with its display and its scores per entry.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {

    private DisplaySlot displaySlot;
    private String displayName;
    private final Map<String, Score> scores = new HashMap<>();

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        // Bukkit clears the slot's previous objective; this stub does not.
        this.displaySlot = displaySlot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, e -> new Score());
    }
}
