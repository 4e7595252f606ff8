// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A node's settings, each under its key. */
public final class NodeSettings implements NodeSettingsRO, NodeSettingsWO {

	private final Map<String, String> m_values = new LinkedHashMap<>();

	public Set<String> keySet() {
		return m_values.keySet();
	}

	@Override
	public void addString(final String key, final String value) {
		m_values.put(key, value);
	}

	@Override
	public void addBoolean(final String key, final boolean value) {
		m_values.put(key, String.valueOf(value));
	}

	@Override
	public String getString(final String key) throws InvalidSettingsException {
		if (!m_values.containsKey(key)) {
			throw new InvalidSettingsException("No setting for key \"" + key + "\"");
		}
		return m_values.get(key);
	}

	@Override
	public boolean getBoolean(final String key) throws InvalidSettingsException {
		return Boolean.parseBoolean(getString(key));
	}
}
