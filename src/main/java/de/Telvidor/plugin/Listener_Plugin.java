/*
 * Applies the same permission-gated handling as the /gc listener to the plugin-list commands,
 * checked against show.plugin and configured from the /Plugin keys. Its extra action replies with
 * a one-line plugin list in place of the real one.
 */
package de.Telvidor.plugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listener_Plugin implements Listener {

	String action, Message, KickMessage;
	int FoodD, HealthD;

	public Listener_Plugin(SimpleBlockPlugins plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

		// Values are read once here, when the listener is built.
		action = plugin.getConfig().getString("/Plugin.Action");
		Message = plugin.getConfig().getString("/Plugin.Message");
		FoodD = plugin.getConfig().getInt("/Plugin.Damage.Food");
		HealthD = plugin.getConfig().getInt("/Plugin.Damage.Health");
		KickMessage = plugin.getConfig().getString("/Plugin.Kick.Message");
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onlayerCommand(PlayerCommandPreprocessEvent Event) {
		if (Event.isCancelled()) {
			return;
		}
		Player player = Event.getPlayer();
		String command = Event.getMessage();

		// Both aliases are matched as the whole lowercased message, so "/PL" is caught but
		// "/plugins x" passes through.
		if ((command.toLowerCase().equals("/pl"))
				|| (command.toLowerCase().equals("/plugins"))) {
			if (!player.hasPermission("show.plugin")) {
				// Players holding show.plugin skip every branch and the command runs.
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
				} else if (action.equalsIgnoreCase("show-0-plugins")) {
					player.sendMessage("Plugins:(0):");
					Event.setCancelled(true);
				} else if (action.equalsIgnoreCase("none")) {
					Event.setCancelled(true);
				}
			}
		}
	}

}
