package telnebex.api;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import telnebex.api.utils.APIUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rewrites underscores in object URL paths to the replacement char, but only for servers whose
 * reported version passes the check below. In every other case the same URL object is returned.
 */
public class URLUnderscoreReplacer {
    //this char in an url ensure that the server will not modify the url
    public static final char underscoreReplacementChar = '!';
//prefix in front of the object type in the path
    private static final String objTypePrefix = "/obj/";
    private static final String supportedFromVersion = "2";
//cache of the support per server authority
    private static Map<String, Boolean> serverSupportMap = new ConcurrentHashMap<String, Boolean>(100);
    private static boolean isEnabled = true;
    public final static List<String> objTypesWithUnderscorePostfix;
    public final static List<String> objTypesWithoutUnderscorePostfix;
    private static Log logger = LogFactory.getLog(URLUnderscoreReplacer.class);

    static {
        objTypesWithUnderscorePostfix = new ArrayList<String>();
        objTypesWithUnderscorePostfix.add("fVariable");
        objTypesWithUnderscorePostfix.add("fCube");
        objTypesWithUnderscorePostfix.add("fSection");
        objTypesWithoutUnderscorePostfix = new ArrayList<String>();
        objTypesWithoutUnderscorePostfix.add("fStudy");
    }


    public static URL replaceUnderscore(URL url) {
        if (!isEnabled) return url;
        if (!supportedInServer(url)) return url;
        String path = url.getPath();
        String objType = extractObjectTypeFromPath(path);
        // A path holding '!' is left alone, so a second call changes nothing.
        if (path.contains(underscoreReplacementChar+"")) return url;
        if (objTypesWithoutUnderscorePostfix.contains(objType)) {
            path = replaceAllUnderscores(path);
        }
        else if(objTypesWithUnderscorePostfix.contains(objType)){
            // For example "/obj/fVariable/a_b_c" becomes "/obj/fVariable/a!b_c". Types in neither
            // list keep all their underscores.
            path = replaceAllUnderscoresExceptLastOne(path);
        }
        // No char was replaced, so the original URL is returned rather than rebuilt.
        if (path.indexOf(underscoreReplacementChar)==-1) return url;
        else return createNewUrl(path, url);
    }
    
    public static void enable() {
        isEnabled = true;
    }
    
    public static void disable() {
        isEnabled = false;
    }

    public static String replaceAllUnderscores(String path) {
        return path.replace('_', underscoreReplacementChar);
    }

    /**
     * Replaces the underscores with underscore replacement char in the url except the last underscore
     * @param path The url
     * @return The modified url.
     */
    public static String replaceAllUnderscoresExceptLastOne(String path) {
        int index = path.lastIndexOf('_');
        if (index != -1) {
            String start = path.substring(0, index);
            String end = path.substring(index);
            path = start.replace('_', underscoreReplacementChar) + end;
        }
        return path;
    }

//extracts the object type between the /obj/ prefix and the next slash
    private static String extractObjectTypeFromPath(String path) {
        int prefixEnd = objTypePrefix.length();
        int slashIndex = path.indexOf('/', prefixEnd);
        // Only the prefix length is used, not its text. Without a '/' after its first five
        // characters, null is returned. For example "/obj/fStudy/x" yields "fStudy".
        if (slashIndex == -1) return null;
        return path.substring(prefixEnd, slashIndex);
    }

    /*checks (and caches) whether the server supports the underscore replacement char
     */
    private static boolean supportedInServer(URL url) {
        String serverAuthority = url.getAuthority();
        // Both outcomes are cached per authority, including false after a failed lookup, so such a
        // server stays unsupported for the life of the map.
        if (serverSupportMap.get(serverAuthority) != null) return serverSupportMap.get(serverAuthority);
        else if(url.getPath().startsWith("/obj/cServer")) {//workaround: the call to the server returns a cServer object
            // Returned without caching.
            return false;
        }
        else {
            boolean supported;
            try {
                String urlString = url.getProtocol() + "://" + url.getAuthority();
                telnebex.api.common.Server server = APIUtils.getServer(urlString);
                // A null version from the server throws in the overload below and lands in this
                // catch as unsupported.
                supported = supportedInServer(server);
            } catch (Exception e) {
                supported = false;
            }
            serverSupportMap.put(serverAuthority, supported);
            return supported;
        }
    }

    private static boolean supportedInServer(telnebex.api.common.Server server) {
        String serverVersion;
        try {
            serverVersion = server.GetBackVersionClient(null);
        } catch (Exception e) {
            logger.error(e, e);
            return false;
        }
        // Compared as strings, so "2.1" and "3" pass and "1.9" fails.
        if (serverVersion.compareTo(supportedFromVersion) >= 0 ) return true;
        else return false;
    }

    private static URL createNewUrl(String modifiedPath, URL url) {
        String newURLstring = url.getProtocol() + "://" + url.getAuthority() + modifiedPath;
        // Only the path changes; protocol, authority and query are kept.
        if (url.getQuery() != null) newURLstring += "?" + url.getQuery();
        try {
            return new URL(newURLstring);
        } catch (MalformedURLException e) {
            logger.error(e, e);
            return url;
        }
    }
}
