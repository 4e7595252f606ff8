// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import java.util.Objects;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** A string setting. */
public final class SettingsModelString extends SettingsModel {

	private String m_value;

	public SettingsModelString(final String configName, final String defaultValue) {
		super(configName);
		m_value = defaultValue;
	}

	public String getStringValue() {
		return m_value;
	}

	public void setStringValue(final String value) {
		if (!Objects.equals(m_value, value)) {
			m_value = value;
			notifyChangeListeners();
		}
	}

	@Override
	public void saveSettingsTo(final NodeSettingsWO settings) {
		// Only the value is saved, while KNIME also saves the enabled state, in a sub-config named
		// after the key plus "_Internals".
		settings.addString(getConfigName(), m_value);
	}

	@Override
	public void loadSettingsFrom(final NodeSettingsRO settings) throws InvalidSettingsException {
		setStringValue(settings.getString(getConfigName()));
	}

	@Override
	public void validateSettings(final NodeSettingsRO settings) throws InvalidSettingsException {
		settings.getString(getConfigName());
	}
}
