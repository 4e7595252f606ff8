// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** Settings to read. */
public interface NodeSettingsRO {

	String getString(String key) throws InvalidSettingsException;

	boolean getBoolean(String key) throws InvalidSettingsException;
}
