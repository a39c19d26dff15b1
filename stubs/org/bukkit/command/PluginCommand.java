// Stand-in for Bukkit's PluginCommand: its executor is the owning plugin until setExecutor is called.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command{
	CommandExecutor executor;

	public PluginCommand(String name, Plugin owner){
		super(name);
		executor = owner;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	public CommandExecutor getExecutor(){
		return executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args){
		return executor.onCommand(sender, this, label, args);
	}
}
