package de.jalralia.asciidoc;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.asciidoctor.Asciidoctor;
import org.asciidoctor.Attributes;
import org.asciidoctor.Options;
import org.asciidoctor.SafeMode;
import org.asciidoctor.jruby.AsciidoctorJRuby;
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

/**
 * This is the model implementation of AsciidoctorJConverter.<br/> This node
 * converts Asciidoc-Markup as used by the Asciidoctor for publishing markup
 * text into other file formats using its pipeline through AsciiDoctorJ.
 * 
 * @see NodeModel
 */
public class AsciidoctorJConverterNodeModel extends NodeModel {

	private static final NodeLogger LOGGER = NodeLogger.getLogger(AsciidoctorJConverterNodeModel.class);

	/**
	 * Identifier for reconfiguring node
	 */
	static final String ADD_HEADER_FOOTER = "Header & Footer";
	/**
	 * These strings equal the config keys used in AsciidoctorJConverterSettingsModels. Changing
	 * one side alone breaks loading of saved settings.
	 */
	static final String SELECTED_COLUMN = "Selected column";
	static final String SELECTED_BACKEND = "Selected backend";
	static final String SELECTED_STYLESHEET = "Selected stylesheet";

	private final SettingsModelBoolean m_HeaderFooter = AsciidoctorJConverterSettingsModels.createHeaderFooterModel();
	private final SettingsModelString m_SelectedColumn = AsciidoctorJConverterSettingsModels.createColumnModel();
	private final SettingsModelString m_SelectedBackend = AsciidoctorJConverterSettingsModels.createBackendModel();
	private final SettingsModelString m_SelectedStylesheet = AsciidoctorJConverterSettingsModels.createStyleSheetModel();
	/**
	 * Evaluated once per class load and shared by all instances; it selects which stylesheets can
	 * be mapped.
	 */
	private static boolean licensed = LicenseChecker.checkLicense();
	
	/**
	 * Maps from dialog display names to the values passed to AsciidoctorJ.
	 */
	private Map<String, String> backendsMap = AsciidoctorSettingsHelpers.createBackendMap("AsciidoctorJConverter");
	private Map<String, String> stylesheetsMap = AsciidoctorSettingsHelpers
			.createAvailableStylesheetsMap(AsciidoctorJConverterNodeModel.licensed);
	/**
	 * Constructor for the node model.
	 */
	protected AsciidoctorJConverterNodeModel() {
		super(1, 1);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected BufferedDataTable[] execute(final BufferedDataTable[] inData, final ExecutionContext exec)
			throws Exception {
		LOGGER.info("Starting Asciidoc conversion...");
		

		// the execute() method performs the actual calculation and returns the result
		// as a BufferedDataTable into the outTable variable

		// the ColumnRearranger is to KNIME what a mutating map() is to a Stream:
		// takes a table, adds a column where each value has been calculated
		// by mutating the original values from another column (here - AsciiDoc).

		BufferedDataTable inputTable = inData[0];		
	    ColumnRearranger c = createColumnRearranger(inputTable.getDataTableSpec(), exec);
	    BufferedDataTable out = exec.createColumnRearrangeTable(inputTable, c, exec);

		// the output will be available in the first output port of this node
		// the returned array has one element for each output port.
	    return new BufferedDataTable[]{out};
	    
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void reset() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected DataTableSpec[] configure(final DataTableSpec[] inSpecs) throws InvalidSettingsException {

		// configure() rejects tables that createColumnRearranger could not handle, before any
		// execution.
		boolean hasStringColumn = false;
		boolean containsName = false;
		// iterate through all columns and check, if there is at least one String
		// column and whether the selected column is present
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

		// A table without any string column is reported before a missing selected column.
		if (!hasStringColumn) {
			throw new InvalidSettingsException("Input table must contain at least one string column");
		} else {
			if (!containsName) {
				throw new InvalidSettingsException("Input table does not contain column >>"
						+ m_SelectedColumn.getStringValue() + "<<! Please (re-)configure the node.");
			}
		}

		// the ColumnRearranger creates the output table specification
		// for us; this DataTableSpec object is then returned (wrapped into an
		// array)
		
		ColumnRearranger c = createColumnRearranger(inSpecs[0], null);		
		// Builds the output spec from the same rearranger logic execute() uses, so the configured
		// and executed specs line up.
		DataTableSpec result = c.createSpec();
		return new DataTableSpec[] { result };
	}

	/**
	 * Creates the main logic of this node: Converts a column in a data table from
	 * Asciidoc to some other format using AsciidoctorJ.
	 * 
	 * @param inputTableSpec the input table specification
	 * @param exec           the execution context
	 * @return the column rearranger to perform the output table creation
	 */
	private ColumnRearranger createColumnRearranger(final DataTableSpec inputTableSpec, final ExecutionContext exec) {
		// The new column spec defaults to a copy of the first input column spec;
		// it is replaced once the selected column has been found.
		int SelectedColumnIndex = 0;
		// Fallback when the selected column is absent: index 0 and a copy of the first column's
		// spec. configure() rejects that case beforehand, including tables with no columns, where
		// getColumnSpec(0) would fail.
		DataColumnSpecCreator newColSpec = new DataColumnSpecCreator(inputTableSpec.getColumnSpec(0));
		// iterate through the input columns and process the configured column
		for (int i = 0; i < inputTableSpec.getNumColumns(); i++) {
			DataColumnSpec columnSpec = inputTableSpec.getColumnSpec(i);
			if (columnSpec.getName().equals(m_SelectedColumn.getStringValue())) {
				// modify our data cell creator and append the backend to get a meaningful name
				String newName = columnSpec.getName() + "_" + m_SelectedBackend.getStringValue().toUpperCase();
				// Example: column "AsciiDoc" with backend "HTML" gives the new String column
				// "AsciiDoc_HTML".
				newColSpec = new DataColumnSpecCreator(newName, StringCell.TYPE);

				// determine the index of this column
				SelectedColumnIndex = i;
			}
		}

		// Copied into a final local so the anonymous cell factory can capture it.
		final int ColumnIndex = SelectedColumnIndex;
		// Our column rearranger creates a new column by converting the AsciiDoc into
		// the selected backend format.
		CellFactory factory = new SingleCellFactory(newColSpec.createSpec()) {

			@Override
			public DataCell getCell(DataRow row) {
				// Reads by position, so the index must refer to the same table spec that was
				// passed in.
				DataCell inputCell = row.getCell(ColumnIndex);
				// A missing input value yields a missing output value, without starting
				// AsciidoctorJ.
				if (inputCell.isMissing()) {
					// return "missing value" cell if the input cell is missing
					return DataType.getMissingCell();
				} else {
					LOGGER.debug("HeaderFooter Boolean: " + m_HeaderFooter.getBooleanValue());
					LOGGER.debug("Backend: " + m_SelectedBackend.getStringValue());
					// Stylesheets are looked up relative to the location of this class' code source.
					File f = new File(AsciidoctorJConverterNodeModel.class.getProtectionDomain().getCodeSource()
							.getLocation().getPath());
					// Both paths sit below the code source location of this class. For example,
					// location /x/plugin and stylesheet "a.css" give
					// /x/plugin/css_stylesheets/a.css. The settings keep the display names; they
					// are mapped to their values here.
					File stylesDir = new File(f.getPath() + File.separator + "css_stylesheets");
					File styleSheet = new File(f.getPath() + File.separator + "css_stylesheets" + File.separator
							+ stylesheetsMap.get(m_SelectedStylesheet.getStringValue()));
					LOGGER.debug("stylesDir: " + stylesDir);
					LOGGER.debug("styleSheet: " + styleSheet);
					LOGGER.debug("styleSheetName: " + styleSheet.getPath());
					// Attributes and Options for how AsciiDoctorJ will convert our text
					LOGGER.debug("Creating Attributes and Options");
					Attributes attrs = Attributes.builder().stylesDir(stylesDir.getPath())
							.styleSheetName(styleSheet.getPath()).build();
					LOGGER.debug("backend: " + m_SelectedBackend.getStringValue());
					LOGGER.debug("HeaderFooter: " + m_HeaderFooter.getBooleanValue());
					// baseDir is the code source location, so relative references in the document
					// resolve against it rather than the working directory.
					Options opts = Options.builder().safe(SafeMode.SAFE).baseDir(f)
							.backend(backendsMap.get(m_SelectedBackend.getStringValue()))
							.headerFooter(m_HeaderFooter.getBooleanValue()).attributes(attrs).build();

					LOGGER.debug("Creating AsciidoctorJ interface...");
					// JRuby compatibility and compile mode settings, read when the runtime is created
					System.setProperty("jruby.compat.version", "RUBY1_9");
					System.setProperty("jruby.compile.mode", "OFF");
					// Create AsciiDoctorJ pipeline object with the gem library paths
					// needed for the supported backends (including EPub3).
					// A fresh instance is created for every non-missing cell. Each entry must name
					// a gem directory bundled on the classloader, so upgrading a bundled gem means
					// updating its path here.
					Asciidoctor asciidoctor = AsciidoctorJRuby.Factory
							.create(Arrays.asList(							
									"uri:classloader:/gems/asciidoctor-2.0.18/lib",
									"uri:classloader:/gems/asciimath-2.0.4/lib",
									"uri:classloader:/gems/coderay-1.1.3/lib",
									"uri:classloader:/gems/concurrent-ruby-1.1.7/lib",
									"uri:classloader:/gems/erubis-2.7.0/lib",
									"uri:classloader:/gems/haml-5.2.2/lib",
									"uri:classloader:/gems/open-uri-cached-0.0.5/lib",
									"uri:classloader:/gems/rouge-3.30.0/lib",
									"uri:classloader:/gems/slim-4.1.0/lib",									
									"uri:classloader:/gems/temple-0.8.2/lib",
									"uri:classloader:/gems/thread_safe-0.3.6-java/lib",
									"uri:classloader:/gems/tilt-2.0.10/lib",
									"uri:classloader:/gems/asciidoctor-epub3-1.5.1/lib",
									"uri:classloader:/gems/gepub-1.0.13/lib",
									"uri:classloader:/gems/mime-types-3.3.1/lib",
									"uri:classloader:/gems/mime-types-data-3.2021.0225/lib",
									"uri:classloader:/gems/mini_portile2-2.5.1/lib",
									"uri:classloader:/gems/nokogiri-1.11.3-java/lib",								
									"uri:classloader:/gems/racc-1.5.2-java/lib",
									"uri:classloader:/gems/rubyzip-2.3.0/lib"									
									));

					LOGGER.debug("Finished creating AsciidoctorJ interface...");
					// convert input data cell content into outputValue
					String outputValue;
					try {
						outputValue = asciidoctor.convert(inputCell.toString(), opts);
					} finally {
						// Releases the per-cell instance, also when the conversion fails.
						asciidoctor.shutdown();
					}
					// return the output data cell
					return new StringCell(outputValue);

				}
			}
		};
		// and use it to create the final ColumnRearranger
		ColumnRearranger c = new ColumnRearranger(inputTableSpec);
		// Appends the converted column after all input columns, which are kept unchanged.
		c.append(factory);	
		return c;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void saveSettingsTo(final NodeSettingsWO settings) {

		// backup dialog settings for being able to restore them,
		// when user cancels the dialog.
		m_HeaderFooter.saveSettingsTo(settings);
		// Each model writes under its own key, so the order of these calls does not matter.
		m_SelectedColumn.saveSettingsTo(settings);
		m_SelectedBackend.saveSettingsTo(settings);
		m_SelectedStylesheet.saveSettingsTo(settings);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void loadValidatedSettingsFrom(final NodeSettingsRO settings) throws InvalidSettingsException {
		// Keys must match those written in saveSettingsTo; a missing key throws
		// InvalidSettingsException.
		m_HeaderFooter.loadSettingsFrom(settings);
		m_SelectedColumn.loadSettingsFrom(settings);
		m_SelectedBackend.loadSettingsFrom(settings);
		m_SelectedStylesheet.loadSettingsFrom(settings);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void validateSettings(final NodeSettingsRO settings) throws InvalidSettingsException {

		m_HeaderFooter.validateSettings(settings);
		m_SelectedColumn.validateSettings(settings);
		m_SelectedBackend.validateSettings(settings);
		m_SelectedStylesheet.validateSettings(settings);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void loadInternals(final File internDir, final ExecutionMonitor exec)
			throws IOException, CanceledExecutionException {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void saveInternals(final File internDir, final ExecutionMonitor exec)
			throws IOException, CanceledExecutionException {
	}

}
