// Stand-in for the TokenManager plugin: token counts under each player's UUID string.
package me.realized.tokenmanager.api;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalLong;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInTokenManager extends JavaPlugin implements TokenManager{
	final Map<String, Long> tokens = new HashMap<>();

	public void addTokens(String uuid, long amount){
		tokens.merge(uuid, amount, Long::sum);
	}

	public void removeTokens(String uuid, long amount){
		tokens.merge(uuid, -amount, Long::sum);
	}

	// Empty for a player with no record.
	public OptionalLong getTokens(Player player){
		Long count = tokens.get(player.getUniqueId().toString());
		return count == null ? OptionalLong.empty() : OptionalLong.of(count);
	}
}
