/*
 * Gives each player a private scoreboard with a sidebar objective, plus optional health objectives
 * below the name and in the tab list. create builds a helper, shows its scoreboard to the player
 * and stores it in a static map that get reads and remove clears. setSlotsFromList rewrites the
 * sidebar rows from a list of lines.
 */
package me.gallaria.pro;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.*;

public class ScoreHelper {

    /**
     * Keyed by Player; an entry stays here until remove is called for that player.
     */
    private static HashMap<Player, ScoreHelper> helpers = new HashMap<>();

    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    private Objective sidebar = scoreboard.registerNewObjective("sidebar", "dummy");
    private List<String> entries = new ArrayList<>();

    public static void create(Player player, boolean healthName, boolean healthTab) {
        ScoreHelper sh = new ScoreHelper();
        sh.sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);
        if (healthName) {
            sh.scoreboard.registerNewObjective("healthName", "health").setDisplaySlot(DisplaySlot.BELOW_NAME);
        }
        if (healthTab) {
            sh.scoreboard.registerNewObjective("healthTab", "health").setDisplaySlot(DisplaySlot.PLAYER_LIST);
        }
        player.setScoreboard(sh.scoreboard);
        helpers.put(player, sh);
    }

    public static ScoreHelper get(Player player) {
        return helpers.get(player);
    }

    public static void remove(Player player) {
        helpers.remove(player);
    }

    public void setTitle(String title) {
        sidebar.setDisplayName(ChatColor.translateAlternateColorCodes('&', title));
    }

    public void setSlotsFromList(List<String> lines) {
        // Old rows are reset first so that a shorter list leaves no stale rows behind.
        entries.forEach(scoreboard::resetScores);
        entries.clear();
        for (int slot = 0; slot < lines.size(); slot++) {
            // The hex slot suffix, turned into a colour code, keeps every entry unique even when
            // two lines read the same. For example, a blank "&f" in slot 0 becomes §f§0.
            entries.add(ChatColor.translateAlternateColorCodes('&', lines.get(slot) + "&" + Integer.toHexString(slot)));
            // Scores count down so the first line ranks highest: with 4 lines, slot 0 scores 4 and
            // slot 3 scores 1.
            sidebar.getScore(entries.get(slot)).setScore(lines.size() - slot);
        }
    }

}
