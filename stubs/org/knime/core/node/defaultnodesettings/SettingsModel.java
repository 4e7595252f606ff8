// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** One setting under its key, enabled or not; its listeners are told when value or enabled state change. */
public abstract class SettingsModel {

	private final String m_configName;
	private final List<ChangeListener> m_listeners = new ArrayList<>();
	private boolean m_enabled = true;

	SettingsModel(final String configName) {
		m_configName = configName;
	}

	String getConfigName() {
		return m_configName;
	}

	public void addChangeListener(final ChangeListener listener) {
		m_listeners.add(listener);
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(final boolean enabled) {
		if (m_enabled != enabled) {
			m_enabled = enabled;
			notifyChangeListeners();
		}
	}

	void notifyChangeListeners() {
		for (ChangeListener listener : m_listeners) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	public abstract void saveSettingsTo(NodeSettingsWO settings);

	public abstract void loadSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException;

	public abstract void validateSettings(NodeSettingsRO settings) throws InvalidSettingsException;
}
