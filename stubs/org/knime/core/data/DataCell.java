// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** One value of a row. */
public abstract class DataCell {

	public boolean isMissing() {
		return false;
	}
}
