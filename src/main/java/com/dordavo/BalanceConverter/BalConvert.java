/*
 * Handles /balconvert, in which a player turns an amount of Vault economy money into TokenManager
 * tokens at the rate cached in ConfigManager. The checks run in a fixed order: player sender, the
 * configured permission, exactly one argument, a registered economy provider, and then a valid
 * amount. Each failed check sends a message and stops. Money is withdrawn first, and tokens are
 * added only after the withdrawal reports success. The permission and rate fields are read from
 * ConfigManager, so its getConfig must already have run.
 */
package com.dordavo.BalanceConverter;

import java.util.UUID;

import me.realized.tokenmanager.api.TokenManager;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class BalConvert implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			String uuid = ((Player) sender).getUniqueId().toString();
			UUID pID = ((Player) sender).getUniqueId();
			TokenManager tokenManager = (TokenManager) Bukkit.getPluginManager().getPlugin("TokenManager");
			if(Bukkit.getServer().getPlayer(pID).hasPermission(ConfigManager.instance.ecoPerm)){
				if(args.length == 1){
					// check for vault
					RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
					if(economyProvider==null){
						sender.sendMessage(ChatColor.RED +"Vault is not present on this server!");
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
						// Java's narrowing cast of NaN gives 0. With the default rate of 0.5, an
						// input of 5 gives floor(2.5) = 2 tokens, while an input of 1 gives
						// floor(0.5) = 0 and is rejected below.
						int tokens = (int) Math.floor(value * (ConfigManager.instance.ecoRate));
						// Every comparison with NaN is false, so !(value > 0) rejects NaN as well
						// as zero and negative amounts. The tokens < 1 test rejects amounts too
						// small to yield a whole token.
						if(!(value > 0) || value.isInfinite() || tokens < 1){
							Bukkit.getServer().getPlayer(pID).sendMessage(ChatColor.RED + "Your balance conversion has failed!");
						}else{
							EconomyResponse r = economy.withdrawPlayer(Bukkit.getOfflinePlayer(pID), value);
							if(r.transactionSuccess() == false){
								Bukkit.getServer().getPlayer(pID).sendMessage(ChatColor.RED + "Your balance conversion has failed!");
							}else{
								Bukkit.getServer().getPlayer(pID).sendMessage(ChatColor.GREEN+"You have successfully transferred " + ChatColor.YELLOW + "$" + String.format("%.2f",value) + ChatColor.GREEN + " to tokens.");
								// Tokens are granted only on this branch, after the economy
								// reported a successful withdrawal of the full amount.
								tokenManager.addTokens(uuid, tokens);
								
								// If TokenManager holds no balance for the player, the empty
								// Optional is shown as 0.
								long tmBal = tokenManager.getTokens(Bukkit.getPlayer(pID)).orElse(0L);
								Bukkit.getServer().getPlayer(pID).sendMessage(ChatColor.GREEN+"Your new token balance is "+ChatColor.YELLOW+tmBal+" tokens"+ChatColor.GREEN+".");
							}
						}
					}
				}else{
					Bukkit.getPlayer(pID).sendMessage(ChatColor.RED+"Incorrect Usage! "+ChatColor.YELLOW+"usage: /balconvert [amount-to-be-converted]");
				}
			}else{
				Bukkit.getPlayer(pID).sendMessage(ChatColor.RED+"You do not have permission to use this command.");
			}
		}else{
			System.out.println("You can only run this command from in game.");
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}
}
