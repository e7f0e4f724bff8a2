package telnebex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A plain page run as a bookmark opens in the user's browser through ExternalHTMLViewer and
 * BrowserLauncher. The run is a JVM of its own, without a display, whose PATH puts a browser
 * launcher first that only writes down the URL it was given.
 */
public class ExternalHTMLViewerTest {

	static final String PAGE = "http://www.vendor.example/Server/help/index.html";

	/** The run: the client initialised with its default viewer, then the page's bookmark run. */
	public static void main(String[] args) throws Exception {
		Protocol.init();
		new Bookmark(new URL(args[0])).execute();
	}

	@Test
	public void plainPageOpensInTheBrowser() throws Exception {
		File dir = Files.createTempDirectory("browser").toFile();
		File opened = new File(dir, "opened");
		for (String launcher : new String[] { "xdg-open", "open" }) {
			File f = new File(dir, launcher);
			Files.write(f.toPath(), ("#!/bin/sh\necho \"$1\" > '" + opened + "'\n").getBytes(StandardCharsets.UTF_8));
			f.setExecutable(true);
		}
		File out = new File(dir, "out");
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), ExternalHTMLViewerTest.class.getName(), PAGE);
		pb.environment().put("PATH", dir + File.pathSeparator + System.getenv("PATH"));
		Process p = pb.redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		for (int i = 0; i < 100 && opened.length() == 0; i++)
			Thread.sleep(50);
		String log = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertEquals(log, 0, p.exitValue());
		assertEquals(log, PAGE + "\n", new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8));
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
	}
}
