package de.jalralia.asciidoc;

import org.knime.core.node.NodeView;

/**
 * <code>NodeView</code> for the "AsciidoctorJConverter" Node.
 * 
 * @see NodeView
 */
public class AsciidoctorJConverterNodeView extends NodeView<AsciidoctorJConverterNodeModel> {

	/**
	 * Creates a new view.
	 * 
	 * @param nodeModel The model (class: {@link AsciidoctorJConverterNodeModel})
	 */
	protected AsciidoctorJConverterNodeView(final AsciidoctorJConverterNodeModel nodeModel) {
		// The factory reports zero views and never creates this one.
		super(nodeModel);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void modelChanged() {

		// get the current node model
		AsciidoctorJConverterNodeModel nodeModel = getNodeModel();

		// Checked only when assertions are enabled in the JVM.
		assert nodeModel != null;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onClose() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onOpen() {
	}

}
