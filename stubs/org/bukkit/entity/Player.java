// Stands in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender {
    String getName();
    String getDisplayName();
    boolean hasPermission(String name);
    /**
     * Bukkit also has a one-argument addPotionEffect.
     */
    boolean addPotionEffect(PotionEffect effect, boolean force);
    double getMaxHealth();
    void setHealth(double health);
    void setFoodLevel(int value);
    void setSaturation(float value);
    void setFireTicks(int ticks);
}
