package de.jalralia.asciidoc;

import org.knime.core.node.defaultnodesettings.SettingsModelBoolean;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 * Shared code to create settings models for the {@link AsciidoctorJWriterNodeModel} and the {@link AsciidoctorJWriterNodeDialog},
 * so the same settings can be accessed from dialog to execution.
 */
final class AsciidoctorJWriterSettingsModels {

	/**
	 * Helper method to create the settings model for the source column.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createColumnModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.SELECTED_COLUMN, "AsciiDoc");
	}

	/**
	 * Helper method to create the settings model for the backend.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createBackendModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.SELECTED_BACKEND, "HTML");
	}

	/**
	 * Helper method to create the settings model for the output path.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createOutpathModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.OUTPUT_PATH, System.getProperty("user.home"));
	}

	/**
	 * Helper method to create the settings model for the output file. Empty uses the RowID as file name.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createOutfileModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.OUTPUT_FILE, "");
	}

	/**
	 * Helper method to create the settings model for Header & Footer.
	 * 
	 * @return SettingsModelBoolean configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelBoolean createHeaderFooterModel() {
		return new SettingsModelBoolean(AsciidoctorJWriterNodeModel.ADD_HEADER_FOOTER, false);
	}

	/**
	 * Helper method to create the settings model for the shipped stylesheet.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createSelectedStylesheetModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.SELECTED_CSS_STYLESHEET, "Asciidoctor Skin");
	}

	/**
	 * Helper method to create the settings model for a custom CSS stylesheet file.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createCustomStylesheetModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.CUSTOM_CSS_STYLESHEET, "");
	}

	/**
	 * Helper method to create the settings model for the shipped PDF theme.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createSelectedThemeModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.SELECTED_PDF_THEME, "Basic");
	}

	/**
	 * Helper method to create the settings model for a custom yml theme file.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJWriterNodeDialog}
	 */
	public static SettingsModelString createCustomThemeModel() {
		return new SettingsModelString(AsciidoctorJWriterNodeModel.CUSTOM_PDF_THEME, "");
	}
}
