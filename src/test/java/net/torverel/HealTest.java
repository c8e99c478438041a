/*
 * Runs the Heal plugin inside the stubbed server and checks what it prints. Each test writes a
 * config file and feeds lines of sender, label and arguments on standard input. Players are given
 * as name:displayName, where a third field grants every permission and a fourth sets maximum
 * health. Each player call prints as name, method and first argument.
 */
package net.torverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.junit.Test;

public class HealTest {
    private final Path config = Path.of("target/plugins/Heal/config.yml");

    private String run(String yaml, String input, String players) throws Exception {
        // The property and config file must be in place before main builds the plugin, and the
        // static player list is cleared because it persists across tests.
        System.setProperty("plugins", "target/plugins");
        Files.createDirectories(config.getParent());
        Files.writeString(config, yaml);
        Bukkit.getOnlinePlayers().clear();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Bukkit.main(("net.torverel.Heal " + players).split(" "));
        System.setOut(out);
        return printed.toString("UTF-8");
    }

    @Test
    public void healsSelf() throws Exception {
        assertEquals("Alice addPotionEffect PotionEffect[type=HEAL, duration=10, amplifier=1]\n"
            + "Alice setSaturation 5.0\nAlice setFireTicks 0\nAlice sendMessage \u00a7bFixed\n",
            run("messages:\n  healed: \"'&bFixed'\"\nperks:\n  useHealthPotion: true\n  feedPlayer: false\n"
                + "  setSaturation: 5\n", "Alice heal\n", "Alice:Ally:op"));
        // The written yaml lacked noPlayerWithName, so its presence shows the saved file includes
        // keys beyond those the test gave.
        String saved = Files.readString(config);
        assertTrue(saved, saved.contains("noPlayerWithName:") && saved.contains("useHealthPotion: true"));
    }

    @Test
    public void healsAnotherByNameOrDisplayName() throws Exception {
        String healed = "Bob setHealth 30.0\nBob setSaturation 20.0\nBob setFoodLevel 20\nBob setFireTicks 0\n"
            + "Alice sendMessage \u00a7aBobby was healed.\n";
        // Bob's fourth field gives setHealth 30.0, and "bob" and "BOBBY" match by name and display
        // name whatever the case.
        assertEquals(healed + healed, run("", "Alice h bob\nAlice hl BOBBY\n", "Alice:Ally:op Bob:Bobby:op:30"));
    }

    @Test
    public void refusesConsoleUnknownNameAndMissingPermission() throws Exception {
        // The console sender is a plain println, so its false command result prints "/heal"
        // without a player prefix, and Carol has no third field, so hasPermission is false.
        assertEquals("\u00a7cPlayers only.\n/heal\nAlice sendMessage \u00a7cNo such player.\n"
            + "Carol sendMessage \u00a7cUsage: /heal [player]\n",
            run("", "console heal\nAlice heal Nobody\nCarol heal\n", "Alice:Ally:op Carol:Carol"));
    }
}
