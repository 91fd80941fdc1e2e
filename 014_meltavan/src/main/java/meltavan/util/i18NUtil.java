package meltavan.util;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

import oracle.bpel.services.workflow.task.model.IdentityType;

public class i18NUtil {
    
    //by default, getBundle will get the system's default locale
    private static String worklistBundleName = 
    "oracle.bpel.services.workflow.resource."+
    "WorkflowResourceBundle";
        
    private static Map dateTimeFormatInstanceMap = new HashMap();
    private static Map dateFormatInstanceMap = new HashMap();
    
    /**
     * Lower-cases everything, then upper-cases each letter that follows a non-letter, e.g. "hELLO
     * wORLD-x1y" becomes "Hello World-X1Y". Null is returned as is.
     */
    public static String capitalizeString(String str) {
        if (str == null) {
            return str;
        }
        String s = str.toLowerCase();  
        StringBuffer sb = new StringBuffer();
        char prevCh = ' ';
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (Character.isLetter(ch) && !Character.isLetter(prevCh))
            {
                sb = sb.append(Character.toUpperCase(ch));   
            } else {
                sb = sb.append(ch);
            }
            prevCh = ch;
        }
        return sb.toString();
    }
    
    /** Returns an empty string if the specified input is null
     */
    public static String nvl(String input) {
        
        if (input==null)
        {
            return "";
        }
        return input;
    }
    
    //gets the string value from the WorklistBundle. All static strings
    //are expected to be in this bundle.
    //Note: ***Must** only be used to display text in static textBoxes, HTML elements, etc.
    //All content in the viewmodel should be in the user declared localized form. */
    public static String fmt(String key) {
    
        // Runs before every lookup so that a changed "resourceBundle" preference takes effect on
        // the next call. A key absent from the bundle makes getString throw
        // MissingResourceException.
        checkResourceBundle();
        ResourceBundle bundle = ResourceBundle.getBundle(worklistBundleName);
        return bundle.getString(key);
    }  
    
    //gets the string value from the WorklistBundle. All static strings
    //are expected to be in this bundle.
    //locale can be specified
    //Note: ***Must** only be used to display text in static textBoxes, HTML elements, etc.
    //All content in the viewmodel should be in the user declared localized form. */
    public static String fmt(String key, Locale userLocale) {
    
        // Same as fmt(key), but resolved for userLocale instead of the JVM default locale.
        checkResourceBundle();
        ResourceBundle bundle = ResourceBundle.getBundle(worklistBundleName, userLocale);
        return bundle.getString(key);
    }
    
    /** Given a task object value, format it according to the user's locale
     * @param value The value of the task field
     * @param columnName name of the task field; State, SubState and versionReason get localized display strings
     * @return The value as a String, formatted for the user's locale
     */
    public static String fmtTaskValue(Object value, String columnName, Locale locale, TimeZone timeZone)
    {
        // A null value shows as an empty string, never as "null".
        if (value == null) {
            return "";
        }
        String returnValue = null;
        if (value instanceof String) {
            if ("State".equals(columnName)) {
                returnValue = HTMLFormatter.getTaskStatusDisplayString((String) value, locale);
            } else if ("SubState".equals(columnName)) {
                returnValue = HTMLFormatter.getTaskSubStateDisplayString((String) value, locale);
            } else if ("versionReason".equals(columnName)) {
                returnValue = HTMLFormatter.getTaskVersionReasonDisplayString((String) value, locale);
            } else {
                returnValue = (String) value;
            }
        } else if (value instanceof Calendar) {
            // Calendars always use the medium-date, short-time format, not the date-only one.
            returnValue = getDateTimeString((Calendar) value, locale, timeZone);
        } else if (value instanceof List) {
            //format each item and join them into a single string
            StringBuffer valueList = new StringBuffer();
            Iterator values = ((List) value).iterator();
            boolean isFirst = true;
            while (values.hasNext()) {
                // Each item is formatted with the same columnName, so a list of State codes is
                // localized item by item. A null item becomes "" ("a, , b"), and an empty list
                // gives "".
                String listItem = i18NUtil.fmtTaskValue(values.next(), columnName, locale, timeZone);
                if (!isFirst) {
                    valueList.append(", ");
                }
                isFirst = false;
                valueList.append(listItem);
            }
            returnValue = valueList.toString();
        } else if (value instanceof IdentityType) {
            //we will not go back to the TaskQuery API to determine the display name, so just use the id
            returnValue = ((IdentityType) value).getId();
        } else {
            returnValue = value.toString();
        }
        return returnValue;
    }     
    
    /** Get the current date and time in a string formatted according to the user's locale
     * @param userLocale User's locale
     * @param timeZone User's time zone
     * @return The current date and time as a String
     */
    public static String getSystemDateString(Locale userLocale, TimeZone timeZone)
    {
        Calendar calDate = Calendar.getInstance();
        return i18NUtil.getDateTimeString(calDate, userLocale, timeZone);
    }
    
    /** A very simple implementation of a method to get the formt mask for a locale.
     *  We get the dateformat mask from Java.
     * @param userLocale User's locale
     * @return The format mask for a date for that locale
     */
    public static String getDateFormatMask(Locale userLocale) {
        
        SimpleDateFormat sdf = (SimpleDateFormat)getDateFormatInstance(userLocale);
        return sdf.toPattern();
    }
    
    /** Gets the month names for the current locale; used in calendar 
     * @param userLocale User's locale
     * @return the list of month names for the User's locale
     */
    public static List getMonthNames(Locale userLocale) {
        
        String[] months = i18NUtil.getDateFormatSymbols(userLocale).getMonths();
        return i18NUtil.arrayToList(months);
    }

    /** Gets the short month names for the current locale; used in calendar 
     * @param userLocale User's locale
     * @return the list of short month names for the User's locale
     */
    public static List getShortMonthNames(Locale userLocale) {
        
        String[] shortMonths = i18NUtil.getDateFormatSymbols(userLocale).getShortMonths();
        return i18NUtil.arrayToList(shortMonths);
    }
    
    /** Gets the day of week names for the current locale; used in calendar 
     * @param userLocale User's locale
     * @return the list of day of week names for the User's locale
     */
    public static List getDayNames(Locale userLocale) {
        
        String[] days = i18NUtil.getDateFormatSymbols(userLocale).getWeekdays();
        return i18NUtil.arrayToList(days);       
    }
    
    /** Gets date element's symbols such as month names, day names, etc. for the userLocale
     * @param userLocale User's locale
     * @return DateFormatSymbols 
     */
    public static DateFormatSymbols getDateFormatSymbols(Locale userLocale) {
        
        // The cast relies on the JDK returning a SimpleDateFormat for this style.
        SimpleDateFormat sdf = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.MEDIUM, userLocale);
        return sdf.getDateFormatSymbols();
    }
    
    
    /** Converts as array of strings to a list, dropping any null or empty elements
     */
    private static List arrayToList(String[] strings) {
        
        List result = new ArrayList();
        for (int i = 0; i < strings.length; i++) {
            String elem = strings[i];
            // The JDK symbol arrays carry empty slots: getWeekdays has 8 entries with index 0
            // empty, and getMonths has 13 with the last empty. Dropping them leaves 7 day names
            // (starting with Sunday) and 12 month names.
            if (elem == null || elem.length() <= 0) {
                continue;
            }
            result.add(elem);
        }
        return result;
    }
    
    /** Format a calendar object into a string according the the locale's date/time format
     * @param calDate The date/time to format
     * @param userLocale User's locale
     * @param timeZone User's time zone
     * @return A string representation of the date time
     */
    public static String getDateTimeString(Calendar calDate, Locale userLocale, TimeZone timeZone) {
        
        if (calDate == null) {
            return "";
        }
        DateFormat df = getDateTimeFormatInstance(userLocale);
        return getTimeZoneBasedDateString(df, calDate, timeZone);  
    }
    
    /** Format a calendar object into a string according the the locale's date format
     * @param calDate The date to format
     * @param userLocale User's locale
     * @param timeZone User's time zone
     * @return A string representation of the date
     */
    public static String getDateString(Calendar calDate, Locale userLocale, TimeZone timeZone) {
        if (calDate == null) {
            return "";
        }
        DateFormat df = getDateFormatInstance(userLocale);
        return getTimeZoneBasedDateString(df, calDate, timeZone);  
    } 

    /** Parse a date string into a calendar object according the to the locale's date/time format
     * @param dateString A string representation of the date/time
     * @param userLocale User's locale
     * @param timeZone User's time zone
     * @return Calendar object or null if field blank
     * @throws IllegalArgumentException if date string cannot be parsed using date formatter
     */
    public static Calendar parseDateTimeString(String dateString, Locale userLocale, TimeZone timeZone)
        throws IllegalArgumentException
    {
        Calendar calDate = null;
        // Null or "" returns null without parsing. A blank string such as " " still goes to the
        // parser and ends in IllegalArgumentException.
        if  ((dateString != null) && !dateString.equals("")) {
            DateFormat df = getDateTimeFormatInstance(userLocale);
            calDate = getTimeZoneBasedCalendar(df, dateString, userLocale, timeZone);
        }
        return calDate;    
    }

    /** Parse a date string into a calendar object according the to the locale's date format
     * @param dateString A string representation of the date/time
     * @param userLocale User's locale
     * @param timeZone User's time zone
     * @return Calendar object or null if field blank
     * @throws IllegalArgumentException if date string cannot be parsed using date formatter
     */
    public static Calendar parseDateString(String dateString, Locale userLocale, TimeZone timeZone)
    throws IllegalArgumentException
    {
        Calendar calDate = null;
        if  ((dateString != null) && !dateString.equals("")) {
            DateFormat df = getDateFormatInstance(userLocale);
            calDate = getTimeZoneBasedCalendar(df, dateString, userLocale, timeZone);
        }
        return calDate;  
    }    

    /**
     * The DateFormat is a cached instance shared by every caller with the same locale, so it is
     * used under the class lock. Its own zone is put back after formatting so this call's zone
     * does not carry into later ones. A null timeZone formats in the instance's current zone.
     */
    private static synchronized String getTimeZoneBasedDateString(DateFormat df, Calendar calDate, TimeZone timeZone) {
        
        TimeZone defaultTimeZone = df.getTimeZone();
        if (timeZone != null) {
            df.setTimeZone(timeZone);
        }
        String formattedDate = df.format(calDate.getTime());
        df.setTimeZone(defaultTimeZone);
        return formattedDate;
    }

    // Under the class lock like getTimeZoneBasedDateString. The zone is put back even when the
    // string does not parse.
    private static synchronized Calendar getTimeZoneBasedCalendar(DateFormat df, String dateString, Locale userLocale, TimeZone timeZone) {
        
        TimeZone defaultTimeZone = df.getTimeZone();
        // With no timeZone given, parsing uses the format's own zone, and the Calendar is built in
        // that same zone.
        if (timeZone == null) {
            timeZone = defaultTimeZone;
        }
        df.setTimeZone(timeZone);
        Calendar calendar = Calendar.getInstance(timeZone, userLocale);
        try {
            calendar.setTime(df.parse(dateString));
        } catch (ParseException e) {
            // The calendar still holds the current time here, so the message ends with today's
            // date rendered in the expected pattern as a sample.
            String sample = df.format(calendar.getTime());
            throw new IllegalArgumentException(
                "\"" + dateString + "\" " + i18NUtil.fmt("MESSAGE_INVALID_DATE", userLocale) + sample);
        } finally {
            df.setTimeZone(defaultTimeZone);  
        }
        return calendar;     
    }
    
    /** Retrieves the localized Date/Time format for current userLocale
     * We need to cache the instances
     */
    private static synchronized DateFormat getDateTimeFormatInstance(Locale userLocale)
    {
        // Instances are cached per locale (en_US and en_GB each get their own layout), in a map
        // shared between requests and used under the class lock. userLocale must not be null.
        String localeKey = userLocale.toString();
        if (localeKey.equals("")) {                               
            // An empty locale (no language, country or variant) still needs a cache key.
            // "DEFAULT" keeps it apart from every real locale name.
            localeKey = "DEFAULT";    
        }     
        DateFormat dateTimeFormatInstance = 
            (DateFormat)dateTimeFormatInstanceMap.get(localeKey);
        if (dateTimeFormatInstance == null) {
            dateTimeFormatInstance = 
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, userLocale);
            dateTimeFormatInstanceMap.put(localeKey, dateTimeFormatInstance);
        }              
        return dateTimeFormatInstance;
    }
    
    /** Retrieves the localized Date format for current userLocale
     * We need to cache the instances
     */
    private static synchronized DateFormat getDateFormatInstance(Locale userLocale)
    {
        // Same caching rule as getDateTimeFormatInstance, in a separate map for date-only
        // instances.
        String localeKey = userLocale.toString();
        if (localeKey.equals("")) {                               
            localeKey = "DEFAULT";    
        }     
        DateFormat dateFormatInstance = 
            (DateFormat)dateFormatInstanceMap.get(localeKey);
        if (dateFormatInstance == null) {
            dateFormatInstance = DateFormat.getDateInstance(DateFormat.MEDIUM, userLocale);
            dateFormatInstanceMap.put(localeKey, dateFormatInstance);
        }              
        return dateFormatInstance;         
    }
    
    /** 
     * Utility method to print out the JVM's Memory usage
     * NOTE : this method isn't guaranteed to have the most up to date 
     *        memory usage stats, since garbage collection may not have been performed
     */
    public static void debugMemoryUsage(String caller)
    {
            
            if (caller == null) caller = "";
            Runtime rt = Runtime.getRuntime(); 
            // Figures are in bytes, as reported by Runtime.
            System.out.println("#### debugMemoryUsage ##### " + caller + " #### " + 
                "Total memory = " + rt.totalMemory() + "; " +
                "free memory = " + rt.freeMemory() );
    }
    
    /**
     * Checks resource bundle preference. If it has changed since the previous request,
     * verify it is a valid bundle and update the static variable.
     */
    private static void checkResourceBundle() {
        String prefBundle = ApplicationPrefsUtil.getPreferenceValue("resourceBundle");
	    // A null preference also enters this branch. getBundle(null) then throws, and the catch
	    // handles it like any bundle that fails to load.
	    if (!worklistBundleName.equals(prefBundle)) {
	        try {
	            // attempt to load the bundle and, if successful, update the static variable
	            ResourceBundle.getBundle(prefBundle);
	            worklistBundleName = prefBundle;
	        } catch (Exception e) {
	            System.out.println("Failed to load new resource bundle: " + prefBundle +
	                ", reverting to previous bundle: " + worklistBundleName);
	            // Writes the bundle still in use back under the same preference key.
	            ApplicationPrefsUtil.getPreferences().put("resourceBundle", worklistBundleName);
	        }
	    }
    }
    /**
     * Get the localized name for the tabsection
     *
     */
    public static String getTabName(String tabSection, Locale userLocale) {
        // An unknown or null tabSection yields "".
        String tabSectionName = "";
        if ("myTasks".equals(tabSection)) {
            tabSectionName = fmt("LABEL_HOME_MY_TASKS", userLocale);
        } else if ("myStaffTasks".equals(tabSection)) {
            tabSectionName = fmt("LABEL_HOME_MY_STAFF_TASKS", userLocale);
        } else if ("initiatedTasks".equals(tabSection)) {
            tabSectionName = fmt("LABEL_HOME_INITIATED_TASKS", userLocale);
        } else if ("administrationTasks".equals(tabSection)) {
            tabSectionName = fmt("LABEL_HOME_ADMINISTRATION_TASKS", userLocale);
        }
        return tabSectionName;
    }    

}
