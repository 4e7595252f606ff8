package de.jalralia.asciidoc;

import java.util.Arrays;
import java.util.Map;

import org.knime.core.data.StringValue;
import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;
import org.knime.core.node.defaultnodesettings.DialogComponentBoolean;
import org.knime.core.node.defaultnodesettings.DialogComponentColumnNameSelection;
import org.knime.core.node.defaultnodesettings.DialogComponentString;
import org.knime.core.node.defaultnodesettings.DialogComponentStringSelection;
import org.knime.core.node.defaultnodesettings.SettingsModelBoolean;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 * <code>NodeDialog</code> for the "AsciidoctorJWriter" node.
 */
public class AsciidoctorJWriterNodeDialog extends DefaultNodeSettingsPane {

	/**
	 * Evaluated once when the class is loaded; the result decides which stylesheets and themes the dialog offers and
	 * whether custom ones can be set.
	 */
	private static boolean licensed = LicenseChecker.checkLicense();

	/**
	 * New pane for configuring the node dialog.
	 */
	@SuppressWarnings("unchecked")
	protected AsciidoctorJWriterNodeDialog() {
		// The dialog offers the display names; the model maps them to their values at execution.
		final Map<String, String> backendsMap = AsciidoctorSettingsHelpers.createBackendMap("AsciidoctorJWriter");
		final Map<String, String> stylesheetsMap = AsciidoctorSettingsHelpers.createAvailableStylesheetsMap(licensed);
		final Map<String, String> themesMap = AsciidoctorSettingsHelpers.createAvailableThemesMap(licensed);

		SettingsModelString stringSettingsColumn = AsciidoctorJWriterSettingsModels.createColumnModel();
		SettingsModelString stringSettingsBackend = AsciidoctorJWriterSettingsModels.createBackendModel();
		SettingsModelString stringSettingsOutputPath = AsciidoctorJWriterSettingsModels.createOutpathModel();
		SettingsModelString stringSettingsOutputFile = AsciidoctorJWriterSettingsModels.createOutfileModel();
		SettingsModelBoolean booleanSettingsHeaderFooter = AsciidoctorJWriterSettingsModels.createHeaderFooterModel();
		SettingsModelString stringSettingsStylesheet = AsciidoctorJWriterSettingsModels.createSelectedStylesheetModel();
		SettingsModelString stringSettingsCustomStylesheet = AsciidoctorJWriterSettingsModels
				.createCustomStylesheetModel();
		SettingsModelString stringSettingsTheme = AsciidoctorJWriterSettingsModels.createSelectedThemeModel();
		SettingsModelString stringSettingsCustomTheme = AsciidoctorJWriterSettingsModels.createCustomThemeModel();

		// Custom files can be set only with a licence; the theme selection is disabled, as in the model.
		stringSettingsCustomStylesheet.setEnabled(licensed);
		stringSettingsCustomTheme.setEnabled(licensed);
		stringSettingsTheme.setEnabled(false);

		createNewGroup("Basic settings");

		addDialogComponent(new DialogComponentColumnNameSelection(stringSettingsColumn, "Select source column: ", 0,
				true, StringValue.class));
		addDialogComponent(new DialogComponentStringSelection(stringSettingsBackend, "Select processing backend:",
				Arrays.asList(AsciidoctorSettingsHelpers.getMapKeys(backendsMap))));
		addDialogComponent(new DialogComponentString(stringSettingsOutputPath, "Output path: "));
		addDialogComponent(new DialogComponentString(stringSettingsOutputFile, "Output file: "));

		createNewGroup("HTML settings");

		addDialogComponent(new DialogComponentBoolean(booleanSettingsHeaderFooter, "Add header and footer? "));
		addDialogComponent(new DialogComponentStringSelection(stringSettingsStylesheet, "Select stylesheet:",
				Arrays.asList(AsciidoctorSettingsHelpers.getMapKeys(stylesheetsMap))));
		addDialogComponent(new DialogComponentString(stringSettingsCustomStylesheet, "Custom CSS stylesheet: "));

		createNewGroup("PDF settings");

		addDialogComponent(new DialogComponentStringSelection(stringSettingsTheme, "Select theme:",
				Arrays.asList(AsciidoctorSettingsHelpers.getMapKeys(themesMap))));
		addDialogComponent(new DialogComponentString(stringSettingsCustomTheme, "Custom PDF theme: "));
	}
}
