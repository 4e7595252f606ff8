// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import javax.swing.JTextField;

import org.knime.core.node.NodeSettingsWO;

/** A text field; its text goes to the model when the dialog's settings are saved. */
public final class DialogComponentString extends DialogComponent {

	private final JTextField m_field = new JTextField(30);

	public DialogComponentString(final SettingsModelString model, final String label) {
		super(model);
		add(label, m_field);
	}

	@Override
	void updateComponent() {
		SettingsModelString model = (SettingsModelString) getModel();
		if (!m_field.getText().equals(model.getStringValue())) {
			m_field.setText(model.getStringValue());
		}
		m_field.setEnabled(model.isEnabled());
	}

	@Override
	void saveSettingsTo(final NodeSettingsWO settings) {
		((SettingsModelString) getModel()).setStringValue(m_field.getText());
		super.saveSettingsTo(settings);
	}
}
