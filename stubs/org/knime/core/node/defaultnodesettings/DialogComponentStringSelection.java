// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/** A combo box of names to choose from. */
public class DialogComponentStringSelection extends DialogComponent {

	private final JComboBox<String> m_combobox = new JComboBox<>();

	public DialogComponentStringSelection(final SettingsModelString model, final String label,
			final Collection<String> list) {
		super(model);
		setItems(list);
		m_combobox.addActionListener(e -> {
			if (m_combobox.getSelectedItem() != null) {
				model.setStringValue((String) m_combobox.getSelectedItem());
			}
		});
		add(label, m_combobox);
	}

	final void setItems(final Collection<String> list) {
		m_combobox.setModel(new DefaultComboBoxModel<>(list.toArray(new String[0])));
	}

	@Override
	void updateComponent() {
		SettingsModelString model = (SettingsModelString) getModel();
		m_combobox.setSelectedItem(model.getStringValue());
		m_combobox.setEnabled(model.isEnabled());
	}
}
