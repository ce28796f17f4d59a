// Stand-in for a Bukkit server: runs the plug-ins in plugins/ for a console.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
	private final File folder;
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	private final Map<String, ConsolePlayer> players = new HashMap<>();

	public ConsoleServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("plugins"));
		for (File jar : server.folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() },
					ConsoleServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.type(line);
		}
		server.plugins.forEach(Plugin::onDisable);
	}

	/** Creates the main class that plugin.yml names and enables it. */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(name), new File(folder, name));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plug-in argument is ignored, whereas Bukkit refuses to register events for a plug-in
	 * that is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		// getMethods finds only public handler methods, including inherited ones, whereas Bukkit
		// also takes the listener class's own non-public ones.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(method, listener));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.getKey().getAnnotation(EventHandler.class).priority()));
	}

	public ConsolePlayer player(String name) {
		return players.computeIfAbsent(name, ConsolePlayer::new);
	}

	/** "perm <player> <permission>", or "<player> <text>": that player types the text. */
	public PlayerCommandPreprocessEvent type(String line) {
		String[] words = line.split(" ", 3);
		if (words.length == 3 && words[0].equals("perm")) {
			player(words[1]).permissions.add(words[2]);
			return null;
		}
		words = line.split(" ", 2);
		if (words.length < 2) {
			return null;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(words[0]), words[1]);
		// Each handler that takes the event, from LOWEST to MONITOR.
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println(event.isCancelled() ? words[1] + " was cancelled"
				: words[0] + " issued server command: " + words[1]);
		return event;
	}
}
