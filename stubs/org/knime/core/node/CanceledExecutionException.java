// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** The user canceled an execution. */
public class CanceledExecutionException extends Exception {

	private static final long serialVersionUID = 1L;
}
