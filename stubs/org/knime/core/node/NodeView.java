// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** A view of a node's model. */
public abstract class NodeView<T extends NodeModel> {

	private final T m_nodeModel;

	protected NodeView(final T nodeModel) {
		m_nodeModel = nodeModel;
	}

	protected T getNodeModel() {
		return m_nodeModel;
	}

	protected abstract void modelChanged();

	protected abstract void onClose();

	protected abstract void onOpen();
}
