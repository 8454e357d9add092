package it.zenviro.loocup.connector.reader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The attributes of one named setup of a component; the null name is the default entry.
 */
public class SetupEntry implements Serializable {

	private static final long			serialVersionUID	= 1L;

	private final String				name;
	/**
	 * The map is handed out live; callers fill it through getAttributes.
	 */
	private final Map<String, String>	attributes			= new HashMap<>();

	public SetupEntry(String name) {
		this.name = name;
	}

	public Map<String, String> getAttributes() {
		return this.attributes;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * An entry that only has a name and no attributes still counts as empty.
	 */
	public boolean isEmpty() {
		return this.attributes.isEmpty();
	}
}
