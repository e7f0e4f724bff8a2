/*
 * Checks that the start routines run and leave the expected state. Each routine runs by reflection
 * in a class loader of its own, and the test then reads that loader's Protocol statics: the viewer
 * class set by objectBrowserInit and the proxy set by testInit. The other tests run in the test's
 * own loader. They check that bookmarks built by API objects of several packages carry the
 * method's RDF URL as a parameter value and a readable label, also under a second protocol. They
 * also check that setting an empty proxy removes the one set before.
 */
package telnebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HostConfiguration;
import org.junit.Test;

import telnebex.api.Bookmark;
import telnebex.api.Catalog;
import telnebex.api.Protocol;
import telnebex.api.acu.User;
import telnebex.api.common.Server;
import telnebex.api.faster.StudyHome;
import telnebex.api.hc.Table;
import telnebex.rdf.RDFDB;

/**
 * The start routines run without a network: everything they load is bundled under
 * /telnebex/resource/. Each routine runs in a class loader of its own, so each starts from fresh
 * statics (Protocol.init does its work only once per loader).
 */
public class InitTest {

    static final String P = "telnebex.api.Protocol", I = "telnebex.client.Init";
    static final String V = "telnebex.example.ExternalHTMLViewer", C = "telnebex.api.Catalog",
            E = "telnebex.api.Explorer", S = "telnebex.example.SearchOp", X = "telnebex.example.ExploreOp";

    /**
     * Builds a loader over every class path entry and invokes the first public method of cls that
     * has the given name and as many parameters as args. Overloads are told apart only by their
     * parameter count. The method must be static, since it is invoked on null. The loader is
     * returned so the caller can inspect the statics of that run. NoSuchMethodException is thrown
     * when no method matches.
     */
    static ClassLoader start(String cls, String name, Object... args) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(p).toURI().toURL());
        // The parent is the platform loader, not the application loader, so every class on the
        // path is defined anew with fresh statics; with the application loader as parent,
        // delegation would hand back the classes already loaded.
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        // commons-logging looks its implementation up through the context class loader.
        Thread.currentThread().setContextClassLoader(loader);
        for (java.lang.reflect.Method m : loader.loadClass(cls).getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.invoke(null, args);
                return loader;
            }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void everyStartRoutineCompletesOffline() throws Exception {
        // start replaces the thread's context loader on every call, so the test's own loader is
        // saved here and put back at the end.
        ClassLoader own = Thread.currentThread().getContextClassLoader();
        start(P, "init");
        start(I, "serviceInit");
        start(I, "plainInit");
        start(I, "webInit");
        start(I, "lightInit");
        // The field must be read from the Protocol class of the same loader that ran
        // objectBrowserInit; the test's own Protocol class holds separate statics.
        java.lang.reflect.Field viewer = start(I, "objectBrowserInit").loadClass(P).getDeclaredField("_viewerClass");
        viewer.setAccessible(true);
        assertEquals("telnebex.api.UserBrowserHTMLViewer", ((Class) viewer.get(null)).getName());
        // The boxed 0 values are unwrapped by Method.invoke for any int parameters; this call
        // passes ten arguments, so it picks the init overload with ten parameters.
        start(I, "init", null, 0, null, 0, V, C, E, S, X);
        start(I, "webDaisInit", null, 0, null, 0, V, C, E, S, X);
        // Two more class names make thirteen arguments, so the webDaisInit overload with thirteen
        // parameters runs instead of the one with eleven.
        start(I, "webDaisInit", null, 0, null, 0, V, C, E, S, X, "telnebex.api.TrendOp", "telnebex.api.ExploreCubeOp");
        start(I, "publisherInit", null, 0, null, 0, "http://127.0.0.1:8090/", V, C);
        start(I, "explorerInit", null, 0, null, 0, V, C);
        start(I, "explorerInit", null, 0, null, 0, V, C, S, X);
        // The client and its host configuration belong to the other loader, so they are reached by
        // reflection; casting them to the test's HostConfiguration type would fail.
        ClassLoader loader = start(I, "testInit");
        Object client = loader.loadClass(P).getMethod("getHttpClient").invoke(null);
        Object config = client.getClass().getMethod("getHostConfiguration").invoke(client);
        assertEquals("localhost", config.getClass().getMethod("getProxyHost").invoke(config));
        // getProxyPort returns an int that invoke boxes to an Integer, which equals the boxed 8090
        // here.
        assertEquals(8090, config.getClass().getMethod("getProxyPort").invoke(config));
        Thread.currentThread().setContextClassLoader(own);
    }

    /**
     * The URL is decoded first because the method URL sits percent-encoded in its query; the "="
     * prefix checks that it appears as a parameter value.
     */
    static void assertBookmark(Bookmark bookmark, String method, String label) throws Exception {
        String url = URLDecoder.decode(bookmark.getURL().toString(), "UTF-8");
        assertTrue(url, url.contains("=http://www.telnebex.org/rdf/" + method));
        assertEquals(label, bookmark.getDescription());
    }

    @Test
    public void bookmarksOfEachPackageCarryTheMethodLabel() throws Exception {
        Init.serviceInit();
        RDFDB db = Protocol.getDB();
        assertBookmark(Server.newInstance(db).GetReport(), "Server/GetReport", "Get report");
        StudyHome home = (StudyHome) StudyHome.getInstance(db, new URL("http://127.0.0.1:8090/obj/fStudyHome/StudyHome"));
        Bookmark add = home.addStudy(new File("study.xml"));
        assertBookmark(add, "faster/StudyHome/addStudy", "Add study");
        // The file name passed to addStudy also appears in the bookmark URL.
        assertTrue(add.getURL().toString().contains("study.xml"));
        assertBookmark(Catalog.newInstance(db).Query("q"), "Catalog/Query", "Query");
        assertBookmark(User.newInstance(db).ChangePassword("pw"), "acu/User/ChangePassword", "Change password");
        assertBookmark(Table.newInstance(db).Delete(), "hc/Table/Delete", "Delete");
        // A later protocol shares the descriptions through its context.
        Protocol.newProtocol("second");
        // The DB is fetched again after newProtocol, and the same label must still come back.
        assertBookmark(Server.newInstance(Protocol.getDB()).GetReport(), "Server/GetReport", "Get report");
        // Unbinding leaves no protocol from newProtocol bound for later tests in this JVM.
        Protocol.unbind();
    }

    @Test
    public void clearingTheProxyLeavesNoProxy() throws Exception {
        Init.serviceInit();
        // The proxy is set first so that the next call, with a null host and port 0, has something
        // to clear.
        Protocol.setProxies("127.0.0.1", 8090, null, 0);
        Protocol.setProxies(null, 0, null, 0);
        HostConfiguration config = Protocol.getHttpClient().getHostConfiguration();
        assertFalse(config.isProxySet());
    }
}
