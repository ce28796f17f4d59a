// Stand-in for a player: prints what is done to it.
package standin;

import java.util.*;

import org.bukkit.entity.Player;

public class ConsolePlayer implements Player {
	public final List<String> log = new ArrayList<>();
	final Set<String> permissions = new HashSet<>();
	private final String name;
	private double health = 20.0;
	private int foodLevel = 20;

	public ConsolePlayer(String name) {
		this.name = name;
	}

	private void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		print("[" + name + "] " + message);
	}

	public void setHealth(double health) {
		// Negative health becomes 0 here, whereas Bukkit rejects health outside 0 to the maximum.
		this.health = Math.max(0, health);
		print(name + "'s health is " + this.health);
	}

	public void damage(double amount) {
		setHealth(health - amount);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
		print(name + "'s food level is " + value);
	}

	public void kickPlayer(String message) {
		print(name + " was kicked: " + message);
	}
}
