package de.jalralia.asciidoc;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "AsciidoctorJWriter" Node.
 * 
 * This node is a writer node: it takes a column with AsciiDoc text and writes each row to an HTML or PDF file.
 * 
 * @see NodeFactory
 */
public class AsciidoctorJWriterNodeFactory extends NodeFactory<AsciidoctorJWriterNodeModel> {

	@Override
	public AsciidoctorJWriterNodeModel createNodeModel() {
		return new AsciidoctorJWriterNodeModel();
	}

	@Override
	public int getNrNodeViews() {
		return 0;
	}

	@Override
	public NodeView<AsciidoctorJWriterNodeModel> createNodeView(final int viewIndex,
			final AsciidoctorJWriterNodeModel nodeModel) {
		return null;
	}

	@Override
	public boolean hasDialog() {
		return true;
	}

	@Override
	public NodeDialogPane createNodeDialogPane() {
		return new AsciidoctorJWriterNodeDialog();
	}
}
