/*
 * Seeds an H2 database from the SQL script and runs MadieraExample.main with the database URL,
 * server host and port, name, credentials and output file. It then loads the written RDF into a
 * fresh RDFDB and compares a sorted description of every term and concept. Finally it drops one
 * term from Protocol's DB and fetches it again through the proxy, which shows the import reached
 * the server.
 */
package telnebex.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.h2.tools.RunScript;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telnebex.api.Protocol;
import telnebex.api.common.Concept;
import telnebex.api.common.Term;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.server.StandInServer;

/**
 * MadieraExample reads stubs/data/madiera.sql through jdbc:odbc:NAME, writes the thesaurus
 * as RDF and Imports it into the stand-in server (in-process on 127.0.0.1:8090, the Madiera seed).
 */
public class MadieraExampleTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void thesaurusIsWrittenAndImported() throws Exception {
		// The driver takes NAME relative to the working directory.
		String name = new File("").getAbsoluteFile().toPath().relativize(tmp.getRoot().toPath()) + "/madiera";
		// The script runs into an H2 file database under the temporary folder. H2 reads a path
		// that starts with "./" as relative to the working directory. The final false stops at the
		// first failing statement.
		RunScript.execute("jdbc:h2:./" + name, "", "", "stubs/data/madiera.sql", StandardCharsets.UTF_8, false);
		File out = new File(tmp.getRoot(), "madiera.xml");
		StandInServer standIn = new StandInServer(new File("stubs/data")).start(8090);
		try {
			// Arguments in order: database URL, server host, port, name, user, password and output
			// file.
			MadieraExample.main(new String[] { "jdbc:odbc:" + name, "127.0.0.1", "8090", "Madiera", "admin", "telnebex", out.getPath() });

			RDFDB db = new RDFDB();
			// The class ID mappings let the loaded objects become Term and Concept instances, so
			// search by Java class can find them.
			db.addMapping(Term.CLASS_ID, Term.class.getName());
			db.addMapping(Concept.CLASS_ID, Concept.class.getName());
			db.load(out);
			List<String> found = new ArrayList<String>();
			for (Object t : db.search(Term.class))
				found.add(describe((Term) t));
			for (Object c : db.search(Concept.class))
				found.add(((Concept) c).getID() + " " + ((Concept) c).getLabel() + " " + ((Concept) c).getUrn());
			// Sorting makes the comparison independent of search order. Concept lines come first
			// because "cConcept" sorts before "cTerm".
			Collections.sort(found);
			assertEquals("http://127.0.0.1/obj/cConcept/ELSST_100 100 100\n"
					+ "http://127.0.0.1/obj/cConcept/ELSST_110 110 110\n"
					+ "http://127.0.0.1/obj/cConcept/ELSST_111 111 111\n"
					+ "http://127.0.0.1/obj/cConcept/ELSST_120 120 120\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_100_EN EDUCATION|EN|null|null|null|[]|[]|[]|100\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_100_FR ÉDUCATION|FR|null|null|null|[]|[]|[]|100\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_110_EN HIGHER EDUCATION|EN|Education beyond secondary level, leading to a degree."
					+ "|null|UNIVERSITIES;COLLEGES|[EDUCATION]|[EDUCATION]|[STUDENTS]|110\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_110_FR ENSEIGNEMENT SUPÉRIEUR|FR|null|Traduit de l'anglais « higher education »."
					+ "|UNIVERSIT%C3%89S|[ÉDUCATION]|[ÉDUCATION]|[ÉTUDIANTS]|110\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_111_EN DOCTORAL STUDIES|EN|null|null|null|[HIGHER EDUCATION]|[EDUCATION]|[]|111\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_120_EN STUDENTS|EN|null|null|null|[]|[]|[HIGHER EDUCATION]|120\n"
					+ "http://127.0.0.1/obj/cTerm/ELSST_120_FR ÉTUDIANTS|FR|Personnes inscrites dans un établissement d'enseignement."
					+ "|null|null|[]|[]|[]|120", String.join("\n", found));

			// The stand-in now serves the imported term: drop the local one and fetch it.
			URL id = new URL("http://127.0.0.1/obj/cTerm/ELSST_110_EN");
			// The lookup returns the term MadieraExample left in Protocol's DB. Removing it forces
			// the retrieve below to go to the server, and assertNotSame confirms a new object came
			// back.
			RDFObject local = (RDFObject) Protocol.getDB().lookup(id);
			Protocol.getDB().remove(local);
			// The proxy is set only now, so the retrieve goes to the server on port 8090.
			Protocol.setProxies("127.0.0.1", 8090, null, 0);
			Term served = Term.retrieve(id);
			assertNotSame(local, served);
			assertEquals("HIGHER EDUCATION EN UNIVERSITIES;COLLEGES", served.getLabel() + " " + served.getLanguage() + " " + served.getSynonymsAsString());
		} finally {
			standIn.stop();
		}
	}

	/** id label|language|comment|translation note|synonyms|broader|top|related|concept urn */
	static String describe(Term t) throws Exception {
		// Absent fields print as "null" and empty term lists as "[]", as the expected lines show.
		return t.getID() + " " + t.getLabel() + "|" + t.getLanguage() + "|" + t.getComment() + "|" + t.getTranslationNote() + "|"
				+ t.getSynonymsAsString() + "|" + labels(t.getBroaderTerms()) + "|" + labels(t.getTopTerms()) + "|"
				+ labels(t.getRelatedTerms()) + "|" + t.getConcept().getUrn();
	}

	/**
	 * A null list yields an empty list, printed as "[]".
	 */
	static List<String> labels(List terms) throws Exception {
		List<String> r = new ArrayList<String>();
		if (terms != null)
			for (Iterator i = terms.iterator(); i.hasNext();)
				r.add(((Term) i.next()).getLabel());
		return r;
	}
}
