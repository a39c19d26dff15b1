package com.dordavo.BalanceConverter;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers executors for the two convert commands only, so Bukkit sends /balanceconverter to this
 * class's onCommand as the plugin's default executor.
 */
public class App extends JavaPlugin{

	@Override
	public void onEnable() {
		System.out.println("BalanceConverter v1.1 is loaded.");
		
		//register commands
		getCommand("balconvert").setExecutor(new BalConvert());
		getCommand("tokenconvert").setExecutor(new TokenConvert());
		getCommand("balanceconverter").getExecutor();
		
		//get yml config
		ConfigManager.instance.getConfig(this);
		
	}
	
	// Override the default command settings
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		/* check to see if the sender is from console or a player
		   Open the helpMenu if the command is of 'balanceconverter'
		*/
		//setup helpMenu if arguments for '/balanceconverter' are null
		if(cmd.getName().equalsIgnoreCase("balanceconverter")&& args.length < 1){
			helpMenu(sender); 
			
			//reload plugin configuration
		}else{
			// Only exactly one argument equal to "reload" does anything; other arguments get no
			// reply.
			if(args.length==1 && (args[0].equalsIgnoreCase("reload"))){
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(p.hasPermission("balanceconverter.reload")){
						// Re-reads config.yml into the shared instance, so new rates and
						// permission nodes apply from the next command.
						ConfigManager.instance.getConfig(this);
						p.sendMessage(ChatColor.GREEN + "BalanceConverter v1.1 has been reloaded!");
					}else{
						p.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
					}
				}else{
					// The console reloads without a permission check.
					ConfigManager.instance.getConfig(this);
					System.out.println("BalanceConverter v1.1 has been reloaded!");
				}
			}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
	
	// simple help menu
	private boolean helpMenu(CommandSender sender){
		sender.sendMessage(ChatColor.RED+" ============== BalanceConverter ==============");
		sender.sendMessage(ChatColor.GRAY+"");
		sender.sendMessage( ChatColor.GRAY+ " Commands:");
		sender.sendMessage( ChatColor.GRAY+"");
		sender.sendMessage( ChatColor.YELLOW +" /balconvert <value>"	+ 	ChatColor.GRAY + " ------ changes Eco to Tokens");
		sender.sendMessage( ChatColor.YELLOW +" /tokenconvert <value>"	+ 	ChatColor.GRAY + " --- changes Tokens to Eco");
		sender.sendMessage( ChatColor.YELLOW +" /balanceconverter reload"	+ 	ChatColor.GRAY + " -- reload configuration");
		sender.sendMessage( ChatColor.YELLOW+"");
		sender.sendMessage(ChatColor.RED+" =============================================");
	return true;
	}
}
