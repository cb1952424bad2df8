// Stand-in for a Bukkit location, not the real one.
package org.bukkit;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}
}
