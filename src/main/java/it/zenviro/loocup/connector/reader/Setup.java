/*
 * Stores setup attributes grouped by SetupKey, each key holding a list of SetupEntry objects told
 * apart by name, where a null name marks the default entry. Reads create what they look up:
 * getAllAttributes adds an empty list for an unseen key, and getAttributes(key, name) appends an
 * empty entry for an unseen name, so queries grow the map. The setters merge into those entries
 * with putAll. A second map keeps one XML string per key, filled separately.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.SetupKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Setup implements Serializable {

	private static final long		serialVersionUID		= 1L;

	private static final String DEFAULT_NAME = null;
	
	private String					context;
	private Map<SetupKey, List<SetupEntry>>	attributesByComponent;

	private Map<SetupKey, String> setupAsXML;

	/**
	 * Reports true unless some entry holds attributes; empty entries made by lookups don't count.
	 */
	private static boolean isEmpty(Map<SetupKey, List<SetupEntry>> attrs) {
		for (List<SetupEntry> list : attrs.values()) {
			for (SetupEntry s : list) {
				if (null != s && !s.isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns the first entry whose name matches, where two null names match and non-null names
	 * are compared with equals; null when nothing matches.
	 */
	private static final SetupEntry getSetupEntryByName(List<SetupEntry> list, String name) {
		SetupEntry ris = null;
		for (SetupEntry e : list) {
			if ((e.getName() == DEFAULT_NAME) && name == DEFAULT_NAME
			|| e.getName() != DEFAULT_NAME && e.getName().equals(name)) {
				ris = e;
				break;
			}
		}
		return ris;
	}
	
	private static final String getFirstNotDefaultName(List<SetupEntry> list) {
		for (SetupEntry s : list) {
			if (DEFAULT_NAME != s.getName()){
				return s.getName();
			}
		}
		return null;
	}

	/**
	 * Checks the default entry when it holds attributes or when the key has no entries; otherwise
	 * checks the first named entry. If the only entry is an empty default one,
	 * getFirstNotDefaultName gives null and the default entry is checked anyway.
	 */
	public boolean existsAttribute(SetupKey setupKey, String attribute) {
		List<SetupEntry> list = getAllAttributes(setupKey);
		SetupEntry e = getSetupEntryByName(list, DEFAULT_NAME);
		if (e != null && !e.isEmpty() || list.isEmpty()) {
			return this.existsAttribute(setupKey, DEFAULT_NAME, attribute);
		} else {
			return this.existsAttribute(setupKey, getFirstNotDefaultName(list), attribute);
		}
	}

	public boolean existsAttribute(SetupKey setupKey, String setupName, String attribute) {
		return null != this.getAttributes(setupKey, setupName) && this.getAttributes(setupKey, setupName).containsKey(attribute);
	}

	/**
	 * A lone entry is used whatever its name; with an empty default entry and exactly one other
	 * entry, the other is used; otherwise the default. Example: entries [default (empty), "A"]
	 * return A's map. With ["A", "B"], the default lookup in the condition appends an empty
	 * default entry to the same list, the size becomes 3, and that empty map is returned.
	 */
	public Map<String, String> getAttributes(SetupKey setupKey) {
		List<SetupEntry> allAttrs = this.getAllAttributes(setupKey);
		if (allAttrs.size() == 1) {
			return this.getAttributes(setupKey , allAttrs.get(0).getName());
		} else {
			if (this.getAttributes(setupKey , DEFAULT_NAME).isEmpty() && allAttrs.size() == 2) {
				if (allAttrs.get(0).getName() == DEFAULT_NAME) {
					return this.getAttributes(setupKey , allAttrs.get(1).getName());
				} else {
					return this.getAttributes(setupKey , allAttrs.get(0).getName());
				}
			} else {
				return this.getAttributes(setupKey , DEFAULT_NAME);
			}
		}
	}

	public List<SetupEntry> getAllAttributes(SetupKey setupKey) {
		if (null == this.attributesByComponent) {
			this.attributesByComponent = new HashMap<>();
		}
		if (null == this.attributesByComponent.get(setupKey)) {
			this.attributesByComponent.put(setupKey, new ArrayList<SetupEntry>());
		}
		return this.attributesByComponent.get(setupKey);
	}

	public Map<String, String> getAttributes(SetupKey setupKey, String setupName) {
		if (this.attributesByComponent == null) {
			this.attributesByComponent = new HashMap<>();
		}
		if (null == this.attributesByComponent.get(setupKey)) {
			this.attributesByComponent.put(setupKey, new ArrayList<SetupEntry>());
		}
		if (null == getSetupEntryByName(this.attributesByComponent.get(setupKey), setupName)) {
			this.attributesByComponent.get(setupKey).add(new SetupEntry(setupName));
		}
		return getSetupEntryByName(this.attributesByComponent.get(setupKey), setupName).getAttributes();
	}

	public String getContext() {
		return this.context;
	}

	Map<SetupKey, String> getSetupAsXML() {
		if (null == this.setupAsXML) {
			this.setupAsXML = new HashMap<>();
		}
		return this.setupAsXML;
	}

	public String getSetupAsXML(SetupKey setupKey) {
		return this.getSetupAsXML().get(setupKey);
	}

	/**
	 * Counts entries, not attributes, so an empty entry left behind by an earlier getAttributes
	 * call makes this true.
	 */
	public boolean hasComponent(SetupKey setupKey) {
		return !this.getAllAttributes(setupKey).isEmpty();
	}
	
	public boolean hasComponent(SetupKey setupKey, String setupName) {
		return !this.getAttributes(setupKey, setupName).isEmpty();
	}

	public boolean isEmpty() {
		return null == this.attributesByComponent
				|| this.attributesByComponent.isEmpty() || isEmpty(this.attributesByComponent);
	}

	/**
	 * Merges by entry name: an incoming entry whose name already exists has its attributes copied
	 * into the existing one, overwriting equal keys; otherwise the incoming SetupEntry object
	 * itself is added to the list.
	 */
	public void setAllAttributes(SetupKey setupKey, List<SetupEntry> entryList) {
		for (SetupEntry s : entryList) {
			SetupEntry temp = getSetupEntryByName(this.getAllAttributes(setupKey), s.getName());
			if (null != temp) {
				temp.getAttributes().putAll(s.getAttributes());
			} else {
				this.getAllAttributes(setupKey).add(s);
			}
		}
	}

	public void setAttributes(Map<String, String> attributes) {
		this.setAttributes(null, attributes);
	}

	/**
	 * The map's own "Name" value picks the entry, or the default entry when absent; the "Name"
	 * pair is stored among the attributes as well.
	 */
	public void setAttributes(SetupKey setupKey, Map<String, String> attributes) {
		String name = attributes.get("Name");
		this.getAttributes(setupKey, name == null ? DEFAULT_NAME : name).putAll(attributes);
	}

	public void setAttributes(SetupKey setupKey, String setupName, Map<String, String> attributes) {
		this.getAttributes(setupKey, setupName).putAll(attributes);
	}
	
	public void setContext(String context) {
		this.context = context;
	}

	void setSetupAsXML(Map<SetupKey, String> setupAsXML) {
		this.setupAsXML = setupAsXML;
	}

	public void setSetupAsXML(SetupKey setupKey, String xml) {
		this.getSetupAsXML().put(setupKey, xml);
	}

	@Override
	public String toString() {
		return "{\"context\":\"" + context + "\",\"attributesByComponent\":\"" + attributesByComponent + "\"}";
	}

}
