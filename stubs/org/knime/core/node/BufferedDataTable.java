// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

import java.util.Iterator;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;

/** A table: its spec and its rows. */
public final class BufferedDataTable implements Iterable<DataRow> {

	private final DataTableSpec m_spec;
	private final List<DataRow> m_rows;

	BufferedDataTable(final DataTableSpec spec, final List<DataRow> rows) {
		m_spec = spec;
		m_rows = List.copyOf(rows);
	}

	public DataTableSpec getDataTableSpec() {
		return m_spec;
	}

	public long size() {
		return m_rows.size();
	}

	@Override
	public Iterator<DataRow> iterator() {
		return m_rows.iterator();
	}
}
