// Stand-in for Bukkit.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
    public List<Objective> objectives = new ArrayList<>();

    /**
     * Accepts duplicate names; Bukkit throws IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objective.displayName = name;
        objective.criteria = criteria;
        objectives.add(objective);
        return objective;
    }

    public void resetScores(String entry) { objectives.forEach(objective -> objective.scores.remove(entry)); }
}
