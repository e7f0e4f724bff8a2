package telnebex.rdf;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * A remote method: an RDF class (subclass of http://www.telnebex.org/rdf/Method) whose invocations
 * are its instances.
 */
public class NSMethod extends RDFClass {
	private static Logger logger = Logger.getLogger(NSMethod.class);

	static final String PARAMETER = "http://www.telnebex.org/rdf/Parameter";

	static final String OBJ = "http://www.telnebex.org/rdf/Method/obj";

	public NSMethod(RDFDB db, URL id) throws Exception {
		super(db, id);
	}

	/**
	 * The parameters whose rdfs:domain is this method, in ParameterComparator order. The target
	 * parameter Method/obj is never one of them.
	 */
	public Vector getParameters() throws Exception {
		init();
		Vector params = getDB().search(RDFClass.getRDFClass(getDB(), PARAMETER), __domain, this);
		for (Iterator i = params.iterator(); i.hasNext();)
			if (OBJ.equals(((RDFObj) i.next()).getID().toString()))
				i.remove();
		Collections.sort(params, new ParameterComparator());
		return params;
	}
}
