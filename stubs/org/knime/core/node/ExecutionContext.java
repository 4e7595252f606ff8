// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.container.ColumnRearranger;

/** Creates a node's output tables while it executes. */
public class ExecutionContext extends ExecutionMonitor {

	ExecutionContext() {
	}

	/** Computes the appended cells of every row of the table. */
	public BufferedDataTable createColumnRearrangeTable(final BufferedDataTable table,
			final ColumnRearranger rearranger, final ExecutionMonitor exec) throws CanceledExecutionException {
		List<DataRow> rows = new ArrayList<>();
		for (DataRow row : table) {
			rows.add(rearranger.rearrange(row));
		}
		return new BufferedDataTable(rearranger.createSpec(), rows);
	}
}
