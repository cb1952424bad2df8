// Stand-in for Bukkit's JavaPlugin and server, not the real ones.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final File file = new File("plugins/" + resource("/plugin.yml").get("name"), "config.yml");
	private FileConfiguration config;

	private static Map<String, Object> resource(String name) {
		return new Yaml().load(JavaPlugin.class.getResourceAsStream(name));
	}

	/**
	 * Bukkit has no such method. Here it runs the plugin named in plugin.yml. Each input line
	 * gives a sender name, then a command and its arguments. A command missing from plugin.yml is
	 * ignored, and a false result sends its usage text.
	 */
	public static void main(String[] ops) throws Exception {
		Map<String, Object> description = resource("/plugin.yml");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Map<?, Map<?, String>> commands = (Map<?, Map<?, String>>) description.get("commands");
		Map<String, Player> players = new LinkedHashMap<>();
		for (Scanner in = new Scanner(System.in); in.hasNext();) {
			String who = in.next();
			String[] words = in.nextLine().trim().split(" +");
			String name = words[0].toLowerCase();
			CommandSender sender = who.equals("console") ? message -> System.out.println("[console] " + message)
					: players.computeIfAbsent(who, player -> new Player(player, Arrays.asList(ops).contains(player)));
			if (commands.containsKey(name) && !plugin.onCommand(sender, () -> name, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(commands.get(name).get("usage"));
			}
		}
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				config.values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), config.values);
			} catch (IOException e) {
			}
			overlay(config.values, config.merged);
		}
		return config;
	}

	public void saveConfig() {
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml().dumpAsMap(getConfig().copyDefaults ? config.merged : config.values));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		try {
			file.getParentFile().mkdirs();
			Files.copy(JavaPlugin.class.getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
		}
	}

	private static void overlay(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (value instanceof Map && to.get(key) instanceof Map) {
				overlay((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			} else {
				to.put(key, value);
			}
		});
	}

	public static class FileConfiguration {

		private Map<String, Object> values = new LinkedHashMap<>(), merged = resource("/config.yml");
		private boolean copyDefaults;

		private Object get(String path) {
			Object value = merged;
			for (String key : path.split("\\.")) {
				value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			}
			return value;
		}

		public String getString(String path) {
			return Objects.toString(get(path), null);
		}

		public int getInt(String path) {
			return get(path) instanceof Number number ? number.intValue() : 0;
		}

		/**
		 * In this stub, options() returns the configuration itself, whereas Bukkit returns a
		 * separate options object.
		 */
		public FileConfiguration options() {
			return this;
		}

		public void copyDefaults(boolean copy) {
			copyDefaults = copy;
		}
	}
}
