// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

import javax.swing.JPanel;

import org.knime.core.data.DataTableSpec;

/** A node's dialog: a panel that shows the node's settings and gives back the ones chosen. */
public abstract class NodeDialogPane {

	private final JPanel m_panel = new JPanel();

	public JPanel getPanel() {
		return m_panel;
	}

	public abstract void loadSettingsFrom(NodeSettingsRO settings, DataTableSpec[] specs);

	public abstract void saveSettingsTo(NodeSettingsWO settings);
}
