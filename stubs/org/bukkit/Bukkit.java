// Stand-in for Bukkit's static entry point: answers from the stand-in Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit{
	static Server server;

	public static Server getServer(){
		return server;
	}

	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}

	public static Player getPlayer(UUID id){
		return server.getPlayer(id);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id){
		return () -> id;
	}
}
