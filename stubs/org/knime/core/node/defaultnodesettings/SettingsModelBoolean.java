// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** A boolean setting. */
public final class SettingsModelBoolean extends SettingsModel {

	private boolean m_value;

	public SettingsModelBoolean(final String configName, final boolean defaultValue) {
		super(configName);
		m_value = defaultValue;
	}

	public boolean getBooleanValue() {
		return m_value;
	}

	public void setBooleanValue(final boolean value) {
		if (m_value != value) {
			m_value = value;
			notifyChangeListeners();
		}
	}

	@Override
	public void saveSettingsTo(final NodeSettingsWO settings) {
		// Only the value is saved, while KNIME also saves the enabled state, in a sub-config named
		// after the key plus "_Internals".
		settings.addBoolean(getConfigName(), m_value);
	}

	@Override
	public void loadSettingsFrom(final NodeSettingsRO settings) throws InvalidSettingsException {
		setBooleanValue(settings.getBoolean(getConfigName()));
	}

	@Override
	public void validateSettings(final NodeSettingsRO settings) throws InvalidSettingsException {
		settings.getBoolean(getConfigName());
	}
}
