package SolriRo;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

public class Utils  {
   private static final String worklistBundleName = "SolriRo.resource.WorklistResourceBundle";
   /**
    * These map a language to a cached format, and entries are never removed.
    */
   private static Map dateTimeFormatInstanceMap = new HashMap();
   private static Map dateFormatInstanceMap = new HashMap();

    /**
     *Capitalize the first letter of each word of the string
     * Input Parameter:
     *@param text - String
     *Return Value
     *@return String
    */
   public static String capitalizeString( String text )  {
      if (text == null) return text;

      String lower = text.toLowerCase();

      StringBuffer sb = new StringBuffer();

      // Starting with a non-letter makes a leading letter count as the start of a word.
      char prevCh = ' ';   // blank value to initialize

      // loop through the entire strings and capitalize the first letter of each word.
      for( int i = 0; i< lower.length(); i++ )  {
         char ch = lower.charAt(i);
         // Any non-letter starts a new word, so "hELLO o'neil-x" gives "Hello O'Neil-X" and "3rd"
         // gives "3Rd".
         if ( Character.isLetter(ch) && !Character.isLetter(prevCh))
            sb = sb.append(Character.toUpperCase(ch));
         else
            sb = sb.append(ch);
         prevCh = ch;
      }
      return sb.toString();
   }


    /**
     *This method checks the value against null and returns an empty string for null
     * Input Parameter:
     * @param in input value
     *Return Value
     * @return String
    */
   public static String nvl(String in)  {
      if (in == null) return "";
      return in;
   }

    /**
     *This method returns the string value corresponding to the specified string key value for the resource bundle
     * of the default Locale.
     * Input Parameter:
     *@param key - String
     *Return Value
     *@return String
    */
   public static String fmt(String key) {
      // This throws MissingResourceException if the bundle or key is missing, and no fallback text
      // is returned.
      ResourceBundle bundle = ResourceBundle.getBundle(worklistBundleName);
      return bundle.getString(key);
   }

    /**
     *This method returns the string value corresponding to the specified string key value for the resource bundle
     * of the given Locale.
     *
     * Input Parameters:
     *@param code - String
     *@param locale - Locale
     *Return Value
     *@return String
    */
   public static String fmt(String code, Locale locale) {
      ResourceBundle bundle = ResourceBundle.getBundle(worklistBundleName, locale);
      return bundle.getString(code);
   }

   /**
    * Formats the current moment with the date-and-time format, and a null zone keeps the format's
    * own zone.
    */
   public static String getSystemDateString(Locale userLocale, TimeZone timeZone) {
      Calendar calDate = Calendar.getInstance();
      return getDateTimeString(calDate, userLocale, timeZone);
   }

   public static String getDateTimeString(Calendar calDate, Locale userLocale, TimeZone timeZone) {
      // A null calendar returns an empty string before the locale is used, so a null locale is
      // then allowed.
      if (calDate == null) {
         return "";
      }

      DateFormat df = getDateTimeFormatInstance(userLocale);

      return getTimeZoneBasedDateString(df, calDate, timeZone);
   }

   public static String getDateString(Calendar calDate, Locale userLocale, TimeZone timeZone) {
      if (calDate == null) {
         return "";
      }
      DateFormat df = getDateFormatInstance(userLocale);
      return getTimeZoneBasedDateString(df, calDate, timeZone);
   }

   // Formats the date in the given time zone, if any, and then restores the format's own time zone
   // (synchronized, as the cached formats are shared by all requests).
    private static synchronized String getTimeZoneBasedDateString(DateFormat df, Calendar calDate, TimeZone timeZone) {
        TimeZone defaultTimeZone = df.getTimeZone();
        if (timeZone != null) {
            df.setTimeZone(timeZone);
        }

        String formattedDate = df.format(calDate.getTime());

        // The format is cached and shared across calls, so its own zone is put back here;
        // otherwise the zone from one call would carry into later calls for the same language.
        df.setTimeZone(defaultTimeZone); // restore the default time zone
        return formattedDate;
    }

   private static synchronized DateFormat getDateTimeFormatInstance(Locale userLocale) {
      // A null locale throws here, and an empty language is stored under "DEFAULT".
      String localeLanguage = userLocale.getLanguage();
      if (localeLanguage.equals("")) {
         localeLanguage = "DEFAULT";
      }
      // The cache is keyed by language only, so a later locale with the same language but another
      // country reuses the format built for the first locale seen.
      DateFormat dateTimeFormatInstance = (DateFormat)dateTimeFormatInstanceMap.get(localeLanguage);
      if (dateTimeFormatInstance == null) {
         // Medium date with short time.
         dateTimeFormatInstance = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, userLocale);
         dateTimeFormatInstanceMap.put(localeLanguage, dateTimeFormatInstance);
      }
      return dateTimeFormatInstance;
   }

   private static synchronized DateFormat getDateFormatInstance(Locale userLocale) {
      String localeLanguage = userLocale.getLanguage();
      if (localeLanguage.equals("")) {
         localeLanguage = "DEFAULT";
      }
      DateFormat dateFormatInstance = (DateFormat)dateFormatInstanceMap.get(localeLanguage);
      if (dateFormatInstance == null) {
         // Medium date with no time part.
         dateFormatInstance = DateFormat.getDateInstance(DateFormat.MEDIUM, userLocale);
         dateFormatInstanceMap.put(localeLanguage, dateFormatInstance);
      }
      return dateFormatInstance;
   }

   public static void debugMemoryUsage(String caller) {
      // Prints an empty name rather than "null".
      if (caller == null) caller = "";
      Runtime runtime = Runtime.getRuntime();
      System.out.println("#### debugMemoryUsage ##### " + caller + " #### Total memory = " + runtime.totalMemory() + "; free memory = " + runtime.freeMemory());
   }
}
