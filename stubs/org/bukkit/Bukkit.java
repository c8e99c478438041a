// Stands in for Bukkit's Bukkit, and for the server in main (see the README).
package org.bukkit;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final List<Player> players = new ArrayList<>();

    /**
     * Unlike Bukkit, whose online-player collection is unmodifiable, this hands out the mutable
     * list itself.
     */
    public static List<Player> getOnlinePlayers() {
        return players;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (int i = 1; i < args.length; i++) {
            String[] part = args[i].split(":");
            // An operator holds every permission; other calls are printed.
            players.add((Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
                (proxy, method, values) -> switch (method.getName()) {
                    case "getName" -> part[0];
                    case "getDisplayName" -> part[1];
                    case "hasPermission" -> part.length > 2;
                    case "getMaxHealth" -> part.length > 3 ? Double.parseDouble(part[3]) : 20.0;
                    default -> {
                        System.out.println(part[0] + " " + method.getName() + " " + values[0]);
                        yield true;
                    }
                }));
        }
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] word = input.nextLine().trim().split(" +");
            if (word.length < 2) {
                continue;
            }
            CommandSender sender = System.out::println;
            for (Player player : players) {
                if (player.getName().equals(word[0])) {
                    sender = player;
                }
            }
            if (!plugin.onCommand(sender, new Command(), word[1], Arrays.copyOfRange(word, 2, word.length))) {
                sender.sendMessage("/heal");
            }
        }
        plugin.onDisable();
    }
}
