// Stand-in for Bukkit.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR, BELOW_NAME, PLAYER_LIST
}
