// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** Writes a node's messages to the console; debug messages are left out, as in KNIME's console. */
public final class NodeLogger {

	private final String m_name;

	private NodeLogger(final String name) {
		m_name = name;
	}

	public static NodeLogger getLogger(final Class<?> c) {
		return new NodeLogger(c.getSimpleName());
	}

	public void debug(final Object message) {
	}

	public void info(final Object message) {
		log("INFO", message, null);
	}

	public void warn(final Object message) {
		log("WARN", message, null);
	}

	public void fatal(final Object message) {
		log("FATAL", message, null);
	}

	public void fatal(final Object message, final Throwable t) {
		log("FATAL", message, t);
	}

	private void log(final String level, final Object message, final Throwable t) {
		System.err.println(level + " " + m_name + " : " + message + (t == null ? "" : " " + t));
	}
}
