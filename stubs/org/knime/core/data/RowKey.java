// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** The ID of a row, e.g. "Row0". */
public final class RowKey {

	private final String m_id;

	public RowKey(final String id) {
		m_id = id;
	}

	@Override
	public String toString() {
		return m_id;
	}
}
