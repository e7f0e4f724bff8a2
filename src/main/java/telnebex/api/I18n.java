package telnebex.api;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import telnebex.api.utils.StringUtils;
import telnebex.api.utils.ThreadInfo;

import org.apache.log4j.Logger;

/**
* This is the class responsible for setting up and finding 
* locale-specific info.
*/
public class I18n 
{
	
    private static Logger logger = Logger.getLogger(I18n.class);
	
	/** 
	* The identifier 
	* to check for a requested locale
	*/
	public static final String ACCEPT_LANGUAGE = "accept-language";

	/** 
	* The fall-back language key 
	*/
	public static final String FALLBACK_LANGUAGE = "fallback-language";	

	/** 
	* The identifier 
	* to check for a locale in the query string 
	* (overrides the identifier in ACCEPT_LANGUAGE
	*/
	public static final String LANGUAGE = "language";
	
	/**
	* The identifier for the 'language code' when multiple languages have been applied to a string or resource.
	*/
	public static final String MULTI_LANGUAGE = "mul";
	
	/**
     * Identifier for unknown locale
     */
	public static final String UNKNOWN_LOCALE = "zxx";
	
	public static Map<String,String> validLanguageCodes = initializeLanguageCodeHash();

    /**
     * Sets accepted locales from a request. This will set accepted lanaguges from the
     * "accept-language" argument in the request, and/or the "language" parameter.
     */

    public static void setAcceptedLocalesFromRequest(HttpServletRequest request)
    {
        setAcceptedLocales(getLocales(request));
    }
    
    /**
     * Sets accepted locales explicitly
     */
    public static void setAcceptedLocales(Locale[] locales)
    {
        Protocol.setSessionAcceptedLanguage(getLocalesAsString(locales));
    }

	/**
	 * Sets the fall-back locale for the session.
	 */
	public static void setSessionFallBackLocale(Locale locale) {
		ThreadInfo.bind(I18n.FALLBACK_LANGUAGE, locale);
		logger.debug("Fallback Language="+locale);
	}
	

	/**
	 * Returns the fall-back locale for the session.
	 */
	public static Locale getSessionFallBackLocale() {
		Locale currentLocale = (Locale)ThreadInfo.lookup(FALLBACK_LANGUAGE);
		if(currentLocale == null){
			// When nothing is bound under FALLBACK_LANGUAGE, the JVM default locale is used.
			return Locale.getDefault();
		} else {
			return currentLocale;
		}
	}
	
	/**
	 * Returns the locale for session. It is possible that none have
	 * been set, in which case reference will be dropped to the fall-back.
	 */
	public static Locale[] getAcceptedLocales() {
		String currentLocaleString = Protocol.getSessionAcceptedLanguages();
		// A null or empty session value yields just the fall-back locale.
		if(currentLocaleString == null || currentLocaleString.equals("")){
			return new Locale[]{getSessionFallBackLocale()};
		} else {
			return getLocalesFromString(currentLocaleString);
		}
	}
	
	/**
	 * Returns the locale for session for UI purposes.
	 */
	public static String getSessionPreferedLanguage() {
		Locale[] locales = getAcceptedLocales();
		if(locales != null && locales.length > 0){
			// Only the language code of the highest-priority locale is returned.
			return locales[0].getLanguage();
		} else {
			return null;
		}
	}

    /**
     * Gets an array of Locales representing the requested locales
     */
    public static Locale[] getLocales(HttpServletRequest request)
    {
        return getLocalesFromString(getRequestLocalesAsString(request));
    }

	/**
	* Get a string representation containing all locales
	* in order of priority. 
    */
	public static String getRequestLocalesAsString(HttpServletRequest request)
	{
		String requestedLocales = null;
		
		if(request != null){
			requestedLocales = request.getParameter(LANGUAGE);
		
			// the "language" parameter, if present, comes before the request header locales
			String locales = "";
			if (requestedLocales != null)
			{
				// The "language" parameter is put ahead of the header locales, so it takes
				// priority.
				locales = requestedLocales + "," + getLocalesAsString(request.getLocales());
			}
			else
			{
				locales = getLocalesAsString(request.getLocales());
				
			}
			
			// clean up the resulting languages and create a string
			requestedLocales = getLocalesAsString(getLocalesFromString(locales));
		}
		
		return requestedLocales;

	}

	/**
	 * Only the language part is kept, so country and variant are lost. An empty array gives "".
	 */
	public static String getLocalesAsString(Locale[] locales)
	{
		StringBuffer ls = new StringBuffer();
		boolean first = true;
		for(Locale locale : locales){
		if(first) first = false;
		else ls.append(",");
		ls.append(locale.getLanguage());
		}
		
		return ls.toString();
	}

    /**
     * Returns the languages of the locales as a comma-separated string.
     */
	private static String getLocalesAsString(Enumeration<Locale> locales)
    {
        StringBuffer ls = new StringBuffer();
        boolean first = true;
        
        while (locales.hasMoreElements()) {
            
            Locale locale = locales.nextElement();
            if(first) first = false;
            else ls.append(",");
            ls.append(locale.getLanguage());
            
        }
		
		return ls.toString();
    }
    

    /**
     * Creates a locale based on a RFC-style string. This is the form found in HTTP request locales.
     * The Norwegian forms "nb-NO" and "nn-NO" are mapped to the language "no"; for "nn"
     * the variant is set to "NY".
     */
    private static Locale parseLocaleStringWithSupportNorwegianLocales(String rfc)
    {
        String language = "";
        String country = "";
        String variant = "";

        // A single entry splits into language, country and variant; with two hyphens the first
        // part becomes the language, the middle part the country and the rest the variant, so
        // "a-b-C" gives language "a", country "b", variant "C".
        int hyphen1 = rfc.indexOf('-');
        int hyphen2 = rfc.indexOf('-', hyphen1+1);
        if (hyphen1 < 0)
        {
            language = rfc;
        }
        else if (hyphen2 < 0)
        {
            language = rfc.substring(0,hyphen1);
            country = rfc.substring(hyphen1+1);
        }
        else
        {
            language = rfc.substring(0,hyphen1);
            country = rfc.substring(hyphen1+1, hyphen2);
            variant = rfc.substring(hyphen2+1);
        }
        
        // Only the exact country "NO" triggers the mapping, so "nn-NO" becomes language "no",
        // country "NO", variant "NY".
        if (country.equals("NO"))
        {
            if (language.equals("nb"))
            {
                language = "no";
            }
            else if (language.equals("nn"))
            {
                language = "no";
                variant = "NY";
            }
        }

        return new Locale(language,country,variant);
    }


     /**
     * Converts a locale string (a comma-separated list of locales) into a
     * java Locale array, picking out the locales....
     */
    public static Locale[] getLocalesFromString(String locales)
    {
        // load up a map of the locales
        Map<String,Locale> acceptedLocales = new LinkedHashMap<String,Locale>();

		// A null string adds nothing, so the result falls back to "en".
		if (locales != null)
		{
			//create an array of the requested locales
			String[] languages = locales.split(",");
        	

        	for (String language : languages)
        	{
            	Locale myLocale = parseLocaleStringWithSupportNorwegianLocales(language);
            	addLocaleIfValid(myLocale,acceptedLocales);
        	}
		}

        // make sure something has been added
        makeSureAtLeastOneLanguageIsAdded(acceptedLocales);
		// The result always holds at least one locale, in input order with duplicate languages
		// removed.
		return acceptedLocales.values().toArray(new Locale[] {});
    }

    /**
     * Initializes the "validLanguageCodes" static variable.
     */
    private static Map<String,String> initializeLanguageCodeHash()
    {
		Map<String,String> languageCodes = new HashMap<String,String>();

        // Keys are the ISO 639 language codes known to the JVM; only the language of a locale is
        // checked, never its country or variant.
        for (String language : Locale.getISOLanguages())
        {
        	languageCodes.put(language, language);
        }

		return languageCodes;
    }
    
    public static boolean isValidLocale(Locale l)
    {
    	if (validLanguageCodes.containsKey(l.getLanguage()))
    		return true;
    	else
    		return false;
    }
    
	/**
	 * Entries are keyed by language, so the first occurrence of a language wins and later
	 * duplicates are ignored.
	 */
	private static void addLocaleIfValid(Locale myLocale, Map<String,Locale> acceptedLocales)
	{
		if (isValidLocale(myLocale))
		{
			// The order of the "ifs" control the priority of the OUTPUT list 
            // Put appropriate new locale in queue
			if (!acceptedLocales.containsKey(myLocale.getLanguage()))
                acceptedLocales.put(myLocale.getLanguage(), myLocale);

            // "no" also adds "nb" and "nn" right after it, and "nb" or "nn" adds "no". These added
            // locales skip the ISO check.
            if (myLocale.getLanguage().equals("no") && !acceptedLocales.containsKey("nb"))
                acceptedLocales.put("nb", new Locale("nb"));
                
            if (myLocale.getLanguage().equals("no") && !acceptedLocales.containsKey("nn"))
                acceptedLocales.put("nn", new Locale("nn"));

            if (myLocale.getLanguage().equals("nb") && !acceptedLocales.containsKey("no"))
                acceptedLocales.put("no", new Locale("no"));
                
            if (myLocale.getLanguage().equals("nn") && !acceptedLocales.containsKey("no"))
                acceptedLocales.put("no", new Locale("no"));
		}

	}

	private static void makeSureAtLeastOneLanguageIsAdded(Map<String,Locale> acceptedLocales)
	{
		if (acceptedLocales.size() == 0)
            acceptedLocales.put("en", new Locale("en"));
	}
	
	
	public static String parseLocale(String locale) throws Exception 
	{
		if(StringUtils.isWhitespace(locale))
			return null;
			
		String givenLocale = locale;	
		// Codes not in the ISO list are dropped by getLocalesFromString, so they resolve to "en"
		// here.
		Locale loc = findLocale(locale);
    	
		try {
			if (!loc.getISO3Language().equals("")){
				// locale should be fine
			} else {
				logger.debug("ISO3 Language code was an empty string");
				// An empty ISO3 code is handled the same way as a missing one.
				throw new MissingResourceException("", "", "");
			}
		} catch (MissingResourceException e){
			// mark as invalid if there is no valid ISO code
			logger.debug("The ISO3 Language code could not be found for locale " + locale);
			locale = null;
		}
		if (locale == null){
			throw new Exception(givenLocale + " is not a valid language code");
		} else {
			// For example "nn-NO" gives "no-no-ny".
			return loc.toString().replace('_','-').toLowerCase();
		}
	}

	
	/**
	* Method takes an Accept-Language string and finds the most preferred
	* locale as a Locale object.
	*/
	public static Locale findLocale(String acc)
	{
		Locale[] locales = I18n.getLocalesFromString(acc);
		
        // getLocalesFromString never returns an empty array, so the first entry is taken.
        if (locales.length > 0)
        {
            return locales[0];
        }
        else
        {
            // this is the default....
            return I18n.getSessionFallBackLocale();
        }
	}
}
