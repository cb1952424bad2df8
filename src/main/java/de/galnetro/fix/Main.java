/*
 * Handles a fix command for players: after a permission check and a per-player cooldown, it moves
 * the player two blocks straight up and replies with configured messages. The configured language
 * number picks the German or English section for the texts and cooldown length, and both branches
 * run the same steps. Cooldown timestamps live in one static map keyed by player name, shared by
 * both branches. onEnable writes the default config to disk.
 */
package de.galnetro.fix;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * ANSI escape codes that colour console output red and then reset it.
	 */
	public final static String Rot = "\u001B[31m";
	public final static String Reset = "\u001B[0m";

	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	/**
	 * Runs when the plugin instance is constructed, before onEnable, so the language is read once
	 * and later config edits are not picked up.
	 */
	int lang = getConfig().getInt("Config.language");

	@Override
	public void onEnable() {
		System.out.println("[Fix] Plugin by" + Rot + " JonasWeber!" + Reset);
		System.out.println("Join jetzt auf"+Rot+" mcserver.example!"+Reset);
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Commands from the console or other non-players are silently ignored and still reported
		// as handled.
		if(!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player)sender;

		if(lang==1) {
		
		String prefix = getConfig().getString("Config.prefix");
		String perm = getConfig().getString("Config.permission");
		String fix = getConfig().getString("German[1].fix");
		String onewait = getConfig().getString("German[1].wartezeitvorderzeit");
		String twowait = getConfig().getString("German[1].wartezeitnachderzeit");
		String noperms = getConfig().getString("German[1].keinepermission");
		String falsch = getConfig().getString("German[1].zulang");
		int time = getConfig().getInt("German[1].zeitinsekunden");

		if(p.hasPermission(perm)) {

			if(args.length==0 && command.getName().equalsIgnoreCase("Fix")) {

				long jetzt = System.currentTimeMillis();
				

				if(cooldown.containsKey(p.getName())) {
					// Example: with time 30 and a last use 10000 ms ago, rest is 20000 and sek is
					// 20. A rest of exactly 0 still blocks, showing 0 seconds.
					long use = cooldown.get(p.getName());
					// remaining cooldown in milliseconds
					int rest = (int) ((use+time*1000)-jetzt);
					// rounded up
					int sek = (rest + 999) / 1000;
					if(rest >= 0) {
						p.sendMessage(prefix + onewait + " " + sek + " "+twowait);
						return true;
					}
				}
				// The timestamp is stored before teleporting, so each successful use restarts the
				// cooldown.
				cooldown.put(p.getName(), jetzt);
				if(args.length==0) {
					// Keeps x, z, yaw and pitch and only adds 2 to y.
					p.teleport(new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 2, p.getLocation().getZ(), p.getLocation().getYaw(), p.getLocation().getPitch()));
					p.sendMessage(prefix + fix);
					return true;
				}
			}

		}else {
			sender.sendMessage(noperms);
		}
		// Reached only when the command did not return earlier, so a player without permission who
		// passes arguments gets both messages.
		if(args.length>0) {
			p.sendMessage(prefix+falsch);
		}
		
		}else if(lang==2) {
			
			String prefix = getConfig().getString("Config.prefix");
			String perm = getConfig().getString("Config.permission");
			String fix = getConfig().getString("English[2].fix");
			String onewait = getConfig().getString("English[2].waittimebeforetime");
			String twowait = getConfig().getString("English[2].waittimeaftertime");
			String noperms = getConfig().getString("English[2].nopermission");
			String falsch = getConfig().getString("English[2].tolong");
			int time = getConfig().getInt("English[2].cooldowntimeinsek");

			if(p.hasPermission(perm)) {

				if(args.length==0 && command.getName().equalsIgnoreCase("Fix")) {

					long jetzt = System.currentTimeMillis();
					

					if(cooldown.containsKey(p.getName())) {
						long use = cooldown.get(p.getName());
						// remaining cooldown in milliseconds
						int rest = (int) ((use+time*1000)-jetzt);
						int sek = (rest + 999) / 1000;
						if(rest >= 0) {
							p.sendMessage(prefix + onewait + " " + sek + " "+twowait);
							return true;
						}
					}
					cooldown.put(p.getName(), jetzt);
					if(args.length==0) {
						p.teleport(new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 2, p.getLocation().getZ(), p.getLocation().getYaw(), p.getLocation().getPitch()));
						p.sendMessage(prefix + fix);
						return true;
					}
				}

			}else {
				sender.sendMessage(noperms);
			}
			if(args.length>0) {
				p.sendMessage(prefix+falsch);
			}
			
		}else {
			// Any language value other than 1 or 2, including a missing key read as 0, lands here.
			p.sendMessage("Please select a language! 1=German or 2=English");
		}
		return true;
	}

}
