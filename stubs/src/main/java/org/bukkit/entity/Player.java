// Stand-in for the Bukkit API.
package org.bukkit.entity;

/**
 * Declares only a few of Bukkit's Player methods.
 */
public interface Player {
	boolean hasPermission(String permission);

	void sendMessage(String message);

	void setHealth(double health);

	void damage(double amount);

	int getFoodLevel();

	void setFoodLevel(int value);

	void kickPlayer(String message);
}
