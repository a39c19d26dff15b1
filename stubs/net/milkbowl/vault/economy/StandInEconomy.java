// Stand-in for a server's economy plugin: a balance for each player, 0 at first.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class StandInEconomy implements Economy{
	final Map<UUID, Double> balances = new HashMap<>();

	// Refused when the balance is short.
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount){
		boolean success = getBalance(player) >= amount;
		if(success){
			balances.put(player.getUniqueId(), getBalance(player) - amount);
		}
		return new EconomyResponse(success);
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount){
		balances.put(player.getUniqueId(), getBalance(player) + amount);
		return new EconomyResponse(true);
	}

	public double getBalance(OfflinePlayer player){
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}
}
