package com.dordavo.BalanceConverter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Single shared instance; the command classes read its public fields directly.
 */
public class ConfigManager {
	static ConfigManager instance = new ConfigManager();
	Plugin p;
	FileConfiguration config;
	File configFile;
	public String ecoPerm;
	public String tokenPerm;
	public double tokenRate;
	public double ecoRate;
	
	/* Get the configuration
	*  If yml config exists, load it. Otherwise - create it and populate it with defaults.
	*/
	public void getConfig(Plugin p){
		if(!p.getDataFolder().exists()){
			// mkdir creates only the data folder itself, not any missing parent.
			p.getDataFolder().mkdir();
		}
		
		configFile = new File(p.getDataFolder(), "config.yml");
		// Defaults are written only when the file is absent; an existing file is never
		// overwritten.
		if(!configFile.exists()){
			try{
				configFile.createNewFile();
				setConfigDefaults();
			}catch(IOException e){
				// Loading still continues after a failure here, and all keys then read as missing.
				Bukkit.getServer().getLogger().severe(ChatColor.RED
												+"Could not create configuration!");
			}
		}
		
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// cache plugin data
		ecoRate = config.getDouble("Conversion-rate.Eco-to-Token");
		tokenRate = config.getDouble("Conversion-rate.Token-to-Eco");
		
		// /balconvert checks this key, whose default node is balanceconverter.balconvert. A
		// missing key reads as null.
		ecoPerm = config.getString("Permissions.Eco-to-Token");
		tokenPerm = config.getString("Permissions.Token-to-Eco");
	}
	
	/* setConfigDefaults: 
	 	 - this sets up config.yml defaults
		 - Will only occur if there is no yml present in the plugin's data folder.
	*/
	public FileConfiguration setConfigDefaults() throws IOException{
		FileWriter file = new FileWriter(configFile);

		file.write("#   \\\\ \\\\ \\\\ \\\\ \\\\ \\\\ \\\\ Balance-Converter // // // // // // //\n");
		file.write("#     A simple resource created by -- example-author   2017(c)\n");
		file.write("#                            Version 1.0                    \n");
		file.write("\n");
		file.write("\n");
		file.write("Conversion-rate: \n");
		file.write("  Token-to-Eco: 2\n");
		file.write("  Eco-to-Token: 0.5\n");
		file.write("\n");
		file.write("Permissions: \n");
		file.write("  Token-to-Eco: balanceconverter.tokenconvert\n");
		file.write("  Eco-to-Token: balanceconverter.balconvert\n");
		file.write("\n");
		file.write("#  -- Future implementated features --\n");
		file.write("\n");
		file.write("Limits: \n");
		file.write("  Token-to-Eco: \n");
		file.write("    maxvalue: 0\n");
		file.write("    interval: 0\n");
		file.write("  Eco-to-Token: \n");
		file.write("    maxvalue: 0\n");
		file.write("    interval: 0");

		file.close();
		return config;
	}
	
	// saveConfig: saves the current cfg to yml
	public void saveConfig(){
		try{
			config.save(configFile);
		}catch(IOException e){
			Bukkit.getServer().getLogger().severe(ChatColor.RED
												 +"Could not save configuration data.");
		}
	}
}
