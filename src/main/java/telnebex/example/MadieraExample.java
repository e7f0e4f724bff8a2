/*
 * Converts a thesaurus held in three ODBC tables into Term and Concept objects, writes them as RDF
 * to a file and uploads that file to a server. main stores the seven arguments in static fields,
 * then the constructor runs initDB, initTelnebex and parseDB, each only after the earlier ones
 * succeed. parseDB reads the class table first, which creates every Term and registers it in the
 * terms map; the scope and relation tables only look terms up there. outputRDF expands the
 * collected terms and concepts into one object set before writing and importing it.
 */
package telnebex.example;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import telnebex.api.NetDB;
import telnebex.api.Protocol;
import telnebex.api.common.Concept;
import telnebex.api.common.Server;
import telnebex.api.common.Term;
import telnebex.api.utils.FileUtils;
import telnebex.rdf.RDFList;

/**
 * Reads from the Madiera Database and puts to the Telnebex Thesaurus.
 */
public class MadieraExample {

    // ODBC Source name, ie: jdbc:odbc:myDB
    static String odbcsourcename;

    // Server IP address
    static String serverip;

    // Server port
    static String serverport;

    // Server name
    static String servername;

    // Username to connect to Server
    static String username;

    // Password to connect to Server
    static String password;

    // Path to output XML file
    static String xmloutputfile;

    /**
     * One Statement serves all three table queries; each result set is read to the end before the
     * next query runs, since a Statement keeps one open result set. closeDB reaches the connection
     * through it.
     */
    Statement stmt;

    NetDB netdb;

    /**
     * Maps the raw term text plus "_" plus language code, as built by getTermID, to its Term;
     * filled only from the class table and read by the other two.
     */
    Hashtable terms = new Hashtable();

    /**
     *
     * @param args
     */
    public static void main(String[] args) {
        // Fewer than seven arguments print usage and exit with status 1; any extra arguments are
        // ignored.
        if (args.length < 7) {
            System.out.println("usage: java MadieraExample <odbcsourcename> <serverip> <serverport> <servername> <username> <password> <xmloutputfile>");
            System.out.println("\ne.g:\n");
            System.out.println("java MadieraExample jdbc:odbc:myDB 192.168.0.50 80 MYSERVER admin letmein c:\\madiera.xml");
            System.exit(1);
        } else {
            odbcsourcename = args[0];
            serverip = args[1];
            serverport = args[2];
            servername = args[3];
            username = args[4];
            password = args[5];
            xmloutputfile = args[6];
        }
        new MadieraExample();
    }

	
	void systemOutPrintln(String str) {
		System.out.print(new Date().toString()+" : ");
		System.out.println(str);
	}
	
    /**
     * MadieraExample constructor
     */
    public MadieraExample() {
        // Each stage catches and logs its own exception. If the database or protocol setup
        // fails, the remaining stages are skipped.
        try {
            initDB();
        } catch (Exception e) {
            systemOutPrintln("Error setting up database connection: "+e.toString()+"\n");
            return;
        }
        try {
            initTelnebex();
        } catch (Exception e) {
            systemOutPrintln("Error initialising telnebex database: "+e.toString()+"\n");
            // The connection is already open here, so it is closed before giving up.
            closeDB();
            return;
        }
        try {
            parseDB();
        } catch (Exception e) {
            systemOutPrintln("Error browsing database: "+e.toString()+"\n");
            e.printStackTrace();
        } finally {
            closeDB();
        }
    }

    /**
     * Closes the statement and then the connection it came from; failures are printed rather than
     * thrown.
     */
    private void closeDB() {
        try {
            Connection con = stmt.getConnection();
            stmt.close();
            con.close();
        } catch (Exception e) {
            systemOutPrintln("Error closing database connection: "+e.toString()+"\n");
        }
    }

    /**
     * parseDB() - Parses ODBC Database
     *
     * @throws Exception
     */
    public void parseDB() throws Exception {
    	// Elapsed time is whole seconds by integer division, so 2500 ms prints as 2 secs. The
    	// class table must come first because the scope and relation tables only find terms it
    	// registered.
    	long start = new Date().getTime();
        convertTableClass();
        convertTableScope();
        convertTableThes();
        long finish = new Date().getTime();
        systemOutPrintln("Parsing complete.\n"+terms.size()+" Terms found in "+((finish-start)/1000)+" secs");
        outputRDF();
    }

    /**
     * convertTableClass
     *
     * @throws Exception
     */
    public void convertTableClass() throws Exception {
        systemOutPrintln("Converting table: dbo_elsst_class");
        // Each row yields one Term and its Concept. Labels are URL-decoded as UTF-8, but the map
        // key keeps the raw term text, so the other tables match against undecoded text.
        ResultSet rs = stmt.executeQuery("select term, lang, code from dbo_elsst_class");
        while (rs.next()) {
            String id = rs.getString(1);
            String lang = getLanguageCode(rs.getInt(2));
            String conceptId = rs.getString(3);
            // The Term URL comes from the concept code and language, not the term text, so two
            // rows with the same code and language share one URL while getting separate map keys.
            Term t = newTerm(conceptId,id,lang); t.setLanguage(lang); t.setLabel(URLDecoder.decode(id,"UTF-8"));
            Concept c = newConcept(conceptId); c.setLabel(URLDecoder.decode(conceptId,"UTF-8")); t.setConcept(c);
        }
    }

    /**
     * @param lang
     */
    public String getLanguageCode(int lang) {
		// Maps the numeric language column to a two-letter code: 1 EN, 3 FR, 4 DE, 5 ES, 6 FI; 2
		// and every other value give an empty code.
		switch (lang) {
		case 1:
			return "EN";
		case 3:
			return "FR";
		case 4:
			return "DE";
		case 5:
			return "ES";
		case 6:
			return "FI";
		default: 
			return "";
		}
    }
    
    /**
     * @param c
     *            Concept of Term
     * @param l
     *            Language Code
     * @return URL
     * @throws MalformedURLException
     */
    URL getTermURL(String c, String l) throws MalformedURLException {
        // For c = "123" and l = "EN" the path is /obj/cTerm/ELSST_123_EN on the local host.
        return new URL("http://127.0.0.1/obj/cTerm/ELSST_"+c+"_"+l);
    }

    /**
     * @param t
     *            Term Label
     * @param l
     *            Language Code
     * @return Term ID
     */
    String getTermID(String t, String l) throws MalformedURLException {
        // Builds the terms map key; t = "Ageing", l = "FR" gives "Ageing_FR".
        return t+"_"+l;
    }

    /**
     * newTerm -- Creates a new Term object
     *
     * @param c
     *            Concept of Term
     * @param t
     *            Term Label
     * @param l
     *            Language Code
     *
     * @return Term
     * @throws Exception
     */
    Term newTerm(String c, String t, String l) throws Exception {
        Term term = Term.getInstance(netdb,getTermURL(c,l));
        // A later term with the same text and language replaces the earlier entry in the map.
        terms.put(getTermID(t,l),term);
        return term;

    }

    /**
     * getTerm
     *
     * @return Term
     */
    Term getTerm(String t, String l) throws MalformedURLException, Exception {
        // Returns null for a text and language pair never seen in the class table; callers log and
        // skip such rows.
        return (Term) terms.get(getTermID(t,l));
    }

    /**
     * newConcept - Creates a new concept object
     *
     * @param id
     *            Concept of Term
     * @return Concept
     * @throws Exception
     */
    public Concept newConcept(String id) throws Exception {
        Concept concept = Concept.getInstance(netdb, new URL("http://127.0.0.1/obj/cConcept/ELSST_"+id));
        concept.setUrn(id);
        return concept;
    }

    /**
     * convertTableScope
     *
     * @throws Exception
     */
    public void convertTableScope() throws Exception {
        systemOutPrintln("Converting table: dbo_elsst_scope");

        ResultSet rs = stmt.executeQuery("select term, scope, smark, lang from dbo_elsst_scope");
        while (rs.next()) {
            String id = rs.getString(1);
            String scope = rs.getString(2);
            int smark = rs.getInt(3);
            String lang = getLanguageCode(rs.getInt(4));
            Term t = getTerm(id,lang);
            if (t != null) {
                // An smark of 1 makes the scope text the term's comment; any other value stores it
                // as a translation note.
                if (smark == 1)
                    t.setComment(URLDecoder.decode(scope,"UTF-8"));
                else
                    t.setTranslationNote(URLDecoder.decode(scope,"UTF-8"));
            } else systemOutPrintln("[convertTableScope] no term found for id '"+id+
			"'");
        }
    }

    /**
     * convertTableThes()
     *
     * @throws Exception
     */
    public void convertTableThes() throws Exception {
        systemOutPrintln("Converting table: dbo_elsst_thes");
        ResultSet rs = stmt.executeQuery("select term, lang, type, relat from dbo_elsst_thes");
        while (rs.next()) {
            String id = rs.getString(1);
            String lang = getLanguageCode(rs.getInt(2));
            int type = rs.getInt(3);
            String relat = rs.getString(4);

            // ignore relat type 3,5
            if (type==2) { // Use?
                Term t = getTerm(relat,lang);
                if (t!=null)
                	addSynonym(t,id);
                else systemOutPrintln("[convertTableThes] no relatedTerm found for  id '"+relat+"' - type " + type);
            } else if (type==4) { // SEE
                Term t = getTerm(id,lang);
                if (t!=null)
                	addSynonym(t,relat);
                else systemOutPrintln("[convertTableThes] no term found for id '"+id+"' - type " + type);
            } else {
            Term t = getTerm(id,lang);
            if (t!=null) {
                Term relatedTerm = getTerm(relat,lang);
                if (relatedTerm==null)
                    systemOutPrintln("[convertTableThes] no term found for (related term) id '"+relat+"' - type " + type);
                else switch(type) {
                    case 6 : t.setBroaderTerms(addListItem(t.getBroaderTerms(),relatedTerm)); break; // BroaderTerms (NT)
                    case 7 : t.setTopTerms(addListItem(t.getTopTerms(),relatedTerm)); break; // TopTerms (TT)
                    case 8 : t.setRelatedTerms(addListItem(t.getRelatedTerms(),relatedTerm)); break; // RelatedTerms (RT)
                }
            } else systemOutPrintln("[convertTableThes] no term found for id '"+id+"' - type " + type);
            }
        }
    }

    /**
     * @param list
     *            List
     * @param term
     *            Term
     * @return Updated list
     * @throws Exception
    */
    public List addListItem(List list, Term term) throws Exception {
        // A null list is replaced by a new Vector; otherwise the same list is extended, and the
        // caller stores the returned list back on the term.
        if (list==null)
            list=new Vector();
        list.add(term);
        return list;
    }

    /**
     * @param t
     *            Term
     * @param syn
     *            Synonym
     * @throws Exception
     */
    public void addSynonym(Term t, String syn) throws Exception {
        // Copies the synonyms into an array one longer; ["a", "b"] plus "c" gives ["a", "b", "c"],
        // while adding "b" again leaves the term unchanged. The match is case-sensitive.
        String[] syns = t.getSynonyms();
        if (syns==null) syns=new String[0];
        int j = syns.length;
        for(int i=0;i<j;i++)
            if (syns[i].equals(syn)) return; // Ensure no duplicate terms
        String[] syns2 = new String[syns.length+1];
        for(int a=0;a!=syns.length;a++) syns2[a] = syns[a];
        syns2[syns.length] = syn;
        t.setSynonyms(syns2);
    }

    /**
     * outputRDF
     *
     * @throws Exception
     */
    public void outputRDF() throws Exception {
        systemOutPrintln("Creating RDF description...");
        StringBuffer buf = new StringBuffer();
        // Roots are every mapped term plus every Concept the database finds by class; getRDF pulls
        // in the related, broader and top terms reachable from them.
        Vector v = new Vector();
        v.addAll(terms.values());
        v.addAll(netdb.search(Concept.class));
        buf.append(getRDF(netdb,v));
        systemOutPrintln("Writing RDF description to file '"+xmloutputfile+"'");
        File thesaurus = new File(xmloutputfile);
        if (thesaurus.exists()) thesaurus.delete();
        FileUtils.writeAll(thesaurus.getAbsolutePath(),buf.toString(),"UTF-8");

        String error = null;
        URL serverURL = new URL("http://"+serverip+":"+serverport+"/obj/cServer/"+servername);
        try {
            telnebex.api.common.Server server = (telnebex.api.common.Server) telnebex.api.Server.retrieve(serverURL);
            systemOutPrintln("Login to Telnebex Server '"+serverURL+"...");
            server.Login(username,password,null);
            systemOutPrintln("Uploading to Telnebex Server...");
            server.Import(thesaurus,null);
        } catch (Exception e) {
            error=e.toString();
        }
        // A socket timeout is reported as a possibly slow deployment and still ends with Done!,
        // while any other error returns before it.
        if (error!=null) {
            if(error.indexOf("java.net.SocketTimeoutException")<0) {
                systemOutPrintln("Error connecting to Telnebex Server: "+error);
                systemOutPrintln("Thesaurus RDF Description NOT uploaded to "+serverURL);
                return;
            } else {
                systemOutPrintln("Error connecting to Telnebex Server: "+error);
                systemOutPrintln("Thesaurus RDF Description may take a while for being deployed on the server "+serverURL);
            }
        }
        systemOutPrintln("Done!");
    }

    /**
     * @param db
     * @param roots
     * @return Returns the RDF description
     * @throws Exception
     */
    static public String getRDF( NetDB db, Collection roots ) throws Exception {
        HashSet objsToSave = new HashSet();
        for ( Iterator r = roots.iterator(); r.hasNext();)
            addToObjsToSave(r.next(),objsToSave);
        return db.nToRDF(objsToSave.iterator());
    }

    /**
     * @param obj
     * @param objsToSave
     * @throws Exception
     */
    static public void addToObjsToSave( Object obj, Set objsToSave ) throws Exception {
        // Expands an object only when the set did not already hold it, so each concept and term is
        // walked once and cycles among related terms end. Synonyms are plain strings; other types
        // are ignored.
        if (obj==null) return;
        if (obj instanceof Concept) {
            if (objsToSave.add(obj)) addToSave(((Concept)obj).getTerms(),objsToSave);
        } else if (obj instanceof Term) {
            if (objsToSave.add(obj)) {
                addToSave(((Term)obj).getRelatedTerms(),objsToSave);
                addToSave(((Term)obj).getBroaderTerms(),objsToSave);
                addToSave(((Term)obj).getTopTerms(),objsToSave);
            }
        }
    }

    /**
     * @param parts
     * @param objsToSave
     * @throws Exception
     */
    static public void addToSave( List parts, Set objsToSave ) throws Exception {
        if (parts==null) return;
        objsToSave.add(((RDFList)parts).getBag());
        for(Iterator p = parts.iterator();p.hasNext();)
            addToObjsToSave(p.next(),objsToSave);
    }

    /**
     * initTelnebex -- Initalies the Telnebex protocol
     *
     * @throws Exception
     */
    public void initTelnebex() throws Exception {
        telnebex.api.Protocol.init();
        netdb = telnebex.api.Protocol.getDB();
    }

    /**
     * initDB -- Initialises Database (uses ODBC Source)
     *
     * @throws Exception
     */
    public void initDB() throws Exception {
        // Loads the JDBC-ODBC bridge driver by name before asking DriverManager for a connection
        // to the source given as the first argument.
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        Connection con = DriverManager.getConnection(odbcsourcename, "", "");
        stmt = con.createStatement();
    }
}
