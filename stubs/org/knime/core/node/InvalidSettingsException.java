// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** Settings or input that a node can't work with; its message is shown on the node. */
public class InvalidSettingsException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidSettingsException(final String message) {
		super(message);
	}
}
