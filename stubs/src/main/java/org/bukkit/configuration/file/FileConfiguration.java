// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Saved values over the bundled defaults, as YAML.
public abstract class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private Map<String, Object> values, defaults;

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * Bukkit has no load that takes defaults; there, the bundled config.yml reaches the config
	 * through JavaPlugin.
	 */
	public void load(File file, InputStream defaults) throws IOException {
		values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : new LinkedHashMap<>();
		this.defaults = new Yaml().load(defaults);
	}

	// With copyDefaults, each key that the values lack is first copied from the defaults.
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			copy(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(style).dump(values));
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = to.putIfAbsent(entry.getKey(), entry.getValue());
			if (have instanceof Map && entry.getValue() instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
			}
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A saved value that is not a number gives 0 here, whereas Bukkit falls back to the default's
	 * number.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	// "/Gc.Damage.Food" walks into section "/Gc", then "Damage".
	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}
}
