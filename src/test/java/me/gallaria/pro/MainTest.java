/*
 * Drives the plugin through the stub server's text commands and checks the printed scoreboards and
 * messages. Each test starts from a fresh enable with an opped Steve in world, and run returns
 * only the output of its own lines.
 */
package me.gallaria.pro;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.junit.*;

public class MainTest {

    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Path plugins;

    @Before
    public void enable() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.enable((plugins = Files.createTempDirectory("plugins")).toFile());
        run("Steve join world op");
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) Bukkit.run(line);
        // Section signs come back as #, so §f reads #f in the expected strings.
        return out.toString("UTF-8").replace('\u00a7', '#');
    }

    @Test
    public void boardPerWorldAndRefreshTimer() throws Exception {
        // Each entry carries its hex slot suffix, and the scores count down from 4.
        assertTrue(run("Steve board").contains("#lGallaRia {#f#0=4, #eWelcome!#1=3, #f#2=2, #bOnline#3=1}"));
        var steve = Bukkit.getOnlinePlayers().iterator().next();
        steve.world = new World("world_nether");
        // The check passes when the GallaRia title is printed before the Nether one across the
        // boards read after 19 and 20 ticks.
        assertTrue(run("tick 19", "Steve board", "tick 1", "Steve board").matches("(?s).*GallaRia.*Nether.*"));
        // After the move to nowhere, the sidebar still titled Nether must hold no rows.
        assertTrue(run("Steve world nowhere", "Steve board").contains("Nether {}"));
        run("Steve quit");
        assertNull(ScoreHelper.get(steve));
    }

    @Test
    public void reloadAppliesHealthAndLines() throws Exception {
        // Objectives print as slot, criteria, name and scores, so this shows both health
        // objectives exist.
        assertTrue(run("Steve board").contains("healthName {}\nPLAYER_LIST health"));
        Path config = plugins.resolve("GallaRia/config.yml");
        // Every true becomes false and Welcome becomes Hi.
        Files.writeString(config, Files.readString(config).replace("true", "false").replace("Welcome", "Hi"));
        assertTrue(run("Steve gallaria reload").contains("Configuration reloaded!"));
        // Without (?s) the pattern spans a single line, so only the sidebar may be printed.
        assertTrue(run("Steve board").matches("(?!.*health).*Hi.*\n"));
    }

    @Test
    public void commandAnswers() throws Exception {
        assertTrue(run("Steve gallaria", "console gallaria").matches("(?s).*Steve <   #bHelp.*\n  #bHelp.*"));
        assertTrue(run("Steve gallaria info").contains("Sample_Dev\nSteve <   #eVersion: #bv1"));
        // Alex joins without op, so the permission check fails.
        assertEquals("Alex < #cYou dont have permission to execute that command!\n", run("Alex join world", "Alex gallaria"));
    }

}
