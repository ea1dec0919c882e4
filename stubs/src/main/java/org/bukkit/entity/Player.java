// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
    public String name;
    public boolean op;
    public World world;
    public Scoreboard scoreboard;

    public Player(String name, World world, boolean op) {
        this.name = name;
        this.world = world;
        this.op = op;
    }

    /**
     * Any permission is granted exactly to ops, unlike Bukkit, which checks the named node.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println(name + " < " + message); }
    public World getWorld() { return world; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
