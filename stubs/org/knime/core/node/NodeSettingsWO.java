// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** Settings to write. */
public interface NodeSettingsWO {

	void addString(String key, String value);

	void addBoolean(String key, boolean value);
}
