/*
 * Plugin entry point: on enable it writes the default config, then builds the three command
 * listeners, each registering itself.
 */
package de.Telvidor.plugin;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleBlockPlugins extends JavaPlugin {
	public Logger log = Logger.getLogger("Minecraft");

	public void onDisable() {
		this.log.info("[" + getDescription().getName() + "]"
				+ " is disabled");

	}

	public void onEnable() {
		// Defaults are merged and saved before the listeners are built, because each constructor
		// reads its keys from this config.
		getConfig().options().copyDefaults(true);
		saveConfig();
		new Listener_Plugin(this);
		new Listener_Version(this);
		new Listener_Gc(this);

		this.log.info("[" + getDescription().getName() + "]"
				+ " is Enabled");

	}
}
