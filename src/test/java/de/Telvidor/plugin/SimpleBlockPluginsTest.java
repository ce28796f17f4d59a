package de.Telvidor.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

public class SimpleBlockPluginsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File saved;
	ConsoleServer server;

	// Enables the plug-in as the server does, over a saved config.yml.
	void start(String config) throws Exception {
		saved = new File(folder.getRoot(), "SimpleBlockPlugins/config.yml");
		if (config != null) {
			// mkdir is enough because the temporary root already exists; with a null config no
			// file is written, so the plug-in starts from its bundled defaults alone.
			saved.getParentFile().mkdir();
			Files.writeString(saved.toPath(), config);
		}
		server = new ConsoleServer(folder.getRoot());
		server.load(getClass().getClassLoader());
	}

	void typed(String text, boolean cancelled, String... shown) {
		List<String> log = server.player("Steve").log;
		log.clear();
		assertEquals(cancelled, server.type("Steve " + text).isCancelled());
		assertEquals(List.of(shown), log);
	}

	@Test
	public void startSavesDefaultsAndKeepsSavedValues() throws Exception {
		start("/Gc:\n  Action: kill\n");
		String config = Files.readString(saved.toPath());
		assertTrue(config.contains("/Version:\n  Action: message\n  Message: "));
		// The saved /Gc Action survives, while its missing Message key is filled in from the
		// defaults when the config is saved.
		assertTrue(config.contains("/Gc:\n  Action: kill\n  Message: "));
		typed("/gc", true, "Steve's health is 0.0");
	}

	@Test
	public void pluginListNeedsPermission() throws Exception {
		start(null);
		String message = "[Steve] \u00A7cYou may not see the plugins.";
		typed("/pl", true, message);
		typed("/PLUGINS", true, message);
		typed("/pl x", false);
		server.type("perm Steve show.plugin");
		typed("/pl", false);
	}

	@Test
	public void versionShowsFake() throws Exception {
		start("/Version: {Action: show-fake}");
		String fake = "[Steve] This server is running CraftBukkit version git-Bukkit-?.?.?-R?.0-b4??jnks (MC: ?.?.?) (Implementing Api version ?.?.?-R?.0)";
		typed("/ver", true, fake);
		typed("/version", true, fake);
	}

	@Test
	public void gcActions() throws Exception {
		start("/Gc: {Action: damage, Damage: {Food: 3, Health: 4}}");
		// Steve starts at 20 health and 20 food, so Damage 4 leaves 16.0 health and Food 3 leaves
		// 17.
		typed("/gc", true, "Steve's health is 16.0", "Steve's food level is 17");
		start("/Gc: {Action: kick, Kick: {Message: Bye}}");
		typed("/gc", true, "Steve was kicked: Bye");
		start("/Gc: {Action: none}");
		typed("/gc", true);
	}

	@Test
	public void unknownGcActionLetsCommandThrough() throws Exception {
		start("/Gc: {Action: kil}");
		typed("/gc", false);
	}
}
