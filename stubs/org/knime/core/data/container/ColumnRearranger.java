// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data.container;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;

/** Keeps the columns of a table and appends the columns of its cell factories. */
public final class ColumnRearranger {

	private final DataTableSpec m_spec;
	private final List<CellFactory> m_factories = new ArrayList<>();

	public ColumnRearranger(final DataTableSpec spec) {
		m_spec = spec;
	}

	public void append(final CellFactory factory) {
		m_factories.add(factory);
	}

	public DataTableSpec createSpec() {
		List<DataColumnSpec> columns = new ArrayList<>();
		for (int i = 0; i < m_spec.getNumColumns(); i++) {
			columns.add(m_spec.getColumnSpec(i));
		}
		for (CellFactory factory : m_factories) {
			columns.addAll(Arrays.asList(factory.getColumnSpecs()));
		}
		return new DataTableSpec(columns.toArray(new DataColumnSpec[0]));
	}

	/** The row with the cells of the appended columns, computed by their factories. */
	public DataRow rearrange(final DataRow row) {
		List<DataCell> cells = new ArrayList<>();
		for (int i = 0; i < row.getNumCells(); i++) {
			cells.add(row.getCell(i));
		}
		for (CellFactory factory : m_factories) {
			cells.addAll(Arrays.asList(factory.getCells(row)));
		}
		return new DataRow(row.getKey(), cells.toArray(new DataCell[0]));
	}
}
