// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;

public abstract class JavaPlugin {
    public File dataFolder;
    private YamlConfiguration config;

    public void onEnable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try {
            if (!file.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public YamlConfiguration getConfig() { return config == null ? reloadConfig() : config; }

    /**
     * Unlike Bukkit, this returns the config and adds no defaults from the jar's config.yml.
     */
    public YamlConfiguration reloadConfig() { return config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
}
