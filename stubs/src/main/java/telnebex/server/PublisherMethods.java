// Stand-in for the Telnebex server's publishing methods: StudyHome addStudy (a study and its
// datafiles built from an uploaded study description), Datafile AddDataFile (keeps the uploaded
// data file) and Catalog AddChild, done on the stand-in's store. Part of the plain stand-in server
// (StandInServer).
// The study description read is the plain DDI codebook form:
//   <codeBook><stdyDscr><citation><titlStmt><titl>..</titl><IDNo>study id</IDNo></titlStmt></citation>
//   <stdyInfo><abstract>..</abstract></stdyInfo></stdyDscr>
//   <fileDscr ID="F1"><fileTxt><fileName>..</fileName><dimensns><caseQnty>..</caseQnty>
//   <varQnty>..</varQnty></dimensns></fileTxt></fileDscr>...</codeBook>
// (any namespace; without IDNo the root's ID attribute, else the file name, is the study id).
package telnebex.server;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;
import telnebex.server.StandInServer.Upload;

class PublisherMethods {

	static final String STUDY = "http://www.telnebex.org/rdf/faster/Study";
	static final String DATAFILE = "http://www.telnebex.org/rdf/faster/Datafile";

	static void register(StandInServer s) {
		s.handle("http://www.telnebex.org/rdf/faster/StudyHome/addStudy", PublisherMethods::addStudy);
		s.handle(DATAFILE + "/AddDataFile", PublisherMethods::addDataFile);
		s.handle("http://www.telnebex.org/rdf/faster/Catalog/AddChild", PublisherMethods::addChild);
	}

	/** Builds (or builds anew) the study a description tells of, with one datafile per fileDscr. */
	static Reply addStudy(Call c) throws Exception {
		c.requireLogin();
		Upload f = c.file("file");
		if (f == null)
			throw new Fault(400, "no study description");
		Element doc = description(f);
		String key = studyKey(doc, f);
		String title = text(doc, "titl");
		TripleStore st = c.store();
		String study = c.serverRoot() + "/obj/fStudy/" + key;
		String files = study + "@files";
		renew(st, study, STUDY);
		st.add(study, TripleStore.LABEL, title != null ? title : key, false);
		if (title != null)
			st.add(study, ServerMethods.DATASET + "#title", title, false);
		if (text(doc, "abstract") != null)
			st.add(study, ServerMethods.DATASET + "#abstractText", text(doc, "abstract"), false);
		st.add(study, ServerMethods.DATASET + "#hasData", "false", false);
		st.add(study, STUDY + "#stdyID", key, false);
		st.add(study, STUDY + "#numCubes", "0", false);
		st.add(study, STUDY + "#files", files, true);
		renew(st, files, TripleStore.BAG);
		NodeList fds = doc.getElementsByTagNameNS("*", "fileDscr");
		for (int i = 0; i < fds.getLength(); i++) {
			Element fd = (Element) fds.item(i);
			String fid = fd.getAttribute("ID").length() > 0 ? fd.getAttribute("ID") : "F" + (i + 1);
			String df = c.serverRoot() + "/obj/fDatafile/" + key + "_" + fid;
			renew(st, df, DATAFILE);
			String name = text(fd, "fileName");
			st.add(df, TripleStore.LABEL, name != null ? name : fid, false);
			if (name != null)
				st.add(df, DATAFILE + "#name", name, false);
			st.add(df, DATAFILE + "#ddiDatafileID", fid, false);
			if (text(fd, "caseQnty") != null)
				st.add(df, DATAFILE + "#numCases", text(fd, "caseQnty"), false);
			if (text(fd, "varQnty") != null)
				st.add(df, DATAFILE + "#numVars", text(fd, "varQnty"), false);
			st.add(df, DATAFILE + "#hasData", "false", false);
			st.add(df, DATAFILE + "#study", study, true);
			st.add(files, TripleStore.RDF + "_" + (i + 1), df, true);
		}
		return c.object(study);
	}

	/** Keeps the uploaded file as the datafile's data; the datafile and its study then have data. */
	static Reply addDataFile(Call c) throws Exception {
		c.requireLogin();
		TripleStore st = c.store();
		if (!st.isSubClass(st.type(c.target), DATAFILE))
			throw new Fault(400, c.target + " is not a datafile");
		Upload f = c.file("file");
		if (f == null)
			throw new Fault(400, "no data file");
		Files.write(dataOf(c.server(), c.target).toPath(), f.bytes);
		st.set(c.target, DATAFILE + "#hasData", "true", false);
		String study = st.get(c.target, DATAFILE + "#study");
		if (study != null)
			st.set(study, ServerMethods.DATASET + "#hasData", "true", false);
		return c.object(c.target);
	}

	/** Where AddDataFile keeps a datafile's data. */
	static File dataOf(StandInServer s, String datafile) {
		return new File(s.getUploadDir(), TripleStore.keyOf(datafile) + ".data");
	}

	/** Adds an object to the catalog's children (once); answers with the children. */
	static Reply addChild(Call c) throws Exception {
		c.requireLogin();
		TripleStore st = c.store();
		String child = st.canonical(c.required("child"));
		if (!st.contains(child))
			throw new Fault(404, "no object " + child);
		String bag = st.get(c.target, CatalogMethods.CHILDREN);
		if (bag == null) {
			bag = c.target + "@children";
			st.set(c.target, CatalogMethods.CHILDREN, bag, true);
			st.set(bag, TripleStore.TYPE, TripleStore.BAG, true);
		}
		List<String> children = st.members(bag);
		if (!children.contains(child)) {
			st.add(bag, TripleStore.RDF + "_" + (children.size() + 1), child, true);
			children.add(child);
		}
		return c.list(children);
	}

	/** The root element of an uploaded study description. */
	static Element description(Upload f) throws Exception {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(f.bytes)).getDocumentElement();
		} catch (org.xml.sax.SAXException e) {
			throw new Fault(400, "cannot read " + f.name + ": " + e.getMessage());
		}
	}

	/** The study id: IDNo, else the root's ID attribute, else the file name. */
	static String studyKey(Element doc, Upload f) {
		String key = text(doc, "IDNo");
		if (key == null)
			key = doc.getAttribute("ID").length() > 0 ? doc.getAttribute("ID") : new File(f.name).getName().replaceFirst("(?i)\\.xml$", "");
		return key;
	}

	/** Drops what the store held about id and types it anew. */
	static void renew(TripleStore st, String id, String type) {
		st.statements(id).clear();
		st.add(id, TripleStore.TYPE, type, true);
	}

	/** The trimmed text of the first element of that local name under e, or null. */
	static String text(Element e, String local) {
		NodeList l = e.getElementsByTagNameNS("*", local);
		String t = l.getLength() > 0 ? l.item(0).getTextContent().trim() : "";
		return t.length() > 0 ? t : null;
	}
}
