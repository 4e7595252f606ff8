// Stand-in for KNIME, the host program (no registry serves it): only what this plug-in calls.
package org.knime.core.node;

/** Creates a node's model, views and dialog. */
public abstract class NodeFactory<T extends NodeModel> {

	public abstract T createNodeModel();

	public abstract int getNrNodeViews();

	public abstract NodeView<T> createNodeView(int viewIndex, T nodeModel);

	public abstract boolean hasDialog();

	public abstract NodeDialogPane createNodeDialogPane();
}
