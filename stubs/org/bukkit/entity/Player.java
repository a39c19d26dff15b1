// Stand-in for Bukkit's Player: a player on the stand-in server, holding only the nodes given to him.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer{
	public final Set<String> permissions = new HashSet<>();
	final String name;
	final UUID id;

	public Player(String name, UUID id){
		this.name = name;
		this.id = id;
	}

	public UUID getUniqueId(){
		return id;
	}

	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	public void sendMessage(String message){
		System.out.println(name + ": " + message);
	}
}
