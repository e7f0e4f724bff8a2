/*
 * Study3 is an RDF-backed dataset object whose analysis operations run on a remote service through
 * bookmarks. Each operation comes in two forms. One packs its arguments into a Parameters map and
 * builds a Bookmark for an operation URL. The other executes that bookmark with a BasicExecutorLog
 * and either returns the response text or loads it into the object's RDFDB. A static initializer
 * fills a descriptor table that maps method names to parameter names, positions, classes and URLs,
 * and the lookup methods fall back to Study2 for names not found here. Instances come from an
 * RDFDB, and statically registered listeners are told when an instance reports it is initialised.
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.Dataset;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;

import org.apache.log4j.Logger;

public class Study3 extends Study2
{
   private static Logger logger = Logger.getLogger(Study3.class);

   /**
    * RDF class URI for this type; used to search for instances, to stamp the type on new objects
    * and to map the URI to this Java class when parsing RDF.
    */
   public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Study3";


	//extra vars
   private static Vector __newObjListeners = null;

	/**
	 * Does not set the RDF type itself; getInstance does that after construction, so objects built
	 * directly with this constructor carry no type yet.
	 */
	public Study3(RDFDB db, URL id) throws Exception
	{
		super(db, id);
	}

   /**
    * Finds every resource in the given database typed with CLASS_ID; the cast assumes the class
    * URI resolves to an RDFClass there.
    */
   public static Vector getAllInstances(RDFDB db) throws Exception
   {
		return db.search((RDFClass)db.lookup(Study3.CLASS_ID));
	}

   /**
    * Same search, run against the shared database that Protocol holds.
    */
   public static Vector getAllInstances() throws Exception
   {
		return Study3.getAllInstances(Protocol.getDB());
	}


   /**
    * Returns the object already bound to id if there is one, so repeated calls with one id give
    * the same object; if a non-Study3 object is bound to that id, the cast throws
    * ClassCastException.
    */
   public static Dataset getInstance(RDFDB db, URL id)  throws Exception
	{
		Study3 obj = (Study3)db.lookup(id);

		if(obj == null)
		{
			obj = new Study3(db, id);
			obj.setTypeID(new URL(Study3.CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
      }

		return obj;
	}

   /**
    * Parses RDF text into a fresh, private database rather than the shared one.
    */
   public static Dataset getInstance(String rdf) throws Exception
   {
      RDFDB db = new RDFDB();
      // Without this mapping the loader has no Java class to build for resources of CLASS_ID, and
      // the unique search below would not yield a Study3.
      db.addMapping(Study3.CLASS_ID, "telnebex.api.faster.Study3");
      db.load(rdf);
      return (Study3)db.searchUniqueOfType(Study3.CLASS_ID);
   }

  		/**
  		 * No arguments, so the Parameters map stays empty and the bookmark carries only the target
  		 * object and the operation URL.
  		 */
  		public Bookmark GetDerivedVariables() throws Exception
		{
			Parameters pars = new Parameters();

         return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study3/GetDerivedVariables"), pars);
		}

		/**
		 * The log is resolved against one bookmark, and then a fresh bookmark is built and
		 * executed. Its response is loaded into this object's database, so every object it
		 * describes is merged there.
		 */
		public List GetDerivedVariables(BasicExecutorLog log) throws Exception
		{
         log = Protocol.getExecutorLog(GetDerivedVariables(), log);
         Vector results = getDB().load(GetDerivedVariables().execute(log).getContent());

         RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());

         if(bag != null)
         {
            return RDFList.getList(bag);
         }

         return results;
		}


	 //descriptors
   static Hashtable descriptors = null;

   /**
    * Builds one MethodDescriptor per remote operation, keyed by method name. The key being the
    * name means two overloads can share only one entry.
    */
   static
   {
      logger.debug("populating descriptors");
      descriptors = new Hashtable();

      // The outer catch swallows anything the inner one does not handle, so class loading never
      // fails because of this block.
      try {
         Method method;
         ParameterDescriptor parDesc[];
         MethodDescriptor mDesc;

         Class cls = Study3.class;

      // A single try covers all five operations. If one getMethod call fails, for example after a
      // signature change, the error is logged and every descriptor after it is left out, while
      // those already put stay in.
      try
      {
               // This class array matches the bookmark-building overload, not the one with a
               // trailing BasicExecutorLog, so the descriptor describes the six-argument form.
               method = cls.getMethod("Varlist",  new Class[]{String.class, Collection.class, Boolean.class, Collection.class, String.class, String.class});
               parDesc = new ParameterDescriptor[6];

               parDesc[0] = new ParameterDescriptor();
               parDesc[0].setName("condition");
               // Each parameter records its position in the argument list, its class, and a URL
               // built from the operation URL plus "#" and the parameter name. For example,
               // position 0 here is "condition", with the URL ending in "Varlist#condition".
               parDesc[0].setValue("pos", new Integer(0));
               parDesc[0].setValue("class", String.class);
               parDesc[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist#condition");
               parDesc[1] = new ParameterDescriptor();
               parDesc[1].setName("variables");
               parDesc[1].setValue("pos", new Integer(1));
               parDesc[1].setValue("class", Collection.class);
               parDesc[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist#variables");
               parDesc[2] = new ParameterDescriptor();
               parDesc[2].setName("details");
               parDesc[2].setValue("pos", new Integer(2));
               parDesc[2].setValue("class", Boolean.class);
               parDesc[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist#details");
               parDesc[3] = new ParameterDescriptor();
               parDesc[3].setName("weights");
               parDesc[3].setValue("pos", new Integer(3));
               parDesc[3].setValue("class", Collection.class);
               parDesc[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist#weights");
               parDesc[4] = new ParameterDescriptor();
               parDesc[4].setName("format");
               parDesc[4].setValue("pos", new Integer(4));
               parDesc[4].setValue("class", String.class);
               parDesc[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist#format");
               parDesc[5] = new ParameterDescriptor();
               parDesc[5].setName("filter");
               parDesc[5].setValue("pos", new Integer(5));
               parDesc[5].setValue("class", String.class);
               parDesc[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist#filter");
               mDesc = new MethodDescriptor(method, parDesc);
               mDesc.setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Varlist");
              			// IS_GETTER false marks this as an operation rather than a property read;
              			// every entry in this block is marked the same way.
              			mDesc.setValue("IS_GETTER", Boolean.FALSE);

               descriptors.put(method.getName(), mDesc);

               // Seven parameters. The extra "missing" and "type" sit at positions 2 and 3, which
               // shifts "weights", "format" and "filter" to 4, 5 and 6 compared with Varlist.
               method = cls.getMethod("Correlation",  new Class[]{String.class, Collection.class, String.class, String.class, Collection.class, String.class, String.class});
               parDesc = new ParameterDescriptor[7];

               parDesc[0] = new ParameterDescriptor();
               parDesc[0].setName("condition");
               parDesc[0].setValue("pos", new Integer(0));
               parDesc[0].setValue("class", String.class);
               parDesc[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#condition");
               parDesc[1] = new ParameterDescriptor();
               parDesc[1].setName("variables");
               parDesc[1].setValue("pos", new Integer(1));
               parDesc[1].setValue("class", Collection.class);
               parDesc[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#variables");
               parDesc[2] = new ParameterDescriptor();
               parDesc[2].setName("missing");
               parDesc[2].setValue("pos", new Integer(2));
               parDesc[2].setValue("class", String.class);
               parDesc[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#missing");
               parDesc[3] = new ParameterDescriptor();
               parDesc[3].setName("type");
               parDesc[3].setValue("pos", new Integer(3));
               parDesc[3].setValue("class", String.class);
               parDesc[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#type");
               parDesc[4] = new ParameterDescriptor();
               parDesc[4].setName("weights");
               parDesc[4].setValue("pos", new Integer(4));
               parDesc[4].setValue("class", Collection.class);
               parDesc[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#weights");
               parDesc[5] = new ParameterDescriptor();
               parDesc[5].setName("format");
               parDesc[5].setValue("pos", new Integer(5));
               parDesc[5].setValue("class", String.class);
               parDesc[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#format");
               parDesc[6] = new ParameterDescriptor();
               parDesc[6].setName("filter");
               parDesc[6].setValue("pos", new Integer(6));
               parDesc[6].setValue("class", String.class);
               parDesc[6].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation#filter");
               mDesc = new MethodDescriptor(method, parDesc);
               mDesc.setValue("url", "http://www.telnebex.org/rdf/faster/Study3/Correlation");
              			mDesc.setValue("IS_GETTER", Boolean.FALSE);

               descriptors.put(method.getName(), mDesc);

               // All four arguments are strings, matching the bookmark-building overload of
               // CreateDerivedVariable.
               method = cls.getMethod("CreateDerivedVariable",  new Class[]{String.class, String.class, String.class, String.class});
               parDesc = new ParameterDescriptor[4];

               parDesc[0] = new ParameterDescriptor();
               parDesc[0].setName("name");
               parDesc[0].setValue("pos", new Integer(0));
               parDesc[0].setValue("class", String.class);
               parDesc[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/CreateDerivedVariable#name");
               parDesc[1] = new ParameterDescriptor();
               parDesc[1].setName("label");
               parDesc[1].setValue("pos", new Integer(1));
               parDesc[1].setValue("class", String.class);
               parDesc[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/CreateDerivedVariable#label");
               parDesc[2] = new ParameterDescriptor();
               parDesc[2].setName("comment");
               parDesc[2].setValue("pos", new Integer(2));
               parDesc[2].setValue("class", String.class);
               parDesc[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/CreateDerivedVariable#comment");
               parDesc[3] = new ParameterDescriptor();
               parDesc[3].setName("expression");
               parDesc[3].setValue("pos", new Integer(3));
               parDesc[3].setValue("class", String.class);
               parDesc[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/CreateDerivedVariable#expression");
               mDesc = new MethodDescriptor(method, parDesc);
               mDesc.setValue("url", "http://www.telnebex.org/rdf/faster/Study3/CreateDerivedVariable");
              			mDesc.setValue("IS_GETTER", Boolean.FALSE);

               descriptors.put(method.getName(), mDesc);

               // The empty class array selects the no-argument overload, and the descriptor has an
               // empty parameter array to match.
               method = cls.getMethod("GetDerivedVariables",  new Class[]{});
               parDesc = new ParameterDescriptor[0];
               mDesc = new MethodDescriptor(method, parDesc);
               mDesc.setValue("url", "http://www.telnebex.org/rdf/faster/Study3/GetDerivedVariables");
              			mDesc.setValue("IS_GETTER", Boolean.FALSE);

               descriptors.put(method.getName(), mDesc);

               // Only operation here with an Integer argument; "position" is recorded with class
               // Integer at index 4.
               method = cls.getMethod("ImportDerivedVariable",  new Class[]{String.class, String.class, String.class, String.class, Integer.class, String.class});
               parDesc = new ParameterDescriptor[6];

               parDesc[0] = new ParameterDescriptor();
               parDesc[0].setName("name");
               parDesc[0].setValue("pos", new Integer(0));
               parDesc[0].setValue("class", String.class);
               parDesc[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable#name");
               parDesc[1] = new ParameterDescriptor();
               parDesc[1].setName("label");
               parDesc[1].setValue("pos", new Integer(1));
               parDesc[1].setValue("class", String.class);
               parDesc[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable#label");
               parDesc[2] = new ParameterDescriptor();
               parDesc[2].setName("comment");
               parDesc[2].setValue("pos", new Integer(2));
               parDesc[2].setValue("class", String.class);
               parDesc[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable#comment");
               parDesc[3] = new ParameterDescriptor();
               parDesc[3].setName("expression");
               parDesc[3].setValue("pos", new Integer(3));
               parDesc[3].setValue("class", String.class);
               parDesc[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable#expression");
               parDesc[4] = new ParameterDescriptor();
               parDesc[4].setName("position");
               parDesc[4].setValue("pos", new Integer(4));
               parDesc[4].setValue("class", Integer.class);
               parDesc[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable#position");
               parDesc[5] = new ParameterDescriptor();
               parDesc[5].setName("userID");
               parDesc[5].setValue("pos", new Integer(5));
               parDesc[5].setValue("class", String.class);
               parDesc[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable#userID");
               mDesc = new MethodDescriptor(method, parDesc);
               mDesc.setValue("url", "http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable");
              			mDesc.setValue("IS_GETTER", Boolean.FALSE);

               descriptors.put(method.getName(), mDesc);

      }
      catch(Exception ex)
      {
         logger.error("in creating descriptors " + ex);
      }
      }
      catch(Exception ex)
      {

      }
   }


	 /**
	  * Entries in this class's table win over Study2's for the same name. Names found in neither
	  * table get whatever Study2.getDescriptor returns for them.
	  */
	 public static FeatureDescriptor getDescriptor(String featureName)
	 {
			 FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);

			 if(descriptor == null)
				descriptor = Study2.getDescriptor(featureName);

			 return descriptor;
	 }

	 /**
	  * Study2's parts come first, then any descriptor here whose IS_PART value is Boolean true.
	  * The static block never sets IS_PART, so with only its entries the result is just Study2's
	  * list.
	  */
	 public static Collection getPartsDescriptor()
	 {
			 Enumeration elements = descriptors.elements();
			 Vector parts = new Vector();
			 parts.addAll(Study2.getPartsDescriptor());

			 while(elements.hasMoreElements())
			 {
					FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
					// A missing IS_PART value counts as false rather than throwing.
					Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
					if(isPart != null && isPart.booleanValue())
						parts.add(descriptor);
			 }

			 return parts;
	 }


	 /**
	  * Only PropertyDescriptor entries contribute read-method names, and the static block adds
	  * only MethodDescriptors. With just those entries, the list holds only the names from Study2,
	  * appended after any local ones.
	  */
	 public static Collection getGetterMethods()
	 {
			 Enumeration elements = descriptors.elements();
			 Vector methods = new Vector();

			 while(elements.hasMoreElements())
			 {
					FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();

					if(descriptor instanceof PropertyDescriptor)
					{
						 methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
					}
			 }

			 methods.addAll(Study2.getGetterMethods());

			 return methods;
	 }


	  /**
	   * Asks the database for a fresh unique ID, so getInstance always takes its create-and-type
	   * path here.
	   */
	  public static Dataset newInstance(RDFDB db) throws Exception
	  {
      return getInstance(db, db.getUniqueID());
	  }

	  /**
	   * The listener list stays null until the first registration, so this returns at once when
	   * nobody has registered. Listeners are called in registration order, and the list is shared
	   * by all Study3 objects.
	   */
	  protected static void notifyNewObjListeners(Study3 obj)
	  {
			  if(__newObjListeners == null)
				return;

			  Iterator i = __newObjListeners.iterator();

			  while(i.hasNext())
				((NewObjListener)i.next()).newObject(obj);
	  }

	  /**
	   * Creates the list on first use. The same listener added twice is notified twice, and no
	   * method here removes a listener.
	   */
	  public static void listenForNewObj(NewObjListener listener)
	  {
			  if(__newObjListeners == null)
				__newObjListeners = new Vector();

			  __newObjListeners.add(listener);
	  }

	  /**
	   * Notifying is the only thing this hook does; listeners hear about an object only when this
	   * is called on it.
	   */
	  public void initialised()
	  {
			  Study3.notifyNewObjListeners(this);
	  }

	  /**
	   * Looks the ID up in the shared Protocol database, following the class chain; the cast
	   * throws if the result is not a Study3.
	   */
	  public static Dataset retrieve(URL id) throws Exception
	  {
				return (Study3)Protocol.getDB().retrieveWithClassChain(id);
	  }


	  /**
	   * Adds nothing to Study2's clearing; Study3 keeps no instance state of its own to reset.
	   */
	  public void clear()
	  {
				super.clear();

	  }



    /**
     * Map keys use the same names as the parameter descriptors, which is how each value lines up
     * with its declared parameter.
     */
    public Bookmark Varlist(String condition, Collection variables, Boolean details, Collection weights, String format, String filter) throws Exception
    {
      Parameters pars = new Parameters();
      pars.put("condition", condition);
      pars.put("variables", variables);
      pars.put("details", details);
      pars.put("weights", weights);
      pars.put("format", format);
      pars.put("filter", filter);

      return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study3/Varlist"), pars);
    }

    /**
     * Returns the raw response content unparsed, in whatever form the format argument asked for.
     */
    public String Varlist(String condition, Collection variables, Boolean details, Collection weights, String format, String filter,  BasicExecutorLog log) throws Exception
    {
      return Varlist(condition, variables, details, weights, format, filter).execute(log).getContent();
    }


    /**
     * Same packing pattern as Varlist, with the two extra correlation options added to the map.
     */
    public Bookmark Correlation(String condition, Collection variables, String missing, String type, Collection weights, String format, String filter) throws Exception
    {
      Parameters pars = new Parameters();
      pars.put("condition", condition);
      pars.put("variables", variables);
      pars.put("missing", missing);
      pars.put("type", type);
      pars.put("weights", weights);
      pars.put("format", format);
      pars.put("filter", filter);

      return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study3/Correlation"), pars);
    }

    /**
     * Like Varlist, the response text is handed back without being loaded into the database.
     */
    public String Correlation(String condition, Collection variables, String missing, String type, Collection weights, String format, String filter,  BasicExecutorLog log) throws Exception
    {
      return Correlation(condition, variables, missing, type, weights, format, filter).execute(log).getContent();
    }


    /**
     * Built like the others, then the URL gets a WRITE_OP=true GET line that marks the request as
     * one that writes. ImportDerivedVariable's bookmark does not get this line.
     */
    public Bookmark CreateDerivedVariable(String name, String label, String comment, String expression) throws Exception
    {
      Parameters pars = new Parameters();
      pars.put("name", name);
      pars.put("label", label);
      pars.put("comment", comment);
      pars.put("expression", expression);

      Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study3/CreateDerivedVariable"), pars);
      bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));

      return bookmark;
    }

    /**
     * Loads the response into this object's database and returns the first loaded object as a
     * Variable. An empty response makes elementAt(0) throw ArrayIndexOutOfBoundsException, and a
     * first object of another type throws ClassCastException.
     */
    public Variable CreateDerivedVariable(String name, String label, String comment, String expression,  BasicExecutorLog log) throws Exception
    {
      return (Variable)getDB().load(CreateDerivedVariable(name, label, comment, expression).execute(log).getContent()).elementAt(0);
    }


    /**
     * Six parameters. "position" and "userID" go beyond what CreateDerivedVariable sends.
     */
    public Bookmark ImportDerivedVariable(String name, String label, String comment, String expression, Integer position, String userID) throws Exception
    {
      Parameters pars = new Parameters();
      pars.put("name", name);
      pars.put("label", label);
      pars.put("comment", comment);
      pars.put("expression", expression);
      pars.put("position", position);
      pars.put("userID", userID);

      return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study3/ImportDerivedVariable"), pars);
    }

    /**
     * Same load-and-take-first pattern as CreateDerivedVariable, with the same failures on an
     * empty or differently typed response.
     */
    public Variable ImportDerivedVariable(String name, String label, String comment, String expression, Integer position, String userID,  BasicExecutorLog log) throws Exception
    {
      return (Variable)getDB().load(ImportDerivedVariable(name, label, comment, expression, position, userID).execute(log).getContent()).elementAt(0);
    }




}
