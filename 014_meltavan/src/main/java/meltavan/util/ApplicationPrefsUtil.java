/*
 * Holds one application-wide preferences map in a static field shared by all callers; prefsLoaded
 * reports whether a non-null map has been set.
 */
package meltavan.util;

import java.util.Map;

public class ApplicationPrefsUtil {
	private static Map sApplicationPrefs = null;
	
	public static boolean prefsLoaded() {
		return (sApplicationPrefs != null);
	}
	
	public static void setPreferences(Map prefs) {
		sApplicationPrefs = prefs;
	}
	
	public static Map getPreferences() {
		return sApplicationPrefs;
	}
	
	public static String getPreferenceValue(String prefName) {
		return (String)sApplicationPrefs.get(prefName);
	}
}
