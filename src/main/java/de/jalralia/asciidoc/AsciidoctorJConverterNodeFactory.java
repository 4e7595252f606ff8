package de.jalralia.asciidoc;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "AsciidoctorJConverter" Node.
 * 
 * This node is a converter node: it takes a column with AsciiDoc text and converts it into a StringCell.
 * 
 * @see NodeFactory
 */
public class AsciidoctorJConverterNodeFactory extends NodeFactory<AsciidoctorJConverterNodeModel> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AsciidoctorJConverterNodeModel createNodeModel() {
		// Each node instance gets its own model, and with it its own settings models.
		return new AsciidoctorJConverterNodeModel();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNrNodeViews() {
		// With zero views, createNodeView is not asked for a view, so returning null there is
		// consistent.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NodeView<AsciidoctorJConverterNodeModel> createNodeView(final int viewIndex,
			final AsciidoctorJConverterNodeModel nodeModel) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasDialog() {
		// Must stay true while createNodeDialogPane returns a dialog.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NodeDialogPane createNodeDialogPane() {
		return new AsciidoctorJConverterNodeDialog();
	}

}
