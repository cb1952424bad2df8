/*
 * Runs the plugin end to end through the stub server. Each check writes a config file, feeds lines
 * of sender name and command on standard input, captures standard output and asserts how that
 * output ends. Every test reuses the same config path. The cooldown test also depends on real time
 * passing.
 */
package de.galnetro.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {

	Path file = Path.of("plugins/Fix/config.yml");

	/**
	 * The ops array names the players created as operators. The whole output is the assertion
	 * message, so a failure shows it.
	 */
	void check(String config, String input, String end, String... ops) throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, config);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out));
		JavaPlugin.main(ops);
		assertTrue(out.toString(), out.toString().endsWith(end));
	}

	@Test
	public void enable() throws Exception {
		check("", "", "mcserver.example!" + Main.Reset + "\n");
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(file));
	}

	@Test
	public void fixAndCooldown() throws Exception {
		String config = "German[1]: {zeitinsekunden: 1}";
		// A is the only op. The second run within 1 second must be refused, so the cooldown
		// carries over from the previous check's plugin.
		check(config, "A fix", "A at Location[world=World[], x=0.0, y=66.0, z=0.0, yaw=90.0, pitch=0.0]\n[A] [Fix] Gefixt!\n", "A");
		check(config, "A fix", "[A] [Fix] Warte noch 1 Sekunden.\n", "A");
		// Waits past the 1-second cooldown from the config, so the third fix succeeds.
		Thread.sleep(1000);
		check(config, "A fix", "Gefixt!\n", "A");
	}

	@Test
	public void argumentsPermissionConsole() throws Exception {
		// B is the only op. The console line must print nothing, because the output has to end
		// with C's replies.
		check("", "B fix now\nC fix\nC fix now\nconsole fix", "[B] [Fix] Zu lang!\n[C] Keine Rechte!\n[C] Keine Rechte!\n[C] [Fix] Zu lang!\n", "B");
	}

	@Test
	public void languages() throws Exception {
		// Language 2 selects the English section, with its own cooldown key. X is not an op.
		check("Config: {language: 2}\nEnglish[2]: {cooldowntimeinsek: 7}", "D fix\nD fix\nX fix", "[D] [Fix] Fixed!\n[D] [Fix] Wait 7 seconds.\n[X] No permission!\n", "D");
		check("Config: {language: 3}", "E fix", "[E] Please select a language! 1=German or 2=English\n");
	}
}
