package de.jalralia.asciidoc;

import java.util.Arrays;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.knime.core.data.StringValue;
import org.knime.core.node.NodeLogger;
import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;
import org.knime.core.node.defaultnodesettings.DialogComponentBoolean;
import org.knime.core.node.defaultnodesettings.DialogComponentColumnNameSelection;
import org.knime.core.node.defaultnodesettings.DialogComponentStringSelection;
import org.knime.core.node.defaultnodesettings.SettingsModelBoolean;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 * <code>NodeDialog</code> for the "AsciidoctorJConverter" node.
 */
public class AsciidoctorJConverterNodeDialog extends DefaultNodeSettingsPane {

	private static final NodeLogger LOGGER = NodeLogger.getLogger(AsciidoctorJWriterNodeModel.class);
	/**
	 * Evaluated once when the class is loaded; the result decides which stylesheets the dialog
	 * offers.
	 */
	private static boolean licensed = LicenseChecker.checkLicense();

	/**
	 * New pane for configuring the node dialog.
	 */
	@SuppressWarnings("unchecked")
	protected AsciidoctorJConverterNodeDialog() {
		// Create Maps of available backends and stylesheets in order to give the user only "nice" names to choose
		@SuppressWarnings("deprecation")
		final Map<String, String> backendsMap = AsciidoctorSettingsHelpers.createBackendMap("AsciidoctorJConverter");
		// Keys are the names shown in the dialog. The model maps a chosen name back to its value
		// at execution, so both sides must build the same keys.
		@SuppressWarnings("deprecation")
		final Map<String, String> stylesheetsMap = AsciidoctorSettingsHelpers.createAvailableStylesheetsMap(licensed);

		SettingsModelBoolean booleanSettingsHeaderFooter = AsciidoctorJConverterSettingsModels.createHeaderFooterModel();
		SettingsModelString stringSettingsColumn = AsciidoctorJConverterSettingsModels.createColumnModel();
		SettingsModelString stringSettingsBackend = AsciidoctorJConverterSettingsModels.createBackendModel();
		SettingsModelString stringSettingsStylesheet = AsciidoctorJConverterSettingsModels.createStyleSheetModel();

		createNewGroup("Basic settings");

		// Lists only columns of input port 0 whose type is compatible with StringValue. The
		// selection is required.
		addDialogComponent(new DialogComponentColumnNameSelection(stringSettingsColumn, "Select source column: ", 0,
				true, StringValue.class));
		// Offers the display names, not the values. The values are only substituted in execute().
		addDialogComponent(new DialogComponentStringSelection(stringSettingsBackend, "Select processing backend:",
				Arrays.asList(AsciidoctorSettingsHelpers.getMapKeys(backendsMap))));
		
		createNewGroup("Advanced settings");

		addDialogComponent(new DialogComponentBoolean(booleanSettingsHeaderFooter, "Add header and footer? "));
		addDialogComponent(new DialogComponentStringSelection(stringSettingsStylesheet, "Select stylesheet:",
				Arrays.asList(AsciidoctorSettingsHelpers.getMapKeys(stylesheetsMap))));

		// This section enables or disables the header & footer and stylesheet dialog components, based on the selected Backend.
		// Whenever the backend selection changes, they are enabled only when the selection is HTML.
		booleanSettingsHeaderFooter.setEnabled(true);
		stringSettingsStylesheet.setEnabled(true);
		// Both components start enabled whatever backend was loaded. The listener runs only when
		// the backend selection changes.
		stringSettingsBackend.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Comparison ignores case, so "html" and "HTML" both enable the HTML-only options.
				booleanSettingsHeaderFooter.setEnabled(stringSettingsBackend.getStringValue().equalsIgnoreCase("HTML"));
				stringSettingsStylesheet.setEnabled(stringSettingsBackend.getStringValue().equalsIgnoreCase("HTML"));
			}
		});

	}
}
