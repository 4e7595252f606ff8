// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data.container;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataRow;

/** A {@link CellFactory} for one new column. */
public abstract class SingleCellFactory implements CellFactory {

	private final DataColumnSpec m_spec;

	public SingleCellFactory(final DataColumnSpec spec) {
		m_spec = spec;
	}

	public abstract DataCell getCell(DataRow row);

	@Override
	public DataCell[] getCells(final DataRow row) {
		return new DataCell[] { getCell(row) };
	}

	@Override
	public DataColumnSpec[] getColumnSpecs() {
		return new DataColumnSpec[] { m_spec };
	}
}
