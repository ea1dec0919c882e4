/*
 * Keeps a sidebar scoreboard for each online player, filled from the config entry for the world
 * they are in. On enable and on reload, loadObjects reads the Worlds section into a map from world
 * name to title and lines, and createAll gives every online player a ScoreHelper board. A
 * repeating scheduler task refreshes all boards, and join and world-change events refresh single
 * players. Quitting removes the player's board. The map and the two health flags are shared state
 * that loadObjects rebuilds; it must run before any create or update, because update reads the
 * map.
 */
package me.gallaria.pro;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

    /**
     * Keys are world names exactly as written under Worlds in the config. loadObjects replaces the
     * whole map rather than clearing it.
     */
    private HashMap<String, ScoreWorld> scoreWorlds;
    /**
     * Read only when a board is created, so new values after a reload reach online players because
     * createAll runs straight afterwards.
     */
    private boolean healthName, healthTab;

    public void onEnable() {
        // Generate config and create objects
        saveDefaultConfig();
        // Must come before createAll, because create calls update, which reads scoreWorlds and
        // would fail on a null map.
        loadObjects();
        // Create all boards for online players
        createAll();
        // Register command and events
        Bukkit.getPluginCommand("gallaria").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        // Run timer to update boards
        long ticks = getConfig().getLong("Options.update-ticks");
        // runTaskTimer runs the task on the main server thread, so updateAll can touch player and
        // scoreboard state directly.
        new BukkitRunnable() {
            @Override
            public void run() {
                updateAll();
            }
        }.runTaskTimer(this, ticks, ticks);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("gallaria")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // Players without this permission get only the denial line. Non-player senders
                // skip this check and always get the help text.
                if (player.hasPermission("greenantibot.command")) {
                    if (args.length == 0) {
                        // Send help message
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b-+-+-+-+-+-+-+-+[ &a&lGallaRia &b]+-+-+-+-+-+-+-+-"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &bHelp:"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &a - &c/gallaria"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &a - &c/gallaria info"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &a - &c/gallaria reload"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b-+-+-+-+-+-+-+-+-+-+-[]-+-+-+-+-+-+-+-+-+-+-"));
                        return true;
                    } else {
                        // Any first argument other than info, information, reload or rl sends
                        // nothing back.
                        if (args[0].equalsIgnoreCase("information") || args[0].equalsIgnoreCase("info")) {
                            // Send information message
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b-+-+-+-+-+-+-+-+[ &a&lGallaRia &b]+-+-+-+-+-+-+-+-"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &eAuthor: &aSample_Dev"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &eDeveloper: &aSample_Dev"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &eVersion: &bv1"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &eSubscribe me: &chttps://channel.example/subscribe"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&b-+-+-+-+-+-+-+-+-+-+-[]-+-+-+-+-+-+-+-+-+-+-"));
                        } else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
                            // Reload configuration and recreate boards
                            reloadConfig();
                            // The order matters: reloadConfig refreshes the in-memory config,
                            // loadObjects rebuilds the map and flags from it, and createAll
                            // rebuilds boards with the new flags.
                            loadObjects();
                            createAll();
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lGallaRia &eConfiguration reloaded!"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f"));
                        }
                    }
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to execute that command!"));
                }
            } else {
                // Send help message
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b-+-+-+-+-+-+-+-+[ &a&lGallaRia &b]+-+-+-+-+-+-+-+-"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &bHelp:"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &a - &c/gallaria"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &a - &c/gallaria info"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &a - &c/gallaria reload"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b-+-+-+-+-+-+-+-+-+-+-[]-+-+-+-+-+-+-+-+-+-+-"));
            }
        }
        return false;
    }

    @EventHandler
    private void onPlayerJoin(PlayerJoinEvent event) {
        create(event.getPlayer());
    }

    @EventHandler
    private void onPlayerQuit(PlayerQuitEvent event) {
        ScoreHelper.remove(event.getPlayer());
    }

    @EventHandler
    private void onChangeWorld(PlayerChangedWorldEvent event) {
        // Runs after the move, so getWorld in update already returns the destination world.
        update(event.getPlayer());
    }

    private void loadObjects() {
        scoreWorlds = new HashMap<>();
        // getKeys(false) returns only direct children, so each child of Worlds becomes one map
        // entry. If the Worlds section is absent, getConfigurationSection returns null and this
        // line throws.
        for (String curWorldName : getConfig().getConfigurationSection("Worlds").getKeys(false)) {
            String title = getConfig().getString("Worlds." + curWorldName + ".title");
            List<String> lines = getConfig().getStringList("Worlds." + curWorldName + ".lines");
            scoreWorlds.put(curWorldName, new ScoreWorld(title, lines));
        }
        healthName = getConfig().getBoolean("Options.health-name");
        healthTab = getConfig().getBoolean("Options.health-tab");
    }

    private void create(Player player) {
        // The board has to be registered here first, because update fetches it with
        // ScoreHelper.get.
        ScoreHelper.create(player, healthName, healthTab);
        update(player);
    }

    private void createAll() {
        for (Player curPlayer : Bukkit.getOnlinePlayers()) {
            create(curPlayer);
        }
    }

    private void update(Player player) {
        ScoreHelper sh = ScoreHelper.get(player);
        // For a world with no config entry, the lines are cleared but the title is left as it was.
        if (scoreWorlds.containsKey(player.getWorld().getName())) {
            ScoreWorld sw = scoreWorlds.get(player.getWorld().getName());
            sh.setTitle(sw.getTitle());
            sh.setSlotsFromList(sw.getLines());
        } else {
            sh.setSlotsFromList(Collections.emptyList());
        }
    }

    /**
     * Called on each timer tick, so a player whose world entry changes only through the config
     * sees the change after the next reload.
     */
    private void updateAll() {
        for (Player curPlayer : Bukkit.getOnlinePlayers()) {
            update(curPlayer);
        }
    }

}
