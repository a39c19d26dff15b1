// Stand-in for Bukkit's FileConfiguration: values under dotted paths such as "Conversion-rate.Eco-to-Token".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	Map<?, ?> values = new LinkedHashMap<>();

	Object get(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public double getDouble(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * Bukkit's save creates missing parent folders first; this stub needs the folder to exist
	 * already.
	 */
	public void save(File file) throws IOException{
		try(Writer writer = new FileWriter(file)){
			new Yaml().dump(values, writer);
		}
	}
}
