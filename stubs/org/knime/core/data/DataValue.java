// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.data;

/** A kind of value a cell can hold. */
public interface DataValue {
}
