// Stand-in for a Bukkit player, not the real one: an op holds every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private Location location = new Location(new World(), 0, 64, 0, 90, 0);

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.world();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * The permission name is ignored and only op status counts, unlike Bukkit, which checks the
	 * node.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void teleport(Location to) {
		location = to;
		System.out.println(name + " at " + to);
	}
}
