// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.knime.core.data.DataTableSpec;
import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** A dialog of fields in titled groups, one below the other. */
public class DefaultNodeSettingsPane extends NodeDialogPane {

	private final List<DialogComponent> m_components = new ArrayList<>();
	private JPanel m_group = getPanel();

	public DefaultNodeSettingsPane() {
		// Groups and fields go straight onto the dialog's own panel, while KNIME's pane puts them
		// in a tab titled "Options".
		getPanel().setLayout(new BoxLayout(getPanel(), BoxLayout.Y_AXIS));
	}

	protected final void createNewGroup(final String title) {
		m_group = new JPanel();
		m_group.setLayout(new BoxLayout(m_group, BoxLayout.Y_AXIS));
		m_group.setBorder(BorderFactory.createTitledBorder(title));
		getPanel().add(m_group);
	}

	protected final void addDialogComponent(final DialogComponent component) {
		m_components.add(component);
		m_group.add(component.getComponentPanel());
	}

	@Override
	public final void loadSettingsFrom(final NodeSettingsRO settings, final DataTableSpec[] specs) {
		for (DialogComponent component : m_components) {
			component.loadSettingsFrom(settings, specs);
		}
	}

	@Override
	public final void saveSettingsTo(final NodeSettingsWO settings) {
		for (DialogComponent component : m_components) {
			component.saveSettingsTo(settings);
		}
	}
}
