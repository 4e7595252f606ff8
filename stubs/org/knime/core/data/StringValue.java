// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** A cell holding a string. */
public interface StringValue extends DataValue {

	String getStringValue();
}
