// Stand-in for TokenManager's API.
package me.realized.tokenmanager.api;

import java.util.OptionalLong;

import org.bukkit.entity.Player;

public interface TokenManager{
	void addTokens(String uuid, long amount);

	void removeTokens(String uuid, long amount);

	OptionalLong getTokens(Player player);
}
