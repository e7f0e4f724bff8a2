/*
 * Runs Client.example and Client.handleCommand against the server that StandInCase provides,
 * through SERVER, standIn and methods(). Every command gets the server, user and password put in
 * front of it. The checks read the calls the server recorded or its store and running state. Some
 * effects land only after the reply is sent, so await polls for them.
 */
package telnebex.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import telnebex.api.Protocol;
import telnebex.api.StandInCase;
import telnebex.client.Init;

/**
 * Client.example and Client's commands against the stand-in Telnebex server, started in-process
 * on 127.0.0.1:8090, the proxy Init.testInit names (as Client.main, which runs the example first).
 */
public class ClientStandInTest extends StandInCase {

	/** Waits (up to 2 s) for what the stand-in does once its reply is sent. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms, at most 100 times (100 × 20 ms = 2 s). On timeout it returns
		// silently, so the assertion that follows reports the failure.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(20);
	}

	/**
	 * Arguments are laid out as server, user, password, then the command and its own arguments,
	 * copied in from index 3.
	 */
	static void command(String... args) throws Exception {
		String[] all = new String[3 + args.length];
		all[0] = SERVER;
		all[1] = "admin";
		all[2] = "telnebex";
		System.arraycopy(args, 0, all, 3, args.length);
		Client.handleCommand(all);
	}

	@Test
	public void exampleShowsTheServerAndItsReport() throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The PrintStream flushes on every write and encodes as UTF-8, matching the decoding
		// below. The finally block puts System.out back even when the example throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Client.example();
		} finally {
			System.setOut(out);
		}
		String shown = buf.toString("UTF-8");
		// The lines must appear consecutively, each ending in "\n".
		assertTrue(shown, shown.contains("label=Demo\nversion=4.0\nHTTPS port=443\n"));
		assertTrue(shown, shown.contains("Catalogs: Social surveys, Election studies, Health and living conditions"));
		assertTrue(shown, shown.contains("Datasets: European social survey 2010, Values and attitudes 2008"));
	}

	@Test
	public void reportRunsAfterTheLogin() throws Exception {
		command("report");
		assertEquals("[Login 200, GetReport 200]", methods().toString());
	}

	@Test
	public void queryReadsItsTextFromTheFile() throws Exception {
		// The query command reads its text from this fixed path, so the file is written before the
		// command and deleted afterwards, whatever the outcome.
		File q = new File("d:\\debugging\\query.txt");
		Files.write(q.toPath(), "political trust".getBytes("UTF-8"));
		try {
			command("query", "http://203.0.113.71:80/obj/fCatalog/SOCIAL");
		} finally {
			q.delete();
		}
		assertTrue(standIn.calls().toString(), standIn.calls().contains("Query 200 2 members"));
	}

	@Test
	public void shutdownStopsTheServer() throws Exception {
		command("shutdown");
		assertEquals("[Login 200, Shutdown 200]", methods().toString());
		// The Shutdown reply is sent before the server stops, so its running state is polled
		// first.
		await(() -> !standIn.isRunning());
		assertFalse(standIn.isRunning());
	}

	@Test
	public void rebootReloadsTheSeedData() throws Exception {
		// Changing the label to "Changed" makes the reload visible: only a reload of the seed data
		// brings "Demo" back.
		standIn.getStore().set(SERVER, "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#label", "Changed", false);
		command("reboot");
		await(() -> "Demo".equals(standIn.getStore().name(SERVER)));
		assertEquals("Demo", standIn.getStore().name(SERVER));
	}

	@Test
	public void updateUploadsTheFileNamedFifth() throws Exception {
		File code = File.createTempFile("update", ".zip");
		Files.write(code.toPath(), "new code".getBytes("UTF-8"));
		// The file's path becomes the fifth argument, after server, user, password and "update".
		command("update", code.getPath());
		assertEquals("[Login 200, Update 200]", methods().toString());
		File kept = new File(standIn.getUploadDir(), code.getName());
		assertArrayEquals(Files.readAllBytes(code.toPath()), Files.readAllBytes(kept.toPath()));
		kept.delete();
		code.delete();
	}

	@Test
	public void refusedLoginRunsNoCommand() throws Exception {
		try {
			// Any exception counts as the refusal. The recorded calls must then hold only the
			// refused Login, and the server must still be running.
			Client.handleCommand(new String[] { SERVER, "admin", "wrong", "shutdown" });
			fail("the login was not refused");
		} catch (Exception expected) {
		}
		assertEquals("[Login 403]", methods().toString());
		assertTrue(standIn.isRunning());
	}
}
