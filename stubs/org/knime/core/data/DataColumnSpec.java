// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** Name and type of a column. */
public final class DataColumnSpec {

	private final String m_name;
	private final DataType m_type;

	DataColumnSpec(final String name, final DataType type) {
		m_name = name;
		m_type = type;
	}

	public String getName() {
		return m_name;
	}

	public DataType getType() {
		return m_type;
	}

	@Override
	public String toString() {
		return m_name + " (" + m_type + ")";
	}
}
