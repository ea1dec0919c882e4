// Stand-in for Bukkit.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
    public String criteria, displayName;
    public DisplaySlot slot;
    public Map<String, Integer> scores = new LinkedHashMap<>();

    /**
     * Other objectives keep the same slot here, unlike in Bukkit.
     */
    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public Score getScore(String entry) { return score -> scores.put(entry, score); }
    public String toString() { return slot + " " + criteria + " " + displayName + " " + scores; }
}
