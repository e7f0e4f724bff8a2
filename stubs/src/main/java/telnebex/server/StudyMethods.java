// Stand-in for the Telnebex server's study methods: StudyHome addStudy and Catalog AddDataset (a
// study, its datafiles, its variable groups as sections and its variables built from an uploaded
// study description; AddDataset also lists the study in the catalog), Dataset AddDataFile (keeps
// the uploaded .dkm/.ind/.nsf files of one datafile), GetDDISkeleton (the study's description as a
// DDI codebook without statistics), Tabulation and Subset. Statistics are not computed: Tabulation
// answers with what was asked of which data, Subset with the URL of an object on the server that
// holds that answer. Part of the plain stand-in server (StandInServer).
// Besides what PublisherMethods reads, the study description gives (in the plain DDI codebook form)
//   <stdyDscr>..<distStmt><distrbtr>..</distrbtr></distStmt>..</stdyDscr>
//   <dataDscr><varGrp ID="G1" var="V1 V2"><labl>..</labl></varGrp>...
//   <var ID="V1" name="V1" files="F1"><labl>..</labl><txt>..</txt></var>...</dataDscr>
// A variable is named in requests as <name>.<file ID>, e.g. V2A.F1.
package telnebex.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;
import telnebex.server.StandInServer.Upload;

import static telnebex.server.PublisherMethods.description;
import static telnebex.server.PublisherMethods.renew;
import static telnebex.server.PublisherMethods.studyKey;
import static telnebex.server.PublisherMethods.text;

class StudyMethods {

	static final String STUDY = PublisherMethods.STUDY;
	static final String DATAFILE = PublisherMethods.DATAFILE;
	static final String SECTION = "http://www.telnebex.org/rdf/faster/Section";
	static final String VARIABLE = "http://www.telnebex.org/rdf/faster/Variable";
	static final String DATASET = ServerMethods.DATASET;
	static final String COMMENT = TripleStore.RDFS + "comment";
	private static final Pattern VAR_REF = Pattern.compile("\\b([A-Za-z]\\w*)\\.([A-Za-z]\\w*)\\b");

	static void register(StandInServer s) {
		s.handle("http://www.telnebex.org/rdf/faster/StudyHome/addStudy", StudyMethods::addStudy);
		s.handle("http://www.telnebex.org/rdf/Catalog/AddDataset", StudyMethods::addDataset);
		s.handle(DATASET + "/AddDataFile", StudyMethods::addDataFile);
		s.handle(DATASET + "/GetDDISkeleton", StudyMethods::getDDISkeleton);
		s.handle(DATASET + "/Tabulation", StudyMethods::tabulation);
		s.handle(DATASET + "/Subset", StudyMethods::subset);
	}

	/** The study and its datafiles as PublisherMethods builds them, then its sections and variables. */
	static Reply addStudy(Call c) throws Exception {
		return c.object(publish(c));
	}

	/** Publishes the study as addStudy does and lists it (once) among the catalog's datasets. */
	static Reply addDataset(Call c) throws Exception {
		String study = publish(c);
		TripleStore st = c.store();
		String bag = st.get(c.target, CatalogMethods.DATASETS);
		if (bag == null)
			st.set(c.target, CatalogMethods.DATASETS, bag = newBag(st, c.target + "@datasets"), true);
		List<String> ds = st.members(bag);
		if (!ds.contains(study))
			st.add(bag, TripleStore.RDF + "_" + (ds.size() + 1), study, true);
		return c.object(study);
	}

	static String publish(Call c) throws Exception {
		PublisherMethods.addStudy(c);
		Upload f = c.file("file");
		Element doc = description(f);
		String key = studyKey(doc, f);
		TripleStore st = c.store();
		String root = c.serverRoot() + "/obj/";
		String study = st.canonical(root + "fStudy/" + key);
		if (text(doc, "distrbtr") != null)
			st.add(study, DATASET + "#distributor", text(doc, "distrbtr"), false);
		for (String part : new String[] { "cubes", "factsheets", "sections", "variables" })
			st.add(study, STUDY + "#" + part, newBag(st, study + "@" + part), true);
		Map<String, String> sectionOf = new LinkedHashMap<String, String>();
		NodeList groups = doc.getElementsByTagNameNS("*", "varGrp");
		for (int i = 0; i < groups.getLength(); i++) {
			Element g = (Element) groups.item(i);
			String section = root + "fSection/" + key + "_" + g.getAttribute("ID");
			renew(st, section, SECTION);
			st.add(section, TripleStore.LABEL, text(g, "labl") != null ? text(g, "labl") : g.getAttribute("ID"), false);
			st.add(section, SECTION + "#name", g.getAttribute("ID"), false);
			st.add(section, SECTION + "#study", study, true);
			String vars = newBag(st, section + "@variables");
			st.add(section, SECTION + "#variables", vars, true);
			int n = 0;
			for (String v : g.getAttribute("var").trim().split("\\s+"))
				if (v.length() > 0) {
					st.add(vars, TripleStore.RDF + "_" + (++n), root + "fVariable/" + key + "_" + v, true);
					if (!sectionOf.containsKey(v))
						sectionOf.put(v, section);
				}
			st.add(study + "@sections", TripleStore.RDF + "_" + (i + 1), section, true);
		}
		NodeList vars = doc.getElementsByTagNameNS("*", "var");
		for (int i = 0; i < vars.getLength(); i++) {
			Element v = (Element) vars.item(i);
			String id = v.getAttribute("ID"), variable = root + "fVariable/" + key + "_" + id;
			renew(st, variable, VARIABLE);
			st.add(variable, TripleStore.LABEL, text(v, "labl") != null ? text(v, "labl") : v.getAttribute("name"), false);
			if (text(v, "txt") != null)
				st.add(variable, COMMENT, text(v, "txt"), false);
			st.add(variable, VARIABLE + "#name", v.getAttribute("name"), false);
			st.add(variable, VARIABLE + "#study", study, true);
			if (v.getAttribute("files").length() > 0)
				st.add(variable, VARIABLE + "#datafile", root + "fDatafile/" + key + "_" + v.getAttribute("files"), true);
			if (sectionOf.containsKey(id))
				st.add(variable, VARIABLE + "#section", sectionOf.get(id), true);
			st.add(study + "@variables", TripleStore.RDF + "_" + (i + 1), variable, true);
		}
		return study;
	}

	/** Keeps the uploaded files of one datafile; the datafile and its study then have data. */
	static Reply addDataFile(Call c) throws Exception {
		c.requireLogin();
		TripleStore st = c.store();
		String fileID = c.required("fileID");
		Upload nsf = c.file("nsf");
		if (nsf == null)
			throw new Fault(400, "no data (.nsf) file for " + fileID);
		String df = datafile(c, fileID);
		if (!st.contains(df)) {
			renew(st, df, DATAFILE);
			st.add(df, TripleStore.LABEL, fileID, false);
			st.add(df, DATAFILE + "#ddiDatafileID", fileID, false);
			st.add(df, DATAFILE + "#study", c.target, true);
			String files = st.get(c.target, STUDY + "#files");
			if (files == null)
				st.set(c.target, STUDY + "#files", files = newBag(st, c.target + "@files"), true);
			st.add(files, TripleStore.RDF + "_" + (st.members(files).size() + 1), df, true);
		}
		File data = PublisherMethods.dataOf(c.server(), df);
		Files.write(data.toPath(), nsf.bytes);
		for (String ext : new String[] { "dkm", "ind" })
			if (c.file(ext) != null)
				Files.write(new File(data.getParentFile(), TripleStore.keyOf(df) + "." + ext).toPath(), c.file(ext).bytes);
		// the .nsf holds a line of variable names, then one line per case
		String[] lines = new String(nsf.bytes, StandardCharsets.UTF_8).trim().split("\\s*\n");
		st.set(df, DATAFILE + "#name", new File(nsf.name).getName(), false);
		st.set(df, DATAFILE + "#numVars", String.valueOf(lines[0].trim().split("\\s+").length), false);
		st.set(df, DATAFILE + "#numCases", String.valueOf(lines.length - 1), false);
		st.set(df, DATAFILE + "#hasData", "true", false);
		st.set(c.target, DATASET + "#hasData", "true", false);
		return Reply.text("Data file " + fileID + " of " + st.name(c.target) + " added: " + describeFile(st, df) + "\n");
	}

	/** The study's description as a DDI codebook: study, files, variable groups and variables. */
	static Reply getDDISkeleton(Call c) throws Exception {
		TripleStore st = c.store();
		String s = c.target;
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<codeBook ID=\"" + TripleStore.esc(TripleStore.keyOf(s)) + "\">\n");
		b.append(" <stdyDscr><citation><titlStmt><titl>").append(TripleStore.esc(st.name(s))).append("</titl><IDNo>")
				.append(TripleStore.esc(TripleStore.keyOf(s))).append("</IDNo></titlStmt></citation>");
		if (st.get(s, DATASET + "#abstractText") != null)
			b.append("<stdyInfo><abstract>").append(TripleStore.esc(st.get(s, DATASET + "#abstractText"))).append("</abstract></stdyInfo>");
		b.append("</stdyDscr>\n");
		for (String df : parts(st, s, "files"))
			b.append(" <fileDscr ID=\"").append(TripleStore.esc(fileID(df))).append("\"><fileTxt><fileName>")
					.append(TripleStore.esc(String.valueOf(st.get(df, DATAFILE + "#name")))).append("</fileName></fileTxt></fileDscr>\n");
		b.append(" <dataDscr>\n");
		for (String g : parts(st, s, "sections")) {
			StringBuilder vars = new StringBuilder();
			for (String v : st.members(st.get(g, SECTION + "#variables")))
				vars.append(vars.length() > 0 ? " " : "").append(TripleStore.keyOf(v).substring(TripleStore.keyOf(s).length() + 1));
			b.append("  <varGrp ID=\"").append(TripleStore.esc(String.valueOf(st.get(g, SECTION + "#name")))).append("\" var=\"")
					.append(TripleStore.esc(vars.toString())).append("\"><labl>").append(TripleStore.esc(st.name(g))).append("</labl></varGrp>\n");
		}
		for (String v : parts(st, s, "variables")) {
			String df = st.get(v, VARIABLE + "#datafile");
			b.append("  <var ID=\"").append(TripleStore.esc(TripleStore.keyOf(v).substring(TripleStore.keyOf(s).length() + 1)))
					.append("\" name=\"").append(TripleStore.esc(String.valueOf(st.get(v, VARIABLE + "#name"))))
					.append(df != null ? "\" files=\"" + TripleStore.esc(fileID(df)) : "").append("\"><labl>")
					.append(TripleStore.esc(st.name(v))).append("</labl></var>\n");
		}
		return Reply.text(b.append(" </dataDscr>\n</codeBook>\n").toString());
	}

	static Reply tabulation(Call c) throws Exception {
		return Reply.text(request(c, "Tabulation", "variables", "condition", "weights", "keys", "mergeVariables"));
	}

	/** Keeps what was asked as an object on the server; answers with that object's URL. */
	static Reply subset(Call c) throws Exception {
		String asked = request(c, "Subset", "cases", "condition", "format", "keys", "mergeVariables");
		TripleStore st = c.store();
		String base = c.serverRoot() + "/obj/fSubset/" + TripleStore.keyOf(c.target) + "_";
		int n = 1;
		while (st.contains(base + n))
			n++;
		st.add(base + n, TripleStore.LABEL, "Subset " + n + " of " + st.name(c.target), false);
		st.add(base + n, COMMENT, asked, false);
		return Reply.text(base + n);
	}

	/**
	 * What a statistics method was asked of which data: the request's parameters, and each variable
	 * they name ("A - B" names those from A to B in the study's order) with its label and datafile.
	 * A variable the study lacks, or whose datafile has no data yet, is refused.
	 */
	static String request(Call c, String method, String... params) throws Exception {
		TripleStore st = c.store();
		Map<String, String> vars = new LinkedHashMap<String, String>();
		for (String v : parts(st, c.target, "variables")) {
			String df = st.get(v, VARIABLE + "#datafile");
			vars.put(st.get(v, VARIABLE + "#name") + "." + (df != null ? fileID(df) : ""), v);
		}
		List<String> order = new ArrayList<String>(vars.keySet());
		StringBuilder b = new StringBuilder(method + " of " + st.name(c.target) + " (" + c.target + ")\n");
		Map<String, String> named = new LinkedHashMap<String, String>(), files = new LinkedHashMap<String, String>();
		for (String p : params) {
			String value = c.param(p) == null ? "" : c.param(p);
			b.append(p).append(": ").append(value).append('\n');
			int from = -1, end = 0;
			for (Matcher m = VAR_REF.matcher(value); m.find(); end = m.end()) {
				int at = order.indexOf(m.group());
				if (at < 0)
					throw new Fault(400, st.name(c.target) + " has no variable " + m.group());
				for (int i = value.substring(end, m.start()).trim().equals("-") ? from + 1 : at; i <= at; i++) {
					String v = vars.get(order.get(i)), df = st.get(v, VARIABLE + "#datafile");
					if (!"true".equals(st.get(df, DATAFILE + "#hasData")))
						throw new Fault(400, "no data for " + order.get(i) + " of " + st.name(c.target) + ": add its file with AddDataFile");
					named.put(order.get(i), "  " + order.get(i) + ": " + st.name(v) + "\n");
					files.put(df, "  " + fileID(df) + ": " + describeFile(st, df) + "\n");
				}
				from = at;
			}
		}
		b.append("variables named:\n").append(String.join("", named.values())).append("data files used:\n");
		return b.append(String.join("", files.values())).append("(the stand-in server does not compute statistics)\n").toString();
	}

	static String describeFile(TripleStore st, String df) {
		return st.get(df, DATAFILE + "#name") + ", " + st.get(df, DATAFILE + "#numCases") + " cases, " + st.get(df, DATAFILE + "#numVars") + " variables";
	}

	static String datafile(Call c, String fileID) {
		return c.store().canonical(c.serverRoot() + "/obj/fDatafile/" + TripleStore.keyOf(c.target) + "_" + fileID);
	}

	static String fileID(String datafile) {
		return datafile.substring(datafile.lastIndexOf('_') + 1);
	}

	/** The members of the bag the study's property (faster Study#name) points at. */
	static List<String> parts(TripleStore st, String study, String name) {
		return st.members(st.get(study, STUDY + "#" + name));
	}

	/** An empty bag of that id (emptied if it held members). */
	static String newBag(TripleStore st, String id) {
		renew(st, id, TripleStore.BAG);
		return id;
	}

}
