/* Stand-in for the process console's messages (not available): formats a message of the bundle com.collaxa.console.utils.Messages. */
package com.collaxa.console.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class I18nUtil {
    public static String getString(String key, Object[] args, Locale locale) {
        String pattern = ResourceBundle.getBundle("com.collaxa.console.utils.Messages", locale).getString(key);
        return new MessageFormat(pattern, locale).format(args);
    }
}
