// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** Builds a {@link DataColumnSpec}. */
public final class DataColumnSpecCreator {

	private final String m_name;
	private final DataType m_type;

	public DataColumnSpecCreator(final DataColumnSpec spec) {
		this(spec.getName(), spec.getType());
	}

	public DataColumnSpecCreator(final String name, final DataType type) {
		m_name = name;
		m_type = type;
	}

	public DataColumnSpec createSpec() {
		return new DataColumnSpec(m_name, m_type);
	}
}
