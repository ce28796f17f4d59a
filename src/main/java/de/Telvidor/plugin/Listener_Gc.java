/*
 * Stops the exact /gc command from players without the show.gc permission and answers with one
 * configured action: red message, kill, damage plus hunger, kick, canned memory lines or silent
 * cancel. The constructor registers the listener and reads the /Gc config keys once, so later
 * config edits need a new instance.
 */
package de.Telvidor.plugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listener_Gc implements Listener {
	String action, Message, KickMessage;
	int FoodD, HealthD;

	public Listener_Gc(SimpleBlockPlugins plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

		action = plugin.getConfig().getString("/Gc.Action");
		Message = plugin.getConfig().getString("/Gc.Message");
		FoodD = plugin.getConfig().getInt("/Gc.Damage.Food");
		HealthD = plugin.getConfig().getInt("/Gc.Damage.Health");
		KickMessage = plugin.getConfig().getString("/Gc.Kick.Message");
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCommand(PlayerCommandPreprocessEvent Event) {
		try {
			// Events another handler already cancelled are left alone.
			if (Event.isCancelled()) {
				return;
			}
			Player player = Event.getPlayer();
			String command = Event.getMessage();

			// Whole-message match after lowercasing: "/GC" matches, but "/gc 1" does not.
			if (command.toLowerCase().equals("/gc")) {
				if (!player.hasPermission("show.gc")) {
					// An action outside these six leaves the event uncancelled, so the command
					// runs normally.
					if (action.equalsIgnoreCase("message")) {
						player.sendMessage(ChatColor.RED + Message);
						Event.setCancelled(true);
					} else if (action.equalsIgnoreCase("kill")) {
						player.setHealth(0);
						Event.setCancelled(true);
					} else if (action.equalsIgnoreCase("damage")) {
						player.damage(HealthD);
						// Hunger loss is plain subtraction, e.g. food 20 with FoodD 5 gives 15.
						player.setFoodLevel(player.getFoodLevel() - FoodD);
						Event.setCancelled(true);
					} else if (action.equalsIgnoreCase("kick")) {
						player.kickPlayer(KickMessage);
						Event.setCancelled(true);
					} else if (action.equalsIgnoreCase("show-fake")) {
						player.sendMessage("Max Ram: 8,024 MB:");
						player.sendMessage("Allocated Ram: 8,024 MB:");
						player.sendMessage("Free Ram: 7,598 MB:");
						Event.setCancelled(true);
					} else if (action.equalsIgnoreCase("none")) {
						Event.setCancelled(true);
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
