// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

import java.io.File;
import java.io.IOException;

import org.knime.core.data.DataTableSpec;

/** What a node does: its settings, configure and execute. The runner feeds its first input port. */
public abstract class NodeModel {

	private String m_warning;

	protected NodeModel(final int nrInDataPorts, final int nrOutDataPorts) {
	}

	protected abstract BufferedDataTable[] execute(BufferedDataTable[] inData, ExecutionContext exec)
			throws Exception;

	protected abstract DataTableSpec[] configure(DataTableSpec[] inSpecs) throws InvalidSettingsException;

	protected abstract void reset();

	protected abstract void saveSettingsTo(NodeSettingsWO settings);

	protected abstract void validateSettings(NodeSettingsRO settings) throws InvalidSettingsException;

	protected abstract void loadValidatedSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException;

	protected abstract void loadInternals(File internDir, ExecutionMonitor exec)
			throws IOException, CanceledExecutionException;

	protected abstract void saveInternals(File internDir, ExecutionMonitor exec)
			throws IOException, CanceledExecutionException;

	protected final void setWarningMessage(final String warning) {
		m_warning = warning;
	}

	/** The warning shown on the node, or null. */
	public final String getWarningMessage() {
		return m_warning;
	}
}
