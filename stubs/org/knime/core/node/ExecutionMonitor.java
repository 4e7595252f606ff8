// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** Takes a node's progress; the runner shows none. */
public class ExecutionMonitor {

	public void setProgress(final double progress, final String message) {
	}
}
