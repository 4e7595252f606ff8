// Stand-in for KNIME, the host program (no registry serves it): the part that places a node on a table,
// applies its settings, opens its dialog, configures and executes it.
package org.knime.core.node;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.felix.atomos.Atomos;
import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.RowKey;
import org.knime.core.data.def.StringCell;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs a node of the plug-in: {@code NodeRunner <node> [--dialog] [key=value ...] file.adoc ...}.
 */
public final class NodeRunner {

	private static Framework framework;

	private NodeRunner() {
	}

	public static void main(final String[] args) throws Exception {
		boolean dialog = false;
		Map<String, String> settings = new LinkedHashMap<>();
		List<String> texts = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			if (args[i].equals("--dialog")) {
				dialog = true;
			} else if (args[i].contains("=")) {
				settings.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
			} else {
				texts.add(Files.readString(new File(args[i]).toPath()));
			}
		}
		try {
			NodeFactory<?> factory = createFactory(args.length == 0 ? "" : args[0]);
			NodeModel model = factory.createNodeModel();
			BufferedDataTable table = createTable(texts.toArray(new String[0]));
			applySettings(model, settings);
			if (dialog && factory.hasDialog()) {
				openDialog(args[0], factory.createNodeDialogPane(), model, table.getDataTableSpec());
			}
			BufferedDataTable[] out = execute(model, table);
			for (int i = 0; out != null && i < out.length; i++) {
				System.out.println("Output " + i + ": " + out[i].getDataTableSpec());
				for (DataRow row : out[i]) {
					System.out.print(row.getKey());
					for (int c = 0; c < row.getNumCells(); c++) {
						System.out.print(" | " + row.getCell(c));
					}
					System.out.println();
				}
			}
			if (model.getWarningMessage() != null) {
				System.out.println("WARNING: " + model.getWarningMessage());
			}
			System.exit(0);
		} catch (InvalidSettingsException | IllegalArgumentException e) {
			System.out.println("ERROR: " + e.getMessage());
		} catch (Exception e) {
			System.out.println("ERROR: Execute failed: " + e);
		}
		System.exit(1);
	}

	/**
	 * Creates the factory of a node that plugin.xml registers, named by its factory class less "NodeFactory", with
	 * the OSGi framework running that the plug-in's bundle lives in.
	 */
	public static NodeFactory<?> createFactory(final String nodeName) throws Exception {
		startFramework();
		List<String> offered = new ArrayList<>();
		try (InputStream in = NodeRunner.class.getResourceAsStream("/plugin.xml")) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("node");
			for (int i = 0; i < nodes.getLength(); i++) {
				String factoryClass = ((Element) nodes.item(i)).getAttribute("factory-class");
				String name = factoryClass.substring(factoryClass.lastIndexOf('.') + 1).replace("NodeFactory", "");
				if (name.equals(nodeName)) {
					return (NodeFactory<?>) Class.forName(factoryClass).getDeclaredConstructor().newInstance();
				}
				offered.add(name);
			}
		}
		throw new IllegalArgumentException("Usage: NodeRunner <node> [--dialog] [key=value ...] file.adoc ...; nodes: "
				+ offered);
	}

	private static synchronized void startFramework() throws Exception {
		if (framework == null) {
			framework = Atomos.newAtomos().newFramework(
					Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString(),
							Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
			framework.start();
			for (Bundle bundle : framework.getBundleContext().getBundles()) {
				if ("org.eclipse.equinox.common".equals(bundle.getSymbolicName())) {
					bundle.start();
				}
			}
		}
	}

	/** A table with a string column "AsciiDoc" and a row per text, keys Row0, Row1, ...; null is a missing cell. */
	public static BufferedDataTable createTable(final String... texts) {
		List<DataRow> rows = new ArrayList<>();
		for (String text : texts) {
			DataCell cell = text == null ? DataType.getMissingCell() : new StringCell(text);
			// Rows are made with new DataRow here, while in KNIME DataRow is an interface and rows
			// are usually made with DefaultRow.
			rows.add(new DataRow(new RowKey("Row" + rows.size()), cell));
		}
		// The table is built straight from a spec and a row list, which this stub's
		// BufferedDataTable allows; in KNIME such tables are made through an ExecutionContext, for
		// example with a buffered data container.
		return new BufferedDataTable(
				new DataTableSpec(new DataColumnSpecCreator("AsciiDoc", StringCell.TYPE).createSpec()), rows);
	}

	/** Sets the given settings, each under the model's own key, over the model's current ones. */
	public static void applySettings(final NodeModel model, final Map<String, String> values)
			throws InvalidSettingsException {
		NodeSettings settings = new NodeSettings();
		model.saveSettingsTo(settings);
		for (Map.Entry<String, String> value : values.entrySet()) {
			if (!settings.keySet().contains(value.getKey())) {
				throw new InvalidSettingsException("Unknown setting \"" + value.getKey() + "\"; the node's settings: "
						+ settings.keySet());
			}
			settings.addString(value.getKey(), value.getValue());
		}
		load(model, settings);
	}

	private static void load(final NodeModel model, final NodeSettings settings) throws InvalidSettingsException {
		model.validateSettings(settings);
		model.loadValidatedSettingsFrom(settings);
	}

	private static void openDialog(final String nodeName, final NodeDialogPane dialog, final NodeModel model,
			final DataTableSpec spec) throws InvalidSettingsException {
		NodeSettings settings = new NodeSettings();
		model.saveSettingsTo(settings);
		dialog.loadSettingsFrom(settings, new DataTableSpec[] { spec });
		if (JOptionPane.showConfirmDialog(null, dialog.getPanel(), "Dialog - " + nodeName,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			NodeSettings chosen = new NodeSettings();
			dialog.saveSettingsTo(chosen);
			load(model, chosen);
		}
	}

	/** Configures the node on the table's spec, then executes it on the table. */
	public static BufferedDataTable[] execute(final NodeModel model, final BufferedDataTable table)
			throws Exception {
		model.setWarningMessage(null);
		model.configure(new DataTableSpec[] { table.getDataTableSpec() });
		// A new ExecutionContext is made with no arguments here; in KNIME the framework creates
		// the context and hands it to the node.
		return model.execute(new BufferedDataTable[] { table }, new ExecutionContext());
	}
}
