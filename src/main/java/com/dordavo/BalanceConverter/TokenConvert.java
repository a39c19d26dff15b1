/*
 * Handles /tokenconvert, the reverse of /balconvert: it removes whole tokens through TokenManager
 * and deposits their value times tokenRate into the Vault economy. It uses the same order of
 * checks: player, permission, one argument, economy provider, and then the amount. The amount must
 * be positive and integral, and it must not exceed the player's current token balance.
 */
package com.dordavo.BalanceConverter;

import java.util.UUID;

import me.realized.tokenmanager.api.TokenManager;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class TokenConvert implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			String uuid = ((Player) sender).getUniqueId().toString();
			UUID pID = ((Player) sender).getUniqueId();
			TokenManager tokenManager = (TokenManager) Bukkit.getPluginManager().getPlugin("TokenManager");
			if(Bukkit.getPlayer(pID).hasPermission(ConfigManager.instance.tokenPerm)){
				if(args.length == 1){
					// check for vault
					RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
					if (economyProvider == null){
						sender.sendMessage(ChatColor.RED + "Vault is not present on this server!");
					}else{
						// proceed with the conversion
						Double value;
						try{
							value = Double.parseDouble(args[0]);
						}catch(NumberFormatException e){
							// A non-numeric amount fails like NaN below.
							value = Double.NaN;
						}
						Economy economy = economyProvider.getProvider();
						// The balance is read before validation. A missing balance counts as 0,
						// which rejects every amount.
						long tokenBalance = tokenManager.getTokens(Bukkit.getPlayer(pID)).orElse(0L);
						// NaN fails value > 0. The rint test rejects fractions such as 2.5. For
						// example, with a balance of 10 and the default rate of 2, an input of 4
						// removes 4 tokens and deposits 8.
						if(value > 0 && value <= tokenBalance && value == Math.rint(value)){
							// The value is already integral here, so rounding changes nothing
							// before the int cast.
							tokenManager.removeTokens(uuid, (int) Math.round(value));
							economy.depositPlayer(Bukkit.getOfflinePlayer(pID), value * (ConfigManager.instance.tokenRate));
							// value is a Double, so 4 tokens prints as "4.0".
							Bukkit.getPlayer(pID).sendMessage(ChatColor.GREEN+"You have successfully converted "+ChatColor.YELLOW+value+" tokens to eco.");
							Bukkit.getPlayer(pID).sendMessage(ChatColor.GREEN+"Your new balance is "+ChatColor.YELLOW+"$"+String.format("%.2f", economy.getBalance(Bukkit.getPlayer(pID)))+ChatColor.GREEN+".");
						}else{
							Bukkit.getPlayer(pID).sendMessage(ChatColor.RED+"Your balance conversion has failed!");
						}
					}
				}else{
					sender.sendMessage(ChatColor.RED+"Incorrect Usage! "+ChatColor.YELLOW+"usage: /tokenconvert [amount-to-be-converted]");
				}
			}else{
				sender.sendMessage(ChatColor.RED+"You do not have permission to use this command.");
			}
		}else{
			System.out.println("You can only run this command from in game.");
		}
		return true;
	}
}
