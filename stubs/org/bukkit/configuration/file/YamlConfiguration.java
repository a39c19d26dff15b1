// Stand-in for Bukkit's YamlConfiguration, read with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{

	// A file that can't be read gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try(Reader reader = new FileReader(file)){
			Object values = new Yaml().load(reader);
			if(values instanceof Map){
				config.values = (Map<?, ?>) values;
			}
		}catch(Exception e){
			Bukkit.getServer().getLogger().severe("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
