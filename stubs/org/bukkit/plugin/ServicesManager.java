// Stand-in for Bukkit's ServicesManager: one provider a service, none for a service nobody registered.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager{
	public final Map<Class<?>, Object> providers = new HashMap<>();

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service){
		Object provider = providers.get(service);
		return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
	}
}
