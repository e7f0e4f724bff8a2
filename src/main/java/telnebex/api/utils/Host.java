/*
 * Gathers process-wide helpers: it resolves XML entities and loads files from the
 * /telnebex/resource/ classpath folder, builds per-host log and debug file names, reports JVM
 * system properties, reduces exception chains to a short message and hands out ids unique within
 * this class load. Resource lookups all go through getResourceAsStream, which the entity resolver
 * and both getResourceContent overloads share. Id generation shares the static start time and
 * counter, so every id from one class load has the same prefix.
 */
package telnebex.api.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Base class under which top level host information is located,
 * such as directory of resources, or error processing
 */
public class Host implements EntityResolver {

    private static Logger logger = Logger.getLogger(Host.class);
    
    // EntityResolver
    public InputSource resolveEntity(String publicId, String systemId) {
        logger.debug("resolveEntity(publicId=" + publicId + " systemId=" + systemId);
        // The publicId is used as a resource name under /telnebex/resource/, and the systemId is
        // only logged. An entity whose publicId names no bundled resource gets an InputSource
        // whose byte stream is null.
        return new InputSource(getResourceAsStream(publicId));
    }
    
    // location of all resources
    public static File getResourceDir() {
        URL resource =
            Host.class.getResource("/telnebex/resource/");
        // Requires /telnebex/resource/ on the classpath. Otherwise getResource returns null and
        // getFile throws NullPointerException.
        return new File(resource.getFile());
    }

    public static InputStream getResourceAsStream(String name) {
        // Resource names are relative to /telnebex/resource/, and a name with no matching resource
        // yields null rather than an exception.
        return Host.class.getResourceAsStream("/telnebex/resource/" + name);
    }

    public static String getResourceContent(String name) throws IOException {
        // Reads the whole resource through FileUtils.readAll, and the overload below passes an
        // explicit charset.
        return FileUtils.readAll(getResourceAsStream(name));
    }

    public static String getResourceContent(String name, String charset) throws IOException {
        return FileUtils.readAll(getResourceAsStream(name), charset);
    }
    
    public static File getDebugFile(String dir, URL url, String suffix) throws Exception {
        return new File(dir, url.getHost()+"_" + url.getPort() + suffix);
    }
    
    public static File getLogFile(String dir, URL url) throws Exception {
        return getDebugFile(dir, url, ".log");
    }

    public static File getDebugFile(String dir, URL url) throws Exception {
        return getDebugFile(dir, url, ".dbg");
    }

    static void addProp(StringBuffer buf, String name, String remark) {
        // An unset property is written as the text null, since string concatenation turns a null
        // reference into "null".
        buf.append("\n"+name+"=\"" + System.getProperty(name) + "\" ("+remark+")");
    }
    
    public static String getEnvProperties() {
        StringBuffer buf = new StringBuffer();
        buf.append("\nSystem Properties:");
        addProp(buf, "file.separator", "File separator");
        addProp(buf, "file.encoding", "File encoding");
        addProp(buf, "java.version", "Java Runtime Environment version");
        addProp(buf, "java.vendor", "Java Runtime Environment vendor");
        addProp(buf, "java.vendor.url", "Java vendor URL");
        addProp(buf, "java.home", "Java installation directory");
        addProp(buf, "java.vm.specification.version", "Java Virtual Machine specification version");
        addProp(buf, "java.vm.specification.vendor", "Java Virtual Machine specification vendor");
        addProp(buf, "java.vm.specification.name", "Java Virtual Machine specification name");
        addProp(buf, "java.vm.version", "Java Virtual Machine implementation version");
        addProp(buf, "java.vm.vendor", "Java Virtual Machine implementation vendor");
        addProp(buf, "java.vm.name", "Java Virtual Machine implementation name");
        addProp(buf, "java.specification.version", "Java Runtime Environment specification version");
        addProp(buf, "java.specification.vendor", "Java Runtime Environment specification vendor");
        addProp(buf, "java.specification.name", "Java Runtime Environment specification name");
        addProp(buf, "java.class.version", "Java class format version number");
        addProp(buf, "java.class.path", "Java class path");
        addProp(buf, "java.io.tmpdir", "The directory in which java should create temporary files");
        addProp(buf, "line.separator", "Line separator (\"\\n\" on UNIX)");
        addProp(buf, "os.name", "Operating system name");
        addProp(buf, "os.arch", "Operating system architecture");
        addProp(buf, "os.version", "Operating system version");
        addProp(buf, "path.separator", "Path separator (\":\" on UNIX)");
        addProp(buf, "user.name", "User's account name");
        addProp(buf, "user.home", "User's home directory");
        addProp(buf, "user.dir", "User's current working directory");
        return buf.toString();
    }

    public static String getOriginalError(Throwable e) {
      logger.debug("getOriginalError(..))" + e + "\nmsg:\n" + e.getMessage());  
        // Follows the detail chain of RemoteException wrappers down to the first cause that is not
        // one, so only the innermost message is reported.
        if (e instanceof java.rmi.RemoteException && ((java.rmi.RemoteException) e).detail != null) {
            return getOriginalError(((java.rmi.RemoteException) e).detail);
        } else {
        	String msg = e.getMessage();
        	if (msg == null) 
        		return "No Message";
            // Keeps only the text before the nested exception marker, so "Timeout; nested
            // exception is: ..." becomes "Timeout". A message without the marker is returned
            // whole.
            int end = msg.indexOf("; nested exception");
            if (end == -1)
                return e.getMessage();
            logger.debug("msg=" + e.getMessage().substring(0, end));  
            return e.getMessage().substring(0, end);
        }
    }

    /**
     * Captured once when the class loads and used as the shared prefix of every id.
     */
    static long __initial = System.currentTimeMillis();
    static int __unique = 0;
    
    public static String getUniqueID() {
        // Joins the start time and a post-incremented counter, so with a start time of 1000 the
        // calls return 1000_0, 1000_1 and so on.
        return __initial+"_"+(__unique++);
    }
    
    public static String getUniqueInitial() {
        return ""+__initial;
    }

    public static URL getUniqueURL(String rootURL) throws MalformedURLException {
        // The id is appended to rootURL with no separator added, so rootURL has to end with
        // whatever delimiter the URL needs.
        return new URL(rootURL + Host.getUniqueID());
    }
    
    public static String getCaller() {
        try {
            // invoke an exception and extract the stack trace
            throw new Exception();
            
        } catch (Exception e) {
            StackTraceElement[] trace = e.getStackTrace();
            // Index 0 is getCaller itself and index 1 the method that called it, so index 2 is the
            // frame that called that method.
            return trace[2].toString();
        }
    }
}
