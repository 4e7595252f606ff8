package de.jalralia.asciidoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.def.StringCell;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeRunner;

class AsciidoctorJConverterNodeTest {

	private static NodeModel node(final Map<String, String> settings) throws Exception {
		NodeModel model = NodeRunner.createFactory("AsciidoctorJConverter").createNodeModel();
		NodeRunner.applySettings(model, settings);
		return model;
	}

	private static List<String> cells(final BufferedDataTable table) {
		List<String> cells = new ArrayList<>();
		for (DataRow row : table) {
			cells.add(row.getCell(1).isMissing() ? null : row.getCell(1).toString());
		}
		return cells;
	}

	@Test
	void convertsRowsToFullHtmlPagesWithTheShippedStylesheet() throws Exception {
		BufferedDataTable out = NodeRunner.execute(node(Map.of("Header & Footer", "true")),
				NodeRunner.createTable("= One\n\nalpha *bold*", null, "= Two\n\nbeta"))[0];

		assertEquals("AsciiDoc_HTML", out.getDataTableSpec().getColumnSpec(1).getName());
		List<String> html = cells(out);
		assertTrue(html.get(0).startsWith("<!DOCTYPE html>"));
		assertTrue(html.get(0).contains("<strong>bold</strong>"));
		assertTrue(html.get(0).contains("/* Asciidoctor Skin"));
		assertEquals(null, html.get(1));
		assertTrue(html.get(2).contains("<p>beta</p>"));
	}

	@Test
	void convertsToDocBookAndGivesTheSameTableWhenExecutedAgain() throws Exception {
		NodeModel model = node(Map.of("Selected backend", "DocBook"));
		BufferedDataTable in = NodeRunner.createTable("alpha *bold*");

		BufferedDataTable first = NodeRunner.execute(model, in)[0];
		BufferedDataTable second = NodeRunner.execute(model, in)[0];

		assertEquals("AsciiDoc_DOCBOOK", second.getDataTableSpec().getColumnSpec(1).getName());
		assertTrue(cells(first).get(0).contains("<emphasis role=\"strong\">bold</emphasis>"));
		assertEquals(cells(first), cells(second));
	}

	@Test
	void configureRefusesTablesWithoutStringColumnOrSelectedColumn() throws Exception {
		AsciidoctorJConverterNodeModel model = (AsciidoctorJConverterNodeModel) node(Map.of());
		DataTableSpec noString = new DataTableSpec(
				new DataColumnSpecCreator("AsciiDoc", DataType.getType(org.knime.core.data.DataCell.class))
						.createSpec());
		assertEquals("Input table must contain at least one string column", assertThrows(
				InvalidSettingsException.class, () -> model.configure(new DataTableSpec[] { noString })).getMessage());

		DataTableSpec other = new DataTableSpec(new DataColumnSpecCreator("Text", StringCell.TYPE).createSpec());
		assertTrue(assertThrows(InvalidSettingsException.class,
				() -> model.configure(new DataTableSpec[] { other })).getMessage()
				.startsWith("Input table does not contain column >>AsciiDoc<<"));
	}

	@SuppressWarnings("unchecked")
	@Test
	void dialogDisablesHtmlOptionsForOtherBackends() throws Exception {
		Container panel = NodeRunner.createFactory("AsciidoctorJConverter").createNodeDialogPane().getPanel();
		List<JComboBox<String>> combos = (List<JComboBox<String>>) (List<?>) widgets(panel, JComboBox.class);
		JCheckBox headerFooter = widgets(panel, JCheckBox.class).get(0);

		combos.get(1).setSelectedItem("DocBook");
		assertFalse(headerFooter.isEnabled());
		assertFalse(combos.get(2).isEnabled());

		combos.get(1).setSelectedItem("HTML");
		assertTrue(headerFooter.isEnabled());
		assertTrue(combos.get(2).isEnabled());
	}

	/** The widgets of a type in the panel, in the order the dialog adds them. */
	static <T extends Component> List<T> widgets(final Container container, final Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			} else if (component instanceof Container) {
				found.addAll(widgets((Container) component, type));
			}
		}
		return found;
	}
}
