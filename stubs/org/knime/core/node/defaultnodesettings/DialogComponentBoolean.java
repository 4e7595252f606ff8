// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import javax.swing.JCheckBox;

/** A check box. */
public final class DialogComponentBoolean extends DialogComponent {

	private final JCheckBox m_checkbox = new JCheckBox();

	public DialogComponentBoolean(final SettingsModelBoolean model, final String label) {
		super(model);
		m_checkbox.addItemListener(e -> model.setBooleanValue(m_checkbox.isSelected()));
		add(label, m_checkbox);
	}

	@Override
	void updateComponent() {
		SettingsModelBoolean model = (SettingsModelBoolean) getModel();
		m_checkbox.setSelected(model.getBooleanValue());
		m_checkbox.setEnabled(model.isEnabled());
	}
}
