// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

import java.util.Arrays;

/** The columns of a table. */
public final class DataTableSpec {

	private final DataColumnSpec[] m_columns;

	public DataTableSpec(final DataColumnSpec... columns) {
		m_columns = columns.clone();
	}

	public int getNumColumns() {
		return m_columns.length;
	}

	public DataColumnSpec getColumnSpec(final int index) {
		return m_columns[index];
	}

	@Override
	public String toString() {
		return Arrays.toString(m_columns);
	}
}
