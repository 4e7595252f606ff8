/*
 * Converts AsciiDoc text held in one column of a KNIME input table into HTML or PDF files through
 * AsciidoctorJ, driven by a set of settings models shared with the node dialog. configure checks
 * that the input has a string column and the configured column name, and execute builds a
 * ColumnRearranger whose single-cell factory runs once per row. For each non-missing cell the
 * factory works out the output file name and picks stylesheet or theme attributes, either from a
 * user-supplied file or from resources bundled with the plugin. It then starts a JRuby-backed
 * Asciidoctor instance, converts the text and shuts the instance down again. The save, validate
 * and load methods move the same settings models to and from the node settings.
 */
package de.jalralia.asciidoc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import org.asciidoctor.Asciidoctor;
import org.asciidoctor.Attributes;
import org.asciidoctor.Options;
import org.asciidoctor.SafeMode;
import org.asciidoctor.jruby.AsciidoctorJRuby;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.StringValue;
import org.knime.core.data.container.CellFactory;
import org.knime.core.data.container.ColumnRearranger;
import org.knime.core.data.container.SingleCellFactory;
import org.knime.core.data.def.StringCell;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.CanceledExecutionException;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.ExecutionMonitor;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeLogger;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;
import org.knime.core.node.defaultnodesettings.SettingsModelBoolean;
import org.knime.core.node.defaultnodesettings.SettingsModelString;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * This is the model implementation of AsciidoctorJWriter. Uses the AsciidoctorJ
 * API to convert Asciidoc to HTML and PDF
 * 
 */
public class AsciidoctorJWriterNodeModel extends NodeModel {

	/** the logger instance */
	private static final NodeLogger LOGGER = NodeLogger.getLogger(AsciidoctorJWriterNodeModel.class);

	/** Check for valid license */
	private static boolean licensed = LicenseChecker.checkLicense();

	/** Dialog settings Strings. */
	static final String SELECTED_COLUMN = "Selected column";
	static final String SELECTED_BACKEND = "Selected backend";
	/**
	 * Besides naming the key, this constant is read directly in validateSettings through
	 * settings.getString, so it has to match the key the output path model stores under; otherwise
	 * that lookup fails.
	 */
	static final String OUTPUT_PATH = "Output path";
	/**
	 * Also read directly in validateSettings; together with OUTPUT_PATH it enforces that at least
	 * one of the two output settings is non-empty.
	 */
	static final String OUTPUT_FILE = "Output file";
	static final String ADD_HEADER_FOOTER = "Header & Footer";
	static final String SELECTED_CSS_STYLESHEET = "Selected stylesheet";
	static final String CUSTOM_CSS_STYLESHEET = "Custom CSS stylesheet";
	static final String SELECTED_PDF_THEME = "Selected theme";
	static final String CUSTOM_PDF_THEME = "Custom pdf theme";

	/** Dialog components. */
	private final SettingsModelString m_SelectedColumn = AsciidoctorJWriterSettingsModels.createColumnModel();
	/**
	 * Holds the backend's display name, not the Asciidoctor backend itself; backendsMap translates
	 * it. The raw value is also used, upper-cased, as the suffix of the new column's name.
	 */
	private final SettingsModelString m_SelectedBackend = AsciidoctorJWriterSettingsModels.createBackendModel();
	private final SettingsModelString m_OutputPath = AsciidoctorJWriterSettingsModels.createOutpathModel();
	private final SettingsModelString m_OutputFile = AsciidoctorJWriterSettingsModels.createOutfileModel();
	/**
	 * Passed unchanged to Options.headerFooter for both the HTML and the PDF conversion.
	 */
	private final SettingsModelBoolean m_HeaderFooter = AsciidoctorJWriterSettingsModels.createHeaderFooterModel();
	private final SettingsModelString m_SelectedStylesheet = AsciidoctorJWriterSettingsModels
			.createSelectedStylesheetModel();
	private final SettingsModelString m_CustomStylesheet = AsciidoctorJWriterSettingsModels
			.createCustomStylesheetModel();
	/**
	 * Display name of an internal PDF theme. It is looked up in themesMap only when m_CustomTheme
	 * is empty.
	 */
	private final SettingsModelString m_SelectedTheme = AsciidoctorJWriterSettingsModels.createSelectedThemeModel();
	/**
	 * A non-empty path here takes precedence over m_SelectedTheme. It is cleared on load when
	 * licensed is false.
	 */
	private final SettingsModelString m_CustomTheme = AsciidoctorJWriterSettingsModels.createCustomThemeModel();

	/**
	 * Maps backend display names to Asciidoctor backend names. The mapped value serves both as the
	 * backend option and as the file suffix, and it is compared against "html" and "pdf".
	 */
	private Map<String, String> backendsMap = AsciidoctorSettingsHelpers.createBackendMap("AsciidoctorJWriter");
	/**
	 * Built with the license flag. Keys are the display names stored in m_SelectedStylesheet, and
	 * values are file names under the bundle's css_stylesheets folder.
	 */
	private Map<String, String> stylesheetsMap = AsciidoctorSettingsHelpers
			.createAvailableStylesheetsMap(licensed);
	/**
	 * Values are theme name prefixes: the factory appends "-theme.yml" and looks the result up
	 * under the bundle's yml_themes folder.
	 */
	private Map<String, String> themesMap = AsciidoctorSettingsHelpers.createAvailableThemesMap(licensed);

	/**
	 * Constructor for the node model.
	 */
	protected AsciidoctorJWriterNodeModel() {

		// One input table port and no output ports.
		super(1, 0);

		// Disable theme configuration
		m_SelectedTheme.setEnabled(false);

	}

	/**
	 * Main interface to conversion magic...
	 */
	@Override
	protected BufferedDataTable[] execute(final BufferedDataTable[] inData, final ExecutionContext exec)
			throws Exception {

		LOGGER.info("Starting Asciidoc conversion...");

		// Only port 0 exists, as the constructor declares a single input.
		BufferedDataTable inputTable = inData[0];
		// number of rows
		long rowCount = inputTable.size();
		LOGGER.info("Row count:" + rowCount);
		LOGGER.debug("Data Table Spec:" + inputTable.getDataTableSpec().toString());

		// rowCount is handed to the factory so each row can switch to a RowID-based file name when
		// the table has more than one row.
		ColumnRearranger c = createColumnRearranger(inputTable.getDataTableSpec(), rowCount, exec);
		// create new DataTable
		exec.createColumnRearrangeTable(inputTable, c, exec);

		return null;

	}

	@Override
	protected void reset() {
	}

	/**
	 * Checks every column of the spec in one pass, noting whether any column is string-compatible
	 * and whether any column carries the configured name. A missing string column is reported
	 * before a missing selected column.
	 */
	@Override
	protected DataTableSpec[] configure(final DataTableSpec[] inSpecs) throws InvalidSettingsException {

		// check if input table has at least 1 string column
		boolean hasStringColumn = false;
		boolean containsName = false;
		for (int i = 0; i < inSpecs[0].getNumColumns(); i++) {
			DataColumnSpec columnSpec = inSpecs[0].getColumnSpec(i);
			if (columnSpec.getType().isCompatible(StringValue.class)) {
				hasStringColumn = true;
			}

			if (m_SelectedColumn != null) {
				if (columnSpec.getName().equals(m_SelectedColumn.getStringValue())) {
					containsName = true;
				}
			}
		}

		// if no string column is available: error
		if (!hasStringColumn) {
			throw new InvalidSettingsException("Input table must contain at least one string column");
		}

		// check if input table contains the given column
		if (!containsName) {
			// This also catches a selection naming a column that is no longer in the input, so
			// execution does not silently fall back to column 0 in createColumnRearranger.
			throw new InvalidSettingsException(
					"Input table does not contain column >>" + m_SelectedColumn.getStringValue() + "<<! Please (re-)configure the node.");
		}

		return null;

	}

	/**
	 * Helper method to create the actual transformation.
	 **/
	private ColumnRearranger createColumnRearranger(DataTableSpec inputTableSpec, final long rowCount,
			final ExecutionContext exec) throws Exception {

		// The rearranger keeps all input columns unchanged; the factory's status column is
		// appended at the end.
		ColumnRearranger c = new ColumnRearranger(inputTableSpec);

		// get index and DataColumnSpec of the selected column
		DataColumnSpecCreator newColSpec = new DataColumnSpecCreator(inputTableSpec.getColumnSpec(0));
		// These defaults, index 0 and a copy of the first column's spec, remain in place only if
		// no column name matches the selection.
		int SelectedColumnIndex = 0;

		for (int i = 0; i < inputTableSpec.getNumColumns(); i++) {
			DataColumnSpec columnSpec = inputTableSpec.getColumnSpec(i);
			if (columnSpec.getName().equals(m_SelectedColumn.getStringValue())) {
				// The name uses the raw setting, not the mapped backend. For example, column "doc"
				// with backend setting "html" gives a new column "doc_HTML".
				String newName = columnSpec.getName() + "_" + m_SelectedBackend.getStringValue().toUpperCase();
				newColSpec = new DataColumnSpecCreator(newName, StringCell.TYPE);
				SelectedColumnIndex = i;
				LOGGER.debug("Selected column index: " + i);
			}
		}

		// create factory for new column (must be on final int)
		final int ColumnIndex = SelectedColumnIndex;
		// The settings keep the display names of backend, stylesheet (HTML) and theme (PDF); they are mapped here.
		final String backend = backendsMap.get(m_SelectedBackend.getStringValue());
		// getCell runs once per input row and performs the full conversion for that row, writing a
		// file as a side effect and returning a fixed status string.
		CellFactory factory = new SingleCellFactory(newColSpec.createSpec()) {

			// ... to create the conversion
			@Override
			public DataCell getCell(final DataRow row) {

				// Get data from the input row
				exec.setProgress(0.0, "Retreiving input data...");
				LOGGER.debug("Retrieving input data...");
				DataCell inputCell = row.getCell(ColumnIndex);
				// A missing input cell yields a missing status cell, and no Asciidoctor instance
				// is created and no file is written for that row.
				if (inputCell.isMissing()) {
					return DataType.getMissingCell();
				}

				// Setup AsciidoctorJ options
				exec.setProgress(0.05, "Creating Asciidoctor configuration...");
				LOGGER.debug("Creating Asciidoctor configuration...");

				// The suffix test is case-insensitive and has no dot. For example, "report" with
				// backend "pdf" becomes "report.pdf", "Report.PDF" stays as it is, and a name such
				// as "mypdf" also gets no extra suffix.
				String outputFileTemp = "";
				// Append suffix if not already set
				if (!m_OutputFile.getStringValue().toUpperCase().endsWith(backend.toUpperCase())) {
					outputFileTemp = m_OutputFile.getStringValue() + "." + backend;
				}
				else {
					outputFileTemp = m_OutputFile.getStringValue();
				}

				File outputDir = new File(m_OutputPath.getStringValue());

				File outputFile = new File(outputFileTemp);

				// Handle multiple rows => RowID as filename
				if (rowCount > 1) {
					LOGGER.warn("More than one row detected. Using RowIDs as filenames!");
					setWarningMessage("More than one row detected. Using RowIDs as filenames!");
					outputFile = new File(row.getKey() + "." + backend);
				}

				// Handle no output filename => RowID as filename
				if (m_OutputFile.getStringValue().equalsIgnoreCase("")) {
					LOGGER.warn("No output filename selected. Using RowID as filename!");
					setWarningMessage("No output filename selected. Using RowID as filename!");
					outputFile = new File(row.getKey() + "." + backend);
				}

				LOGGER.debug("outputDir: " + outputDir);
				LOGGER.debug("outputFile: " + outputFile);

				Options opts = null;
				Attributes attrs = null;
				// The bundle is resolved from the anonymous factory class, and all internal
				// stylesheet, theme and font resources are looked up inside it.
				Bundle pluginBundle = FrameworkUtil.getBundle(this.getClass());
				LOGGER.debug("pluginBundle: " + pluginBundle.toString());

				// HTML options
				if (backend.equalsIgnoreCase("html")) {
					LOGGER.info("Converting Asciidoc to HTML...");
					LOGGER.debug("HeaderFooter Boolean: " + m_HeaderFooter.getBooleanValue());
					LOGGER.debug("Custom stylesheet value:" + m_CustomStylesheet.getStringValue());

					// A non-empty custom stylesheet path wins over the selected internal one. It
					// is split into its parent directory and its file name for the stylesDir and
					// styleSheetName attributes. If the file does not exist, default styling is
					// used and a warning is shown.
					if (!m_CustomStylesheet.getStringValue().equalsIgnoreCase("")) {
						// External stylesheet
						String stylesDir = new File(m_CustomStylesheet.getStringValue()).getParent();
						LOGGER.debug("stylesDirTemp: " + stylesDir);
						String styleSheet = new File(m_CustomStylesheet.getStringValue()).getName();
						LOGGER.debug("filenameTemp: " + styleSheet);
						if (new File(m_CustomStylesheet.getStringValue()).exists()) {
							LOGGER.debug("External CSS stylesheet found - will be used for conversion!");
							attrs = Attributes.builder().stylesDir(stylesDir).styleSheetName(styleSheet).icons("font")
									.iconFontRemote(true).build();
						} else {
							LOGGER.warn("External CSS stylesheet not found! Converting with default style!");
							setWarningMessage("External CSS stylesheet not found! Converting with default style!");
							attrs = Attributes.builder().icons("font").iconFontRemote(true).build();
						}

					} else {
						// Internal stylesheet
						IPath stylesheetsDir = new Path(File.separator + "css_stylesheets");
						// Bundle-relative resource path, e.g. "/css_stylesheets/" followed by the
						// file name mapped from the selected display name.
						IPath stylesheetFile = new Path(File.separator + "css_stylesheets" + File.separator
								+ stylesheetsMap.get(m_SelectedStylesheet.getStringValue()));

						LOGGER.debug("stylesheetsDir: " + stylesheetsDir.toString());
						LOGGER.debug("stylesheetFile: " + stylesheetFile.toString());
						LOGGER.debug("Locating URLs...");

						// FileLocator.find returns null for an absent entry. The null check below
						// turns that into a FileNotFoundException, so a missing resource and a
						// failed extraction share the same fallback.
						URL urlStylesheetsDir = FileLocator.find(pluginBundle, stylesheetsDir, null);
						URL urlStylesheetFile = FileLocator.find(pluginBundle, stylesheetFile, null);

						LOGGER.debug("urlStylesheetsDir: " + urlStylesheetsDir);
						LOGGER.debug("urlStylesheetFile: " + urlStylesheetFile);

						try {
							if (urlStylesheetsDir == null || urlStylesheetFile == null) {
								throw new FileNotFoundException(stylesheetFile.toString());
							}
							// toFileURL gives a file-system URL for a bundle entry, extracting it
							// if necessary. Asciidoctor then receives plain paths through getPath.
							URL stylesDir = FileLocator.toFileURL(urlStylesheetsDir);
							LOGGER.debug("stylesDir: " + stylesDir);

							URL styleSheet = FileLocator.toFileURL(urlStylesheetFile);
							LOGGER.debug("styleSheet: " + styleSheet);

							LOGGER.debug("Internal CSS stylesheet found!");
							LOGGER.debug("Creating attributes using internal styles");

							attrs = Attributes.builder().stylesDir(stylesDir.getPath())
									.styleSheetName(styleSheet.getPath()).icons("font").iconFontRemote(true).build();

						} catch (IOException e) {
							// Any IOException from lookup or extraction falls back to icons-only
							// attributes. In this branch the problem is logged but no node warning
							// message is set.
							LOGGER.fatal("Internal CSS stylesheet not found!");
							LOGGER.fatal("FileLocator problem: ", e);
							LOGGER.fatal("Converting with default AsciidoctorJ stylesheet");
							attrs = Attributes.builder().icons("font").iconFontRemote(true).build();
						}
					}

					// Every branch above assigns attrs, so it is non-null here.
					LOGGER.debug("Using attributes: " + attrs.toString());
					LOGGER.debug("Creating options...");

					// SafeMode.UNSAFE lifts Asciidoctor's file-access restrictions. The stylesheet
					// directory and the output directory can therefore be anywhere on disk.
					opts = Options.builder().safe(SafeMode.UNSAFE)
							.backend(backend).headerFooter(m_HeaderFooter.getBooleanValue())
							.toDir(outputDir).toFile(outputFile).attributes(attrs).build();

					LOGGER.debug("Finished creating asciidoctor options!");

					// Logs every built option at debug level; it has no effect on the conversion.
					for (Map.Entry<String, Object> entry : opts.map().entrySet()) {
						String key = entry.getKey();
						Object value = entry.getValue();
						LOGGER.debug("Option " + key.toString() + " set to value: " + value.toString());
					}
				}

				// PDF options
				if (backend.equalsIgnoreCase("pdf")) {
					LOGGER.info("Converting Asciidoc to PDF...");

					LOGGER.debug("Custom theme value:" + m_CustomTheme.getStringValue());

					// A non-empty custom theme path is passed as the pdf-style attribute. If the
					// file is missing, the conversion runs with icons only and a warning message
					// is set.
					if (!m_CustomTheme.getStringValue().equalsIgnoreCase("")) {
						// External yml theme
						LOGGER.debug("Trying to configure external theme...");
						if (new File(m_CustomTheme.getStringValue()).exists()) {
							LOGGER.debug("External yml theme found - will be used for conversion!");
							attrs = Attributes.builder()
									.attribute("pdf-style", m_CustomTheme.getStringValue())
									.attribute("icons", "font")
									.build();
						} else {
							LOGGER.warn("External yml theme not found - Converting with default AsciidoctorJ theme!");
							setWarningMessage(
									"External yml theme not found - converting with default AsciidoctorJ theme!");
							attrs = Attributes.builder().attribute("icons", "font").build();
						}

					} else {
						// Internal yml theme
						LOGGER.debug("Trying to configure internal theme...");

						// The fonts folder is located as well. The themes directory, the fonts
						// directory and the theme file must all resolve, or the default theme is
						// used.
						IPath themeDir = new Path(File.separator + "yml_themes");
						IPath fontsDir = new Path(File.separator + "fonts");
						// For example, a themes map value "x" gives the file name "x-theme.yml",
						// looked up at "/yml_themes/x-theme.yml" inside the bundle.
						String themeFileTemp = themesMap.get(m_SelectedTheme.getStringValue()) + "-theme.yml";
						IPath themeFile = new Path(File.separator + "yml_themes" + File.separator + themeFileTemp);

						LOGGER.debug("themeDir: " + themeDir.toString());
						LOGGER.debug("themeFileTemp: " + themeFileTemp);
						LOGGER.debug("themeFile: " + themeFile.toString());

						URL urlThemesDir = FileLocator.find(pluginBundle, themeDir, null);
						URL urlFontsDir = FileLocator.find(pluginBundle, fontsDir, null);
						URL urlThemeFile = FileLocator.find(pluginBundle, themeFile, null);

						LOGGER.debug("urlThemesDir: " + urlThemesDir);
						LOGGER.debug("urlFontsDir: " + urlFontsDir);
						LOGGER.debug("urlThemeFile: " + urlThemeFile);

						try {
							if (urlThemesDir == null || urlFontsDir == null || urlThemeFile == null) {
								throw new FileNotFoundException(themeFile.toString());
							}
							String finalThemesDir = FileLocator.toFileURL(urlThemesDir).getPath();
							LOGGER.debug("finalThemesDir: " + finalThemesDir);

							String finalFontsDir = FileLocator.toFileURL(urlFontsDir).getPath();
							LOGGER.debug("finalFontsDir: " + finalFontsDir);

							URL finalThemeFile = FileLocator.toFileURL(urlThemeFile);
							LOGGER.debug("finalThemeFile: " + finalThemeFile);

							LOGGER.debug("Internal yml theme found - will be used for conversion!");

							// pdf-theme receives only the file name, which is resolved against
							// pdf-themesdir. allow-uri-read lets the converter read content
							// referenced by URI.
							attrs = Attributes.builder()
									.attribute("pdf-themesdir", finalThemesDir)
									.attribute("pdf-fontsdir", finalFontsDir)
									.attribute("pdf-theme", themeFileTemp)
									.attribute("icons", "font")
									.attribute("allow-uri-read", true)
									.build();

						} catch (IOException e) {
							LOGGER.fatal("Internal yml-theme not found!");
							LOGGER.fatal("FileLocator problem: ", e);
							LOGGER.fatal("Converting with default AsciidoctorJ theme");
							// Unlike the internal stylesheet fallback, this branch also sets a
							// node warning message.
							setWarningMessage(
									"Internal yml theme not found - converting with default AsciidoctorJ theme!");
							attrs = Attributes.builder().attribute("icons", "font").build();
						}
					}

					LOGGER.debug("Creating options");
					// Built the same way as for HTML; only the attributes differ.
					opts = Options.builder().safe(SafeMode.UNSAFE)
							.backend(backend).headerFooter(m_HeaderFooter.getBooleanValue())
							.toDir(outputDir).toFile(outputFile).attributes(attrs).build();

					LOGGER.debug("Finished creating asciidoctor options!");

					for (Map.Entry<String, Object> entry : opts.map().entrySet()) {
						String key = entry.getKey();
						Object value = entry.getValue();
						LOGGER.debug("Option " + key.toString() + " set to value: " + value.toString());
					}
				}

				// Create the Asciidoctor interface
				LOGGER.debug("Creating AsciidoctorJ interface...");
				exec.setProgress(0.1, "Creating Asciidoctor interface...");

				// JRuby runtime configuration
				System.setProperty("jruby.compat.version", "RUBY1_9");
				// The Asciidoctor instance created next gets explicit gem lib directories on the
				// plugin classloader, covering the HTML, PDF and EPUB3 converters and their
				// dependencies. A new runtime is created for every converted row.
				System.setProperty("jruby.compile.mode", "OFF");
				
				// Gem load paths inside the plugin classloader
				Asciidoctor asciidoctor = AsciidoctorJRuby.Factory.create(Arrays.asList(
						// asciidoctor
						"uri:classloader:/gems/asciidoctor-2.0.18/lib",
						// required_gems
						"uri:classloader:/gems/asciimath-2.0.4/lib", "uri:classloader:/gems/coderay-1.1.3/lib",
						"uri:classloader:/gems/concurrent-ruby-1.1.7/lib",
						"uri:classloader:/gems/erubis-2.7.0/lib",
						"uri:classloader:/gems/haml-5.2.2/lib",
						"uri:classloader:/gems/open-uri-cached-0.0.5/lib", "uri:classloader:/gems/rouge-3.30.0/lib",
						"uri:classloader:/gems/slim-4.1.0/lib",
						"uri:classloader:/gems/temple-0.8.2/lib", "uri:classloader:/gems/thread_safe-0.3.6-java/lib",
						"uri:classloader:/gems/tilt-2.0.10/lib",
						// asciidoctor-pdf
						"uri:classloader:/gems/addressable-2.8.0/lib",
						"uri:classloader:/gems/afm-0.2.2/lib", "uri:classloader:/gems/Ascii85-1.1.0/lib",
						"uri:classloader:/gems/asciidoctor-pdf-2.3.3/lib",
						"uri:classloader:/gems/concurrent-ruby-1.1.7/lib",
						"uri:classloader:/gems/css_parser-1.12.0/lib", "uri:classloader:/gems/hashery-2.1.2/lib",
						"uri:classloader:/gems/matrix-0.4.2/lib",
						"uri:classloader:/gems/pdf-core-0.9.0/lib", "uri:classloader:/gems/pdf-reader-2.10.0/lib",
						"uri:classloader:/gems/polyglot-0.3.5/lib", "uri:classloader:/gems/prawn-2.4.0/lib",
						"uri:classloader:/gems/prawn-icon-3.0.0/lib", "uri:classloader:/gems/prawn-svg-0.32.0/lib",
						"uri:classloader:/gems/prawn-table-0.2.2/lib",
						"uri:classloader:/gems/prawn-templates-0.1.2/lib",
						"uri:classloader:/gems/public_suffix-4.0.7/lib", "uri:classloader:/gems/rexml-3.2.5/lib",
						"uri:classloader:/gems/rghost-0.9.7/lib",
						"uri:classloader:/gems/rouge-3.30.0/lib",
						"uri:classloader:/gems/ruby-rc4-0.1.5/lib",
						"uri:classloader:/gems/text-hyphen-1.4.1/lib",
						"uri:classloader:/gems/thread_safe-0.3.6-java/lib", "uri:classloader:/gems/treetop-1.6.11/lib",
						"uri:classloader:/gems/ttfunk-1.7.0/lib",

						// asciidoctor-epub3
						"uri:classloader:/gems/asciidoctor-epub3-1.5.1/lib", "uri:classloader:/gems/gepub-1.0.13/lib",
						"uri:classloader:/gems/mime-types-3.3.1/lib",
						"uri:classloader:/gems/mime-types-data-3.2021.0225/lib",
						"uri:classloader:/gems/mini_portile2-2.5.1/lib",
						"uri:classloader:/gems/nokogiri-1.11.3-java/lib", "uri:classloader:/gems/racc-1.5.2-java/lib",
						"uri:classloader:/gems/rubyzip-2.3.0/lib"));
				
				LOGGER.debug("Finished creating AsciidoctorJ interface...");
				exec.setProgress(0.2, "Converting input...");
				// The finally block shuts down the JRuby runtime even when convert throws, so each
				// per-row create is paired with exactly one shutdown.
				try {
					// The cell's string form is the AsciiDoc source. The converted output goes to
					// the directory and file set in opts.
					asciidoctor.convert(inputCell.toString(), opts);
				} finally {
					asciidoctor.shutdown();
				}

				LOGGER.info("Successfully finished Asciidoc conversion!");

				// Return string answer
				return new StringCell("Finished Asciidoc conversion!");

			}
		};

		// The factory's column is appended after all existing columns.
		c.append(factory);

		return c;
	}

	/**
	 * Nothing is persisted here, because the node's whole state lives in the settings models.
	 */
	@Override
	protected void loadInternals(final File internDir, final ExecutionMonitor exec)
			throws IOException, CanceledExecutionException {
	}

	@Override
	protected void saveInternals(final File internDir, final ExecutionMonitor exec)
			throws IOException, CanceledExecutionException {

	}

	/**
	 * All nine models are written, including the custom stylesheet and theme paths, whatever the
	 * license state.
	 */
	@Override
	protected void saveSettingsTo(final NodeSettingsWO settings) {
		m_HeaderFooter.saveSettingsTo(settings);
		m_SelectedColumn.saveSettingsTo(settings);
		m_SelectedBackend.saveSettingsTo(settings);
		m_OutputPath.saveSettingsTo(settings);
		m_OutputFile.saveSettingsTo(settings);
		m_SelectedStylesheet.saveSettingsTo(settings);
		m_SelectedTheme.saveSettingsTo(settings);
		m_CustomStylesheet.saveSettingsTo(settings);
		m_CustomTheme.saveSettingsTo(settings);
	}

	/**
	 * When licensed, the custom paths are loaded, and any exception while reading them resets both
	 * to empty so the internal resources are used. Without a license they are always cleared.
	 */
	@Override
	protected void loadValidatedSettingsFrom(final NodeSettingsRO settings) throws InvalidSettingsException {

		m_HeaderFooter.loadSettingsFrom(settings);
		m_SelectedColumn.loadSettingsFrom(settings);
		m_SelectedBackend.loadSettingsFrom(settings);
		m_OutputPath.loadSettingsFrom(settings);
		m_OutputFile.loadSettingsFrom(settings);
		m_SelectedStylesheet.loadSettingsFrom(settings);
		m_SelectedTheme.loadSettingsFrom(settings);
		
		if(licensed==true) {
			try {
				m_CustomStylesheet.loadSettingsFrom(settings);
				m_CustomTheme.loadSettingsFrom(settings);
			} catch(Exception e) {
				m_CustomStylesheet.setStringValue("");
				m_CustomTheme.setStringValue("");
			}
		} 
		else {
			m_CustomStylesheet.setStringValue("");
			m_CustomTheme.setStringValue("");
		}

	}

	@Override
	protected void validateSettings(final NodeSettingsRO settings) throws InvalidSettingsException {

		m_HeaderFooter.validateSettings(settings);
		m_SelectedColumn.validateSettings(settings);
		m_SelectedBackend.validateSettings(settings);
		m_OutputPath.validateSettings(settings);
		m_OutputFile.validateSettings(settings);
		m_SelectedStylesheet.validateSettings(settings);
		m_SelectedTheme.validateSettings(settings);
		m_CustomStylesheet.validateSettings(settings);
		m_CustomTheme.validateSettings(settings);

		// Runs after every model has validated. Rejecting only the case where both are empty still
		// allows an empty file name, which leads to RowID-based names during conversion.
		if (settings.getString(OUTPUT_PATH).equalsIgnoreCase("")
				&& settings.getString(OUTPUT_FILE).equalsIgnoreCase("")) {
			throw new InvalidSettingsException("Either output path or output file must be set!");
		}
	}

}
