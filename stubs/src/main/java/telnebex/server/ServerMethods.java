// Stand-in for the Telnebex server's server object: GetHome, Login, GetReport, Shutdown, Reboot,
// Update and Import, computed from the stand-in's store. Part of the plain stand-in server
// (StandInServer).
package telnebex.server;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;
import telnebex.server.StandInServer.Upload;

class ServerMethods {

	private static Logger logger = Logger.getLogger(ServerMethods.class);

	static final String SERVER = "http://www.telnebex.org/rdf/Server";
	static final String CATALOG = "http://www.telnebex.org/rdf/Catalog";
	static final String DATASET = "http://www.telnebex.org/rdf/Dataset";
	static final String USER = "http://www.telnebex.org/rdf/acu/User";
	/** The stand-in's own property for a user's password; it is never written out. */
	static final String PASSWORD = USER + "#password";

	static void register(StandInServer s) {
		s.handle("GetHome", ServerMethods::getHome);
		s.handle("Login", ServerMethods::login);
		s.handle("GetReport", ServerMethods::getReport);
		s.handle("Shutdown", ServerMethods::shutdown);
		s.handle("Reboot", ServerMethods::reboot);
		s.handle("Update", ServerMethods::update);
		s.handle("Import", ServerMethods::importRDF);
	}

	/** The server's home for the given class: the object of type <class>Home. */
	static Reply getHome(Call c) throws Exception {
		String cls = c.required("classURL");
		for (String id : c.store().instances(cls + "Home", c.serverRoot()))
			return c.object(id);
		throw new Fault(404, "no home for " + cls);
	}

	/** Logs in a user given by key or id; a wrong password is refused with 403. */
	static Reply login(Call c) throws Exception {
		String uid = c.required("userID");
		String pwd = c.param("userPassword");
		for (String id : c.store().instances(USER, c.serverRoot())) {
			if (!TripleStore.keyOf(id).equals(uid) && !id.equals(c.store().canonical(uid)))
				continue;
			if (pwd == null || !pwd.equals(c.store().get(id, PASSWORD)))
				break;
			Reply r = Reply.text("Logged in as " + c.store().name(id) + " (" + id + ")\n");
			r.cookie = c.server().login(id);
			return r;
		}
		throw new Fault(403, "login refused for " + uid);
	}

	/** A text report of what the store holds for this server. */
	static Reply getReport(Call c) throws Exception {
		TripleStore st = c.store();
		String root = TripleStore.key(c.serverRoot() + "/");
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		List<String> servers = new ArrayList<String>(), catalogs = new ArrayList<String>(), datasets = new ArrayList<String>();
		int total = 0;
		for (String id : st.ids()) {
			String t = st.type(id);
			if (t == null || !TripleStore.key(id).startsWith(root))
				continue;
			total++;
			counts.put(t, counts.containsKey(t) ? counts.get(t) + 1 : 1);
			if (st.isSubClass(t, SERVER))
				servers.add(st.name(id));
			else if (st.isSubClass(t, CATALOG))
				catalogs.add(st.name(id));
			else if (st.isSubClass(t, DATASET))
				datasets.add(st.name(id));
		}
		StringBuilder b = new StringBuilder("Report of server " + st.name(c.target) + " (" + c.target + ")\n");
		b.append("Version: ").append(st.get(c.target, SERVER + "#version")).append('\n');
		b.append("Objects: ").append(total).append('\n');
		for (Map.Entry<String, Integer> e : counts.entrySet())
			b.append("  ").append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		b.append("Servers: ").append(String.join(", ", servers)).append('\n');
		b.append("Catalogs: ").append(String.join(", ", catalogs)).append('\n');
		b.append("Datasets: ").append(String.join(", ", datasets)).append('\n');
		return Reply.text(b.toString());
	}

	/** Answers, then stops the server. */
	static Reply shutdown(final Call c) throws Exception {
		c.requireLogin();
		Reply r = Reply.text("Server " + c.store().name(c.target) + " is shutting down\n");
		r.after = c.server()::stop;
		return r;
	}

	/** Answers, then reloads the seed data (ending every session). */
	static Reply reboot(final Call c) throws Exception {
		c.requireLogin();
		Reply r = Reply.text("Server " + c.store().name(c.target) + " is rebooting\n");
		r.after = () -> {
			try {
				c.server().reload();
			} catch (Exception e) {
				logger.error(e, e);
			}
		};
		return r;
	}

	/** Keeps the uploaded update file and answers with its name and size. */
	static Reply update(Call c) throws Exception {
		c.requireLogin();
		Upload f = c.file("zippedCode");
		if (f == null)
			throw new Fault(400, "no update file");
		File kept = new File(c.server().getUploadDir(), new File(f.name).getName());
		Files.write(kept.toPath(), f.bytes);
		return Reply.text("Update " + kept.getName() + " received (" + f.bytes.length + " bytes)\n");
	}

	/** Reads an uploaded RDF/XML file into the store. */
	static Reply importRDF(Call c) throws Exception {
		c.requireLogin();
		Upload f = c.file("file");
		if (f == null)
			throw new Fault(400, "no file to import");
		List<String> ids;
		try {
			ids = c.store().load(f.bytes, c.target);
		} catch (org.xml.sax.SAXException e) {
			throw new Fault(400, "cannot read " + f.name + ": " + e.getMessage());
		}
		return Reply.text("Imported " + ids.size() + " resources from " + f.name + "\n");
	}
}
