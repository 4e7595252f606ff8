// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** The type of a column: the class of its cells. */
public final class DataType {

	private static final DataCell MISSING = new DataCell() {
		@Override
		public boolean isMissing() {
			return true;
		}

		@Override
		public String toString() {
			return "?";
		}
	};

	private final Class<? extends DataCell> m_cellClass;

	private DataType(final Class<? extends DataCell> cellClass) {
		m_cellClass = cellClass;
	}

	public static DataType getType(final Class<? extends DataCell> cellClass) {
		return new DataType(cellClass);
	}

	public static DataCell getMissingCell() {
		return MISSING;
	}

	public boolean isCompatible(final Class<? extends DataValue> valueClass) {
		return valueClass.isAssignableFrom(m_cellClass);
	}

	@Override
	public String toString() {
		return m_cellClass.getSimpleName();
	}
}
