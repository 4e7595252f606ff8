// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;
import org.knime.core.data.StringValue;

/** A cell holding a string. */
public final class StringCell extends DataCell implements StringValue {

	public static final DataType TYPE = DataType.getType(StringCell.class);

	private final String m_string;

	public StringCell(final String string) {
		m_string = string;
	}

	@Override
	public String getStringValue() {
		return m_string;
	}

	@Override
	public String toString() {
		return m_string;
	}
}
