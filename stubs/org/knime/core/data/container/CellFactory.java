// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data.container;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataRow;

/** Computes the cells of new columns from a row. */
public interface CellFactory {

	DataCell[] getCells(DataRow row);

	DataColumnSpec[] getColumnSpecs();
}
