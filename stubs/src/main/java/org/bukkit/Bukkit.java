// Stand-in for Bukkit and its server.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Bukkit {
    public static Map<Runnable, long[]> timers = new HashMap<>();
    private static Map<String, Player> players = new HashMap<>();
    private static Map<String, Command> commands = new HashMap<>();
    private static List<Listener> listeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        enable(new File("plugins"));
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) {
            run(console.nextLine());
        }
    }

    public static void enable(File pluginsFolder) throws Exception {
        timers.clear();
        players.clear();
        listeners.clear();
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
        description.getConfigurationSection("commands").getKeys(false).forEach(name -> commands.put(name, new Command()));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
        plugin.onEnable();
    }

    public static void run(String line) throws Exception {
        String[] words = line.split(" ");
        Player player = players.get(words[0]);
        if (words[0].equals("tick")) {
            for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                timers.forEach((task, times) -> {
                    if (--times[0] <= 0) {
                        times[0] = times[1];
                        task.run();
                    }
                });
            }
        } else if (words[1].equals("join")) {
            players.put(words[0], player = new Player(words[0], new World(words[2]), line.endsWith(" op")));
            call(new PlayerJoinEvent(player));
        } else if (words[1].equals("world")) {
            player.world = new World(words[2]);
            call(new PlayerChangedWorldEvent(player));
        } else if (words[1].equals("quit")) {
            call(new PlayerQuitEvent(player));
            players.remove(words[0]);
        } else if (words[1].equals("board")) {
            player.scoreboard.objectives.forEach(System.out::println);
        } else {
            Command command = commands.get(words[1]);
            command.executor.onCommand(words[0].equals("console") ? System.out::println : player, command, words[1], Arrays.copyOfRange(words, 2, words.length));
        }
    }

    private static void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                // Handlers run in registration order here, with none of the EventPriority ordering
                // that Bukkit applies.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static Command getPluginCommand(String name) { return commands.get(name); }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    public static Bukkit getPluginManager() { return new Bukkit(); }
    public static Bukkit getScoreboardManager() { return new Bukkit(); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Scoreboard getNewScoreboard() { return new Scoreboard(); }
}
