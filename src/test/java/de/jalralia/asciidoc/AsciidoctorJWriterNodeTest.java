package de.jalralia.asciidoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeRunner;

class AsciidoctorJWriterNodeTest {

	@TempDir
	Path dir;

	private NodeModel node(final String... settings) throws Exception {
		NodeModel model = NodeRunner.createFactory("AsciidoctorJWriter").createNodeModel();
		Map<String, String> values = new HashMap<>(Map.of("Output path", dir.toString()));
		for (int i = 0; i < settings.length; i += 2) {
			values.put(settings[i], settings[i + 1]);
		}
		NodeRunner.applySettings(model, values);
		return model;
	}

	@Test
	void writesHtmlPageWithShippedStylesheetAgainOnSecondExecution() throws Exception {
		NodeModel model = node("Output file", "page", "Header & Footer", "true");

		NodeRunner.execute(model, NodeRunner.createTable("= Title\n\nalpha *bold*"));
		Files.delete(dir.resolve("page.html"));
		NodeRunner.execute(model, NodeRunner.createTable("= Title\n\nalpha *bold*"));

		String html = Files.readString(dir.resolve("page.html"));
		assertTrue(html.contains("<strong>bold</strong>"));
		assertTrue(html.contains("/* Asciidoctor Skin"));
	}

	@Test
	void writesPdf() throws Exception {
		NodeRunner.execute(node("Output file", "doc", "Selected backend", "PDF"), NodeRunner.createTable("text"));

		assertTrue(Files.readString(dir.resolve("doc.pdf"), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	@Test
	void namesFilesByRowIdForSeveralRows() throws Exception {
		NodeModel model = node("Output file", "page");

		NodeRunner.execute(model, NodeRunner.createTable("one", "two"));

		assertTrue(Files.readString(dir.resolve("Row0.html")).contains("one"));
		assertTrue(Files.readString(dir.resolve("Row1.html")).contains("two"));
		assertEquals("More than one row detected. Using RowIDs as filenames!", model.getWarningMessage());
	}

	@Test
	void refusesSettingsWithoutOutputPathAndFile() {
		assertEquals("Either output path or output file must be set!",
				assertThrows(InvalidSettingsException.class, () -> node("Output path", "")).getMessage());
	}

	@Test
	void fallsBackToDefaultStyleWhenTheBundleLacksStylesheetOrTheme() throws Exception {
		NodeRunner.execute(node("Output file", "page", "Header & Footer", "true", "Selected stylesheet", "Missing"),
				NodeRunner.createTable("text"));
		NodeModel pdf = node("Output file", "doc", "Selected backend", "PDF", "Selected theme", "Missing");
		NodeRunner.execute(pdf, NodeRunner.createTable("text"));

		assertTrue(Files.readString(dir.resolve("page.html")).contains("Asciidoctor default stylesheet"));
		assertTrue(Files.readString(dir.resolve("doc.pdf"), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		assertEquals("Internal yml theme not found - converting with default AsciidoctorJ theme!",
				pdf.getWarningMessage());
	}

	@Test
	void unlicensedNodeIgnoresCustomStylesheet() throws Exception {
		Path css = Files.writeString(dir.resolve("custom.css"), "/* custom rule */");
		NodeModel model = node("Output file", "page", "Header & Footer", "true", "Custom CSS stylesheet",
				css.toString());

		NodeRunner.execute(model, NodeRunner.createTable("text"));

		String html = Files.readString(dir.resolve("page.html"));
		assertTrue(html.contains("/* Asciidoctor Skin"));
		assertFalse(html.contains("custom rule"));
	}
}
