/*
 * Reads user preferences: it returns the inbox column values in column-number order, and it
 * returns the session's preference map or the shared defaults when none is stored.
 */
package meltavan.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.MeltavanConstants;

public class UserPrefsUtil {

	public static List getInboxColumns(Map userPrefs) {
		List inboxColumns = new ArrayList();
		
		// Shorter keys sort first, then keys of one length as strings, so the column numbers keep
		// their order: usrPrfinboxCol2 comes before usrPrfinboxCol10.
		List prefNames = new ArrayList(userPrefs.keySet());
		Collections.sort(prefNames, new Comparator() {
			public int compare(Object a, Object b) {
				String s1 = (String) a;
				String s2 = (String) b;
				return s1.length() != s2.length() ? s1.length() - s2.length() : s1.compareTo(s2);
			}
		});
		Iterator prefIter = prefNames.iterator();
		String prefName;
		while (prefIter.hasNext()) {
			prefName = (String) prefIter.next();
			// Only keys with the usrPrfinboxCol prefix count; their values are added as stored, in
			// the sorted key order.
			if (prefName.startsWith("usrPrfinboxCol")) {
				inboxColumns.add(userPrefs.get(prefName));
			}
		}
		
		return inboxColumns;
	}

	public static Map getUserPrefs(SessionStore sessStore) {
		Map userPrefs = (Map) sessStore.get("userPrefs");

		if (userPrefs == null) {
			// With no map in the session the defaults object itself is returned, not a copy.
			userPrefs = MeltavanConstants.USER_PREF_DEFAULTS;
		}

		return userPrefs;
	}

}
