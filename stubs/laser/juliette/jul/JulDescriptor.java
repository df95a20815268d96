package laser.juliette.jul;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

// Stand-in for Juliette's JUL descriptor: its properties and its files by name.
public class JulDescriptor {

	private Properties properties = new Properties();

	private Map<String, URI> files = new LinkedHashMap<>();

	public Properties getStringProperties() {
		return properties;
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	public void addFile(String name, URI uri) {
		files.put(name, uri);
	}

	public Map<String, URI> getFiles() {
		return files;
	}
}
