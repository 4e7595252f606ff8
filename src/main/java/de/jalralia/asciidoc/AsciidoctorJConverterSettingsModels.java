package de.jalralia.asciidoc;

import org.knime.core.node.defaultnodesettings.SettingsModelBoolean;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 * Shared code to create settings models for the {@link AsciidoctorJConverterNodeModel} and the {@link AsciidoctorJConverterNodeDialog},
 * so the same settings can be accessed from dialog to execution.
 */
final class AsciidoctorJConverterSettingsModels {

	/**
	 * Helper method to create the settings model for Header & Footer.
	 * 
	 * @return SettingsModelBoolean configured as needed by {@link AsciidoctorJConverterNodeDialog}
	 */
	public static SettingsModelBoolean createHeaderFooterModel() {
		// Key equals ADD_HEADER_FOOTER in the model. Defaults to off.
		return new SettingsModelBoolean("Header & Footer", false);
	}

	/**
	 * Helper method to create the settings model for the source column.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJConverterNodeDialog}
	 */
	public static SettingsModelString createColumnModel() {
		// Key equals SELECTED_COLUMN. With the default, configure() fails on any input lacking a
		// column named "AsciiDoc" until the node is reconfigured.
		return new SettingsModelString("Selected column", "AsciiDoc");
	}
	/**
	 * Helper method to create the settings model for the backend.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJConverterNodeDialog}
	 */
	public static SettingsModelString createBackendModel() {
		// Key equals SELECTED_BACKEND. The default is a display name that the backend map
		// translates, and in the dialog it matches "HTML" so the HTML-only options count as
		// applicable.
		return new SettingsModelString("Selected backend", "HTML");
	}
	/**
	 * Helper method to create the settings model for the stylesheet.
	 * 
	 * @return SettingsModelString configured as needed by {@link AsciidoctorJConverterNodeDialog}
	 */
	public static SettingsModelString createStyleSheetModel() {
		// Key equals SELECTED_STYLESHEET. The default is a display name that the stylesheet map
		// must contain for execution to resolve a file name.
		return new SettingsModelString("Selected stylesheet", "Asciidoctor Skin");
	}
}
