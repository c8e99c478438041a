/*
 * Bukkit plugin that restores a player's health through the heal command and its h and hl labels,
 * either for the sender or for a named online player. onEnable writes the bundled config defaults
 * to disk and then caches the message texts and perk switches in fields. onCommand reads those
 * fields and sends both the self case and the other-player case through healPlayer. Messages are
 * colour-translated from & codes only when they are sent.
 */
package net.torverel;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Heal extends JavaPlugin {
    private String notAPlayerError;
    private String tooManyArgs;
    private String healed;
    private String beenHealed;
    private String noPlayerWithName;
    private boolean useHealthPotion;
    private boolean feedPlayer;
    private boolean clearFireTicks;
    private double playerSat;

    @Override
    public void onDisable() {
        super.onDisable();
    }

    @Override
    public void onEnable() {
        // Defaults must be copied and saved before the reads below, so that keys missing from the
        // file fall back to the bundled values.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Single quotes are stripped from every message, so a value written as 'text' is shown as
        // text.
        notAPlayerError = getConfig().getString("messages.notAPlayerError").replace("'", "");
        tooManyArgs = getConfig().getString("messages.tooManyArgsError").replace("'", "");
        healed = getConfig().getString("messages.healed").replace("'", "");
        beenHealed = getConfig().getString("messages.beenHealed").replace("'", "");
        noPlayerWithName = getConfig().getString("messages.noPlayerWithName").replace("'", "");
        useHealthPotion = getConfig().getBoolean("perks.useHealthPotion");
        feedPlayer = getConfig().getBoolean("perks.feedPlayer");
        clearFireTicks = getConfig().getBoolean("perks.clearFireTicks");
        playerSat = getConfig().getDouble("perks.setSaturation");
        super.onEnable();
    }

    private void healPlayer(Player player) {
        if (useHealthPotion) {
            // Instant healing at amplifier 1 (level II) for 10 ticks; the false argument means an
            // existing effect of the same type is not forced over.
            player.addPotionEffect(
                new PotionEffect(PotionEffectType.HEAL, 10, 1),
                false
            );
        } else {
            player.setHealth(player.getMaxHealth());
        }
        // Saturation is applied whatever the perk switches say, narrowed from double to float,
        // e.g. 5.0 becomes 5.0f.
        player.setSaturation((float) playerSat);
        if (feedPlayer) {
            // 20 is a full hunger bar.
            player.setFoodLevel(20);
        }
        if (clearFireTicks) {
            player.setFireTicks(0);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', notAPlayerError));
            // Returning false makes Bukkit also show the command's usage text to the console
            // sender.
            return false;
        }
        Player player = (Player) sender;
        if (label.equalsIgnoreCase("heal") || label.equalsIgnoreCase("h") || label.equalsIgnoreCase("hl")) {
            // Any other case goes to the else branch below, including a bare command from a player
            // without quickheal.heal.
            if (args.length < 1 && player.hasPermission("quickheal.heal")) {
                healPlayer(player);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', healed));
            } else {
                if (args.length == 1 && player.hasPermission("quickheal.healothers")) {
                    // Match the target by account name or display name
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // The first online player whose account name or display name matches,
                        // ignoring case, is healed and the loop stops there.
                        if (p.getName().equalsIgnoreCase(args[0]) || p.getDisplayName().equalsIgnoreCase(args[0])) {
                            healPlayer(p);

                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', beenHealed.replace("<player>", p.getDisplayName())));
                            return true;
                        }
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', noPlayerWithName));
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', tooManyArgs));
                }

            }
            return true;
        }
        // Labels other than heal, h and hl are passed to the JavaPlugin default handler.
        return super.onCommand(sender, command, label, args);
    }
}
