// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.knime.core.data.DataTableSpec;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** A field of a dialog, bound both ways to its settings model and greyed out while the model is disabled. */
public abstract class DialogComponent {

	private final SettingsModel m_model;
	private final JPanel m_panel = new JPanel();

	DialogComponent(final SettingsModel model) {
		m_model = model;
		model.addChangeListener(e -> updateComponent());
	}

	JPanel getComponentPanel() {
		return m_panel;
	}

	SettingsModel getModel() {
		return m_model;
	}

	/** Adds the labelled widget and shows the model in it. */
	void add(final String label, final JComponent widget) {
		m_panel.add(new JLabel(label));
		m_panel.add(widget);
		updateComponent();
	}

	/** Shows the model's value and enabled state. */
	abstract void updateComponent();

	void loadSettingsFrom(final NodeSettingsRO settings, final DataTableSpec[] specs) {
		try {
			m_model.loadSettingsFrom(settings);
		} catch (InvalidSettingsException e) {
			// keeps the model's value
		}
		updateComponent();
	}

	void saveSettingsTo(final NodeSettingsWO settings) {
		m_model.saveSettingsTo(settings);
	}
}
