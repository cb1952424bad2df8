// Stand-in for a Bukkit world, not the real one.
package org.bukkit;

public record World() {
}
