// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private final FileConfiguration config = new FileConfiguration() {
	};
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;

	// Called by the server before onEnable().
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) throws IOException {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		// Read once here, whereas Bukkit loads the config lazily on the first getConfig().
		config.load(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		// A failed save throws here, whereas Bukkit only logs it.
		try {
			config.save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
