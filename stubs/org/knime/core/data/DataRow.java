// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** A row: its key and one cell per column. */
public final class DataRow {

	private final RowKey m_key;
	private final DataCell[] m_cells;

	public DataRow(final RowKey key, final DataCell... cells) {
		m_key = key;
		m_cells = cells.clone();
	}

	public RowKey getKey() {
		return m_key;
	}

	public int getNumCells() {
		return m_cells.length;
	}

	public DataCell getCell(final int index) {
		return m_cells[index];
	}
}
