// Stand-in for Bukkit's Server, and the short console server that plays the Minecraft host: it loads
// the plugin named in plugin.yml, enables it and runs the lines typed on standard input.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.logging.Logger;

import me.realized.tokenmanager.api.StandInTokenManager;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.StandInEconomy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	final PluginManager pluginManager = new PluginManager();
	final ServicesManager servicesManager = new ServicesManager();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final Map<UUID, Player> players = new HashMap<>();
	final Economy economy = new StandInEconomy();
	final StandInTokenManager tokenManager = new StandInTokenManager();
	final CommandSender console = System.out::println;

	// folder is the server's working folder, which holds plugins/.
	public Server(File folder) throws Exception{
		Bukkit.server = this;
		servicesManager.providers.put(Economy.class, economy);
		pluginManager.plugins.put("TokenManager", tokenManager);
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		plugin.init(new File(plugins, name));
		for(Object command : ((Map<?, ?>) yml.get("commands")).keySet()){
			commands.put((String) command, new PluginCommand((String) command, plugin));
		}
		pluginManager.plugins.put(name, plugin);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			server.run(in.nextLine());
		}
	}

	// Runs a typed line: "/command args" from the console, "Name /command args" from a player, or
	// "perm Name node", "money Name amount", "tokens Name amount".
	public void run(String line){
		String[] words = line.trim().split("\\s+");
		try{
			switch(words[0]){
				case "": break;
				case "perm": player(words[1]).permissions.add(words[2]); break;
				case "money": economy.depositPlayer(player(words[1]), Double.parseDouble(words[2])); break;
				case "tokens": tokenManager.addTokens(player(words[1]).getUniqueId().toString(), Long.parseLong(words[2])); break;
				default:
					if(words[0].startsWith("/")){
						dispatch(console, words, 0);
					}else{
						dispatch(player(words[0]), words, 1);
					}
			}
		}catch(RuntimeException e){
			System.out.println("An internal error occurred: " + e);
		}
	}

	void dispatch(CommandSender sender, String[] words, int at){
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command: " + words[at]);
		}else{
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	// A player joins on the first line that names him.
	public Player player(String name){
		return players.computeIfAbsent(UUID.nameUUIDFromBytes(name.getBytes()), id -> new Player(name, id));
	}

	public Player getPlayer(UUID id){
		return players.get(id);
	}

	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	public ServicesManager getServicesManager(){
		return servicesManager;
	}

	public Logger getLogger(){
		return Logger.getLogger("Server");
	}
}
