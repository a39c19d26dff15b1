// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	File dataFolder;

	// Called by the server that loads the plugin.
	public void init(File dataFolder){
		this.dataFolder = dataFolder;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	/**
	 * Unlike Bukkit's getCommand: no lower-casing, no owner check.
	 */
	public PluginCommand getCommand(String name){
		return Bukkit.getServer().getPluginCommand(name);
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
