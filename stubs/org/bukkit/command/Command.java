// Stand-in for a Bukkit command, not the real one.
package org.bukkit.command;

public interface Command {

	String getName();
}
