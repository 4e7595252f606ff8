// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node.defaultnodesettings;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataValue;
import org.knime.core.node.NodeSettingsRO;

/** A combo box of the columns of an input port whose type is compatible with one of the given values. */
public final class DialogComponentColumnNameSelection extends DialogComponentStringSelection {

	private final int m_specIndex;
	private final Class<? extends DataValue>[] m_classFilter;

	public DialogComponentColumnNameSelection(final SettingsModelString model, final String label,
			final int specIndex, final boolean isRequired, final Class<? extends DataValue>... classFilter) {
		super(model, label, List.of());
		m_specIndex = specIndex;
		m_classFilter = classFilter;
	}

	@Override
	void loadSettingsFrom(final NodeSettingsRO settings, final DataTableSpec[] specs) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < specs[m_specIndex].getNumColumns(); i++) {
			DataColumnSpec column = specs[m_specIndex].getColumnSpec(i);
			for (Class<? extends DataValue> valueClass : m_classFilter) {
				if (column.getType().isCompatible(valueClass) && !names.contains(column.getName())) {
					names.add(column.getName());
				}
			}
		}
		setItems(names);
		super.loadSettingsFrom(settings, specs);
	}
}
