/*
 * Guards the /ver and /version commands the same way as the other two listeners, checked against
 * show.version and configured from the /Version keys read once in the constructor. Its show-fake
 * action answers with a fixed version line in place of the server's own output.
 */
package de.Telvidor.plugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listener_Version implements Listener {
	String action, Message, KickMessage;
	int FoodD, HealthD;

	public Listener_Version(SimpleBlockPlugins plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

		// The string compared in the branch chain below is case-insensitive, so "Kick" and "kick"
		// act alike.
		action = plugin.getConfig().getString("/Version.Action");
		Message = plugin.getConfig().getString("/Version.Message");
		FoodD = plugin.getConfig().getInt("/Version.Damage.Food");
		HealthD = plugin.getConfig().getInt("/Version.Damage.Health");
		KickMessage = plugin.getConfig().getString("/Version.Kick.Message");
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCommand(PlayerCommandPreprocessEvent Event) {
		if (Event.isCancelled()) {
			return;
		}
		Player player = Event.getPlayer();
		String command = Event.getMessage();

		// Only the bare command is matched; "/version" with an argument is not lowercased to a
		// match and runs unchanged.
		if ((command.toLowerCase().equals("/ver"))
				|| (command.toLowerCase().equals("/version"))) {
			if (!player.hasPermission("show.version")) {
				if (action.equalsIgnoreCase("message")) {
					player.sendMessage(ChatColor.RED + Message);
					Event.setCancelled(true);
				} else if (action.equalsIgnoreCase("kill")) {
					player.setHealth(0);
					Event.setCancelled(true);
				} else if (action.equalsIgnoreCase("damage")) {
					player.damage(HealthD);
					player.setFoodLevel(player.getFoodLevel() - FoodD);
					Event.setCancelled(true);
				} else if (action.equalsIgnoreCase("kick")) {
					player.kickPlayer(KickMessage);
					Event.setCancelled(true);
				} else if (action.equalsIgnoreCase("show-fake")) {
					player.sendMessage("This server is running CraftBukkit version git-Bukkit-?.?.?-R?.0-b4??jnks (MC: ?.?.?) (Implementing Api version ?.?.?-R?.0)");
					Event.setCancelled(true);
				} else if (action.equalsIgnoreCase("none")) {
					Event.setCancelled(true);
				}
			}
		}
	}
}
