// Stand-in for the plug-in's licence check: its licence server can't be had here, so it always refuses.
package de.jalralia.asciidoc;

/**
 * The licence check that decides whether the licensed stylesheets, themes and custom files are offered.
 */
final class LicenseChecker {

	private LicenseChecker() {
	}

	/**
	 * @return whether a valid licence is present; this stand-in has no licence server and always answers no
	 */
	static boolean checkLicense() {
		return false;
	}
}
