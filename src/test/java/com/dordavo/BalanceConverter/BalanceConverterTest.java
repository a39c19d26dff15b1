/*
 * Each test builds a Server over a fresh temporary folder; Server reads plugin.yml, creates and
 * enables the plugin, and the plugin writes plugins/BalanceConverter/config.yml there. Standard
 * output is swapped for a buffer before the Server is built, so the startup message and every
 * later reply land in it. run clears the buffer, feeds typed lines to Server.run and returns what
 * they printed, and refused also checks that Steve's money and tokens did not change. The tests
 * read plugin state back through ConfigManager.instance, the Economy provider and the TokenManager
 * plugin.
 */
package com.dordavo.BalanceConverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.realized.tokenmanager.api.TokenManager;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plugin as the stand-in server loads it, in a temporary working folder, and reads what it prints.
class BalanceConverterTest{
	/**
	 * Static, so it keeps the console stream from class load and stop can put it back after
	 * setOut.
	 */
	static final PrintStream STDOUT = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * JUnit gives each test its own empty folder, so every test starts without a config.yml and
	 * gets the defaults written.
	 */
	@TempDir
	File folder;
	File config;
	Server server;
	Economy economy;
	Player steve;

	@BeforeEach
	void start() throws Exception{
		// Must come before new Server: the console sender is System.out::println, which binds
		// whatever System.out is when the Server is built, and the enable message is printed
		// during construction.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server(folder);
		config = new File(folder, "plugins/BalanceConverter/config.yml");
		// Kept as a field, so balances can still be read after refusedAlike clears the providers
		// map.
		economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
		steve = server.player("Steve");
	}

	@AfterEach
	void stop(){
		System.setOut(STDOUT);
	}

	/**
	 * Lines that print nothing give "", which
	 * reloadNeedsNodeFromPlayerOnlyAndTakesNoOtherArguments relies on.
	 */
	String run(String... lines){
		out.reset();
		for(String line : lines){
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	long tokens(){
		// -1 when Steve has no token record yet.
		return ((TokenManager) Bukkit.getPluginManager().getPlugin("TokenManager")).getTokens(steve).orElse(-1);
	}

	void editConfig(String from, String to) throws Exception{
		// A plain text replace, so a from that is not in the file leaves it unchanged without any
		// error.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
	}

	// Each line gets the reply, and money and tokens stay as they were.
	void refused(String reply, String... lines){
		double money = economy.getBalance(steve);
		long tokens = tokens();
		for(String line : lines){
			// The line is the failure message, so a failing assertion names the command that was
			// run.
			assertTrue(run(line).contains(reply), line);
		}
		assertEquals(money, economy.getBalance(steve));
		assertEquals(tokens, tokens());
	}

	void refusedAlike(String command){
		refused("You can only run this command from in game.", "/" + command + " 1");
		refused(ChatColor.RED + "Incorrect Usage!", "Steve /" + command, "Steve /" + command + " 1 1");
		refused(ChatColor.RED + "Your balance conversion has failed!", "Steve /" + command + " abc");
		// Each step keeps the earlier changes, so the last case runs with neither Vault nor the
		// node.
		server.getServicesManager().providers.clear();
		refused("Vault is not present on this server!", "Steve /" + command + " 1");
		steve.permissions.clear();
		refused("You do not have permission to use this command.", "Steve /" + command + " 1");
	}

	@Test
	void enableWritesDefaults(){
		// out has not been reset since start, so it still holds what enabling printed.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("BalanceConverter v1.1 is loaded."));
		assertTrue(config.exists());
		assertEquals(0.5, ConfigManager.instance.ecoRate);
		assertEquals(2, ConfigManager.instance.tokenRate);
		assertEquals("balanceconverter.balconvert", ConfigManager.instance.ecoPerm);
		assertEquals("balanceconverter.tokenconvert", ConfigManager.instance.tokenPerm);
	}

	@Test
	void enableKeepsExistingConfigAndSaveConfigWritesItBack() throws Exception{
		Files.writeString(config.toPath(), "Conversion-rate:\n  Eco-to-Token: 3\n");
		server = new Server(folder);
		// The existing file is left byte for byte; no missing defaults are merged in.
		assertEquals("Conversion-rate:\n  Eco-to-Token: 3\n", Files.readString(config.toPath()));
		assertEquals(3, ConfigManager.instance.ecoRate);
		// A key absent from the file gives a null node.
		assertEquals(null, ConfigManager.instance.ecoPerm);
		config.delete();
		// Rewrites the deleted file from the values in memory, so the next Server reads 3 again.
		ConfigManager.instance.saveConfig();
		server = new Server(folder);
		assertEquals(3, ConfigManager.instance.ecoRate);
	}

	@Test
	void helpToPlayerAndConsole(){
		String title = ChatColor.RED + " ============== BalanceConverter";
		// Player replies are prefixed "Steve: "; console replies are not.
		assertTrue(run("Steve /balanceconverter").startsWith("Steve: " + title));
		assertTrue(run("/balanceconverter").startsWith(title));
	}

	@Test
	void reloadAppliesEditedRates() throws Exception{
		editConfig("Eco-to-Token: 0.5", "Eco-to-Token: 2");
		run("perm Steve balanceconverter.reload", "perm Steve balanceconverter.balconvert", "money Steve 10");
		assertTrue(run("Steve /balanceconverter reload").contains(ChatColor.GREEN + "BalanceConverter v1.1 has been reloaded!"));
		// 5 money at rate 2 gives 10 tokens.
		run("Steve /balconvert 5");
		assertEquals(10, tokens());
	}

	@Test
	void reloadNeedsNodeFromPlayerOnlyAndTakesNoOtherArguments() throws Exception{
		editConfig("Eco-to-Token: 0.5", "Eco-to-Token: 2");
		assertTrue(run("Steve /balanceconverter reload").contains(ChatColor.RED + "You do not have permission"));
		assertEquals(0.5, ConfigManager.instance.ecoRate);
		// An unknown subcommand or an extra word prints nothing, from the console and from a
		// player holding the node alike.
		assertEquals("", run("/balanceconverter foo", "/balanceconverter reload now", "perm Steve balanceconverter.reload", "Steve /balanceconverter foo"));
		assertEquals(0.5, ConfigManager.instance.ecoRate);
		// The console needs no node to reload.
		assertTrue(run("/balanceconverter reload").contains("BalanceConverter v1.1 has been reloaded!"));
		assertEquals(2, ConfigManager.instance.ecoRate);
	}

	@Test
	void balconvertTurnsMoneyIntoTokens(){
		run("perm Steve balanceconverter.balconvert", "money Steve 100");
		// 10 money at rate 0.5 gives 5 tokens and leaves 100 - 10 = 90.
		assertTrue(run("Steve /balconvert 10").contains("Your new token balance is " + ChatColor.YELLOW + "5 tokens"));
		assertEquals(90, economy.getBalance(steve));
		assertEquals(5, tokens());
	}

	@Test
	void balconvertRefusals(){
		run("perm Steve balanceconverter.balconvert", "money Steve 50", "tokens Steve 1");
		// 1 at rate 0.5 would give 0.5 token, and 60 is over the balance of 50.
		for(String amount : new String[]{"0", "NaN", "1", "60"}){
			refused(ChatColor.RED + "Your balance conversion has failed!", "Steve /balconvert " + amount);
		}
		refusedAlike("balconvert");
	}

	@Test
	void tokenconvertTurnsTokensIntoMoney(){
		run("perm Steve balanceconverter.tokenconvert", "tokens Steve 20");
		// 10 tokens at rate 2 give $20.00 and leave 20 - 10 = 10 tokens.
		assertTrue(run("Steve /tokenconvert 10").contains("Your new balance is " + ChatColor.YELLOW + "$20.00"));
		assertEquals(20, economy.getBalance(steve));
		assertEquals(10, tokens());
	}

	@Test
	void tokenconvertRefusals(){
		run("perm Steve balanceconverter.tokenconvert");
		String failed = ChatColor.RED + "Your balance conversion has failed!";
		// Refused while Steve has no token record at all.
		refused(failed, "Steve /tokenconvert 1");
		run("tokens Steve 20");
		// A fractional amount, more than the 20 held, and zero.
		refused(failed, "Steve /tokenconvert 2.5", "Steve /tokenconvert 21", "Steve /tokenconvert 0");
		refusedAlike("tokenconvert");
	}
}
