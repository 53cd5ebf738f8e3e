// Stand-in for the Bukkit API (stubs/): a board of objectives and teams.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();
    private final Map<String, Team> teams = new HashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        // Name unused; Bukkit throws on a duplicate name.
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    /** The objective shown in that slot; null when none is. */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    public Team registerNewTeam(String name) {
        Team team = new Team();
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }
}
