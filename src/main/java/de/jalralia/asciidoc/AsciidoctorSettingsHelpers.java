package de.jalralia.asciidoc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared maps from the names the dialogs show to the values passed to AsciidoctorJ, used by the models and the
 * dialogs of both nodes.
 */
final class AsciidoctorSettingsHelpers {

	private AsciidoctorSettingsHelpers() {
	}

	/**
	 * Helper method to create the backends a node offers.
	 * 
	 * @param nodeName "AsciidoctorJConverter" or "AsciidoctorJWriter"
	 * @return display name to AsciidoctorJ backend; the upper-cased name equals the upper-cased backend
	 */
	static Map<String, String> createBackendMap(final String nodeName) {
		Map<String, String> backends = new LinkedHashMap<>();
		backends.put("HTML", "html");
		if (nodeName.equals("AsciidoctorJConverter")) {
			// the Converter appends the converted text, so only backends that convert to a string
			backends.put("DocBook", "docbook");
		}
		if (nodeName.equals("AsciidoctorJWriter")) {
			backends.put("PDF", "pdf");
		}
		return backends;
	}

	/**
	 * Helper method to create the stylesheets shipped in css_stylesheets/.
	 * 
	 * @param licensed whether the licensed stylesheet is offered too
	 * @return display name to stylesheet file name
	 */
	static Map<String, String> createAvailableStylesheetsMap(final boolean licensed) {
		Map<String, String> stylesheets = new LinkedHashMap<>();
		stylesheets.put("Asciidoctor Skin", "asciidoctor-skin.css");
		if (licensed) {
			stylesheets.put("Dark Skin", "dark-skin.css");
		}
		return stylesheets;
	}

	/**
	 * Helper method to create the PDF themes shipped in yml_themes/ as &lt;name&gt;-theme.yml.
	 * 
	 * @param licensed whether the licensed theme is offered too
	 * @return display name to theme name
	 */
	static Map<String, String> createAvailableThemesMap(final boolean licensed) {
		Map<String, String> themes = new LinkedHashMap<>();
		themes.put("Basic", "basic");
		if (licensed) {
			themes.put("Dark", "dark");
		}
		return themes;
	}

	/**
	 * @return the keys of the map, in its order
	 */
	static String[] getMapKeys(final Map<String, String> map) {
		return map.keySet().toArray(new String[0]);
	}
}
