/*
 * Represents a server resource stored in the RDF database as a Java object, giving named access to
 * its settings and to the remote operations it offers. A static table, filled once when the class
 * is initialised, maps each property and operation name to a bean descriptor carrying its RDF URL,
 * flags and parameter metadata. getDescriptor, getPartsDescriptor and getGetterMethods read that
 * table and fall back on or merge with ServerEx. Each property is held as a raw string or RDFRef
 * behind an underscore accessor pair, with a typed pair that converts on the way in and out. Each
 * operation has one overload that builds a Bookmark and one that executes it with a log.
 */
package telnebex.api.common;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.api.ServerEx;
import telnebex.api.faster.Catalog;
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Server extends telnebex.api.ServerEx
{
	private static Logger logger = Logger.getLogger(Server.class);
    /**
     * RDF type URL of this class. getAllInstances searches for objects of this type, getInstance
     * stamps new objects with it, and the string-based getInstance maps it to this Java class
     * before loading.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Server";
    /**
     * Listeners shared by every Server instance. The field stays null until the first call to
     * listenForNewObj, and notifyNewObjListeners treats null as having no listeners.
     */
    private static Vector __newObjListeners;
	/**
	 * Catalog languages joined into one string with ';' between entries and any ';' inside an
	 * entry written as "&#59;"; null when unset or explicitly cleared.
	 */
	protected String _catalogLanguages;
	/**
	 * Available languages, stored in the same joined and escaped form as _catalogLanguages.
	 */
	protected String _availableLanguages;
	/**
	 * Stop words, kept exactly as given with no splitting or escaping.
	 */
	protected String _stopWords;
	/**
	 * Reference to the statistics engine object; getStatEngine resolves it through URLRef.retrieve
	 * each time it is read.
	 */
	protected RDFRef _statEngine;
	/**
	 * Reference to the catalog object; getAcuCatalog resolves it the same way getStatEngine does.
	 */
	protected RDFRef _acuCatalog;
	/**
	 * Reference to a bag whose members are the homes; getHomes wraps it as a List.
	 */
	protected RDFRef _homes;
	/**
	 * Port kept as decimal text, so the raw pair can carry any string while the typed pair
	 * converts to and from Integer.
	 */
	protected String _securePort;

	/**
	 * Table filled by the static block. Properties are keyed by property name and operations by
	 * Java method name. Because it is a Hashtable, a second put with an existing key replaces the
	 * first entry, and only one overload per name can be described.
	 */
	static Hashtable descriptors;

	/**
	 * Builds every descriptor in one pass at class initialisation. Each property URL is CLASS_ID
	 * plus '#' and the property name. Each operation URL is CLASS_ID plus '/' and the method name,
	 * and each parameter URL is that operation URL plus '#' and the parameter name. The statements
	 * run strictly in order, so if any lookup throws, every entry after it is never added.
	 */
	static
	{
	    logger.debug("populating descriptors");
		descriptors = new Hashtable();
		try
		{
		    Class cls = Server.class;
			PropertyDescriptor pd;
			try
			{
				// The constructor resolves getCatalogs and setCatalogs by name on Server. Public
				// methods inherited from superclasses count, so the accessors need not be declared
				// in this class.
				pd = new PropertyDescriptor("catalogs",Server.class, "getCatalogs", "setCatalogs");
				// IS_PART_OF is set only for catalogs, statEngine and acuCatalog. For the other
				// properties getValue("IS_PART_OF") returns null, not false.
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("IS_PART_OF", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#catalogs");
				descriptors.put("catalogs",pd);
				pd = new PropertyDescriptor("statEngine",Server.class, "getStatEngine", "setStatEngine");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("IS_PART_OF", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#statEngine");
				descriptors.put("statEngine",pd);
				pd = new PropertyDescriptor("acuCatalog",Server.class, "getAcuCatalog", "setAcuCatalog");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("IS_PART_OF", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#acuCatalog");
				descriptors.put("acuCatalog",pd);
				pd = new PropertyDescriptor("homes",Server.class, "getHomes", "setHomes");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#homes");
				descriptors.put("homes",pd);
				// The accessors named here take and return Integer, not the String held in
				// _securePort. set_securePort and get_securePort form the raw pair.
				pd = new PropertyDescriptor("securePort",Server.class, "getSecurePort", "setSecurePort");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#securePort");
				descriptors.put("securePort",pd);
				// The descriptor points at the String[] pair, so introspecting callers see a list
				// of languages, not the joined string.
				pd = new PropertyDescriptor("catalogLanguages",Server.class, "getCatalogLanguages", "setCatalogLanguages");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#catalogLanguages");
				descriptors.put("catalogLanguages",pd);
				pd = new PropertyDescriptor("availableLanguages",Server.class, "getAvailableLanguages", "setAvailableLanguages");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#availableLanguages");
				descriptors.put("availableLanguages",pd);
				pd = new PropertyDescriptor("stopWords",Server.class, "getStopWords", "setStopWords");
				pd.setValue("IS_PART", new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/common/Server#stopWords");
				descriptors.put("stopWords",pd);


					// getMethod needs the exact parameter types. This matches GetHome(URL) only,
					// the overload that builds a bookmark, and not the two-argument overload that
					// executes with a log.
					Method method = cls.getMethod("GetHome", URL.class);
					ParameterDescriptor[] parameters;
					MethodDescriptor md;
					parameters = new ParameterDescriptor[1];
					// Parameter metadata: pos is the zero-based argument position and class is the
					// declared type. The name matches the key the bookmark builder puts into
					// Parameters, which ties a descriptor to the values sent with the call.
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("classURL");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",URL.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/GetHome#classURL");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetHome");
					// Every operation descriptor here is marked IS_GETTER false, which keeps it
					// apart from the property read methods listed by getGetterMethods.
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("Import", File.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("file");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",File.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/Import#file");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/Import");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					// The four String arguments are described at positions 0 to 3, in the same
					// order as the method signature and as the puts in the bookmark builder.
					method = cls.getMethod("XSLTransform", String.class, String.class, String.class, String.class);
					parameters = new ParameterDescriptor[4];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("file");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/XSLTransform#file");
					parameters[1] = new ParameterDescriptor();
					parameters[1].setName("MIMEType");
	                parameters[1].setValue("pos",new Integer(1));
					parameters[1].setValue("class",String.class);
					parameters[1].setValue("url","http://www.telnebex.org/rdf/common/Server/XSLTransform#MIMEType");
					parameters[2] = new ParameterDescriptor();
					parameters[2].setName("parameters");
	                parameters[2].setValue("pos",new Integer(2));
					parameters[2].setValue("class",String.class);
					parameters[2].setValue("url","http://www.telnebex.org/rdf/common/Server/XSLTransform#parameters");
					parameters[3] = new ParameterDescriptor();
					parameters[3].setName("xslFile");
	                parameters[3].setValue("pos",new Integer(3));
					parameters[3].setValue("class",String.class);
					parameters[3].setValue("url","http://www.telnebex.org/rdf/common/Server/XSLTransform#xslFile");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/XSLTransform");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetOrphans", String.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("classURL");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/GetOrphans#classURL");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetOrphans");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("PathsTo", RDFObject.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("to");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",RDFObject.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/PathsTo#to");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/PathsTo");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("SubscribeResourceFromClient", RDFObject.class, String.class, String.class);
					parameters = new ParameterDescriptor[3];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("resource");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",RDFObject.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResourceFromClient#resource");
					parameters[1] = new ParameterDescriptor();
					parameters[1].setName("email");
	                parameters[1].setValue("pos",new Integer(1));
					parameters[1].setValue("class",String.class);
					parameters[1].setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResourceFromClient#email");
					parameters[2] = new ParameterDescriptor();
					parameters[2].setName("clientUrl");
	                parameters[2].setValue("pos",new Integer(2));
					parameters[2].setValue("class",String.class);
					parameters[2].setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResourceFromClient#clientUrl");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResourceFromClient");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("Subscribe", String.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("key");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/Subscribe#key");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/Subscribe");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("UnsubscribeResource", RDFObject.class, String.class);
					parameters = new ParameterDescriptor[2];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("resource");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",RDFObject.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/UnsubscribeResource#resource");
					parameters[1] = new ParameterDescriptor();
					parameters[1].setName("email");
	                parameters[1].setValue("pos",new Integer(1));
					parameters[1].setValue("class",String.class);
					parameters[1].setValue("url","http://www.telnebex.org/rdf/common/Server/UnsubscribeResource#email");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/UnsubscribeResource");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("Unsubscribe", String.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("key");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/Unsubscribe#key");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/Unsubscribe");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("UnsubscribeUser", String.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("email");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/UnsubscribeUser#email");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/UnsubscribeUser");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("ImportBy", File.class, Date.class, String.class);
					parameters = new ParameterDescriptor[3];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("file");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",File.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/ImportBy#file");
					parameters[1] = new ParameterDescriptor();
					parameters[1].setName("date");
	                parameters[1].setValue("pos",new Integer(1));
					parameters[1].setValue("class",Date.class);
					parameters[1].setValue("url","http://www.telnebex.org/rdf/common/Server/ImportBy#date");
					parameters[2] = new ParameterDescriptor();
					parameters[2].setName("lang");
	                parameters[2].setValue("pos",new Integer(2));
					parameters[2].setValue("class",String.class);
					parameters[2].setValue("url","http://www.telnebex.org/rdf/common/Server/ImportBy#lang");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/ImportBy");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetSchedules", String.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("classURL");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/GetSchedules#classURL");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetSchedules");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("Notify", String.class, RDFObject.class, Boolean.class);
					parameters = new ParameterDescriptor[3];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("formattedText");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/Notify#formattedText");
					parameters[1] = new ParameterDescriptor();
					parameters[1].setName("object");
	                parameters[1].setValue("pos",new Integer(1));
					parameters[1].setValue("class",RDFObject.class);
					parameters[1].setValue("url","http://www.telnebex.org/rdf/common/Server/Notify#object");
					parameters[2] = new ParameterDescriptor();
					parameters[2].setName("schedule");
	                parameters[2].setValue("pos",new Integer(2));
					parameters[2].setValue("class",Boolean.class);
					parameters[2].setValue("url","http://www.telnebex.org/rdf/common/Server/Notify#schedule");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/Notify");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("PublishFile", File.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("PublishingPackage");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",File.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/PublishFile#PublishingPackage");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/PublishFile");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					// Operations without arguments are given an empty parameter array rather than
					// null.
					method = cls.getMethod("GetVersion");
					parameters = new ParameterDescriptor[0];
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetVersion");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetBackVersionClient");
					parameters = new ParameterDescriptor[0];
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetBackVersionClient");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetBackVersionPublisher");
					parameters = new ParameterDescriptor[0];
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetBackVersionPublisher");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("SubscribeResource", RDFObject.class, String.class);
					parameters = new ParameterDescriptor[2];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("resource");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",RDFObject.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResource#resource");
					parameters[1] = new ParameterDescriptor();
					parameters[1].setName("email");
	                parameters[1].setValue("pos",new Integer(1));
					parameters[1].setValue("class",String.class);
					parameters[1].setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResource#email");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/SubscribeResource");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetMigrationPackage", String.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("Settings");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",String.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/GetMigrationPackage#Settings");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetMigrationPackage");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("ImportMigrationPackage", File.class);
					parameters = new ParameterDescriptor[1];
					parameters[0] = new ParameterDescriptor();
					parameters[0].setName("MigrationPackage");
	                parameters[0].setValue("pos",new Integer(0));
					parameters[0].setValue("class",File.class);
					parameters[0].setValue("url","http://www.telnebex.org/rdf/common/Server/ImportMigrationPackage#MigrationPackage");
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/ImportMigrationPackage");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetServerIsReady");
					parameters = new ParameterDescriptor[0];
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetServerIsReady");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("GetServerIsEmpty");
					parameters = new ParameterDescriptor[0];
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/GetServerIsEmpty");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
					method = cls.getMethod("RebuildLuceneIndex");
					parameters = new ParameterDescriptor[0];
					md = new MethodDescriptor(method,parameters);
					md.setValue("url","http://www.telnebex.org/rdf/common/Server/RebuildLuceneIndex");
					md.setValue("IS_GETTER",new Boolean(false));
					descriptors.put(method.getName(), md);
		}
		catch (Exception ex)
		{
		    // Only the exception's text is logged. The class still loads, holding whatever entries
		    // were added before the failure, and getDescriptor then falls back to ServerEx for the
		    // rest.
		    logger.error("in creating descriptors " + ex);
        }
    }
    catch (Exception e)
    {

    }
	}

	/**
	 * Binds the object to its database and RDF id through ServerEx, leaving every field of this
	 * class null. getInstance is the path that also sets the type and calls loaded().
	 */
	public Server(RDFDB db, URL id)throws Exception
	{
		super( db, id);
	}

	public void set_statEngine(RDFRef statEngine)
	{
		_statEngine = statEngine;
	}

	/**
	 * Stores a URLRef holding only the engine's id, not the engine itself; getStatEngine resolves
	 * it again on each read. A null engine throws NullPointerException at getID().
	 */
	public void setStatEngine(NSDStatEngine statEngine) throws Exception
	{
		set_statEngine(new URLRef(this, statEngine.getID()));
	}

	public void set_acuCatalog(RDFRef acuCatalog)
	{
		_acuCatalog = acuCatalog;
	}

	/**
	 * Same conversion as setStatEngine: only a reference to the catalog's id is kept.
	 */
	public void setAcuCatalog(Catalog acuCatalog) throws Exception
	{
		set_acuCatalog(new URLRef(this, acuCatalog.getID()));
	}

	/**
	 * An RDFList already wraps a bag, so that bag is reused as it is. Any other List is copied
	 * element by element into a fresh bag that gets a new unique id in this database. Either way
	 * only a reference to the bag is stored. A null list reaches the else branch and throws
	 * NullPointerException at toArray(), after the new bag has been created.
	 */
	public void setHomes(List homes) throws Exception
	{
		RDFBag bag = null;

		if (homes instanceof RDFList)
		{
			bag = ((RDFList)homes).getBag();
		}
		else
		{
			bag = new RDFBag( getDB(), getDB().getUniqueID());
			bag.add(homes.toArray());
		}
		_homes = getRef(bag);
	}

	public void set_homes(RDFRef homes)
	{
		_homes = homes;
	}

	/**
	 * The port is stored as decimal text, so 8443 becomes "8443". A null argument throws
	 * NullPointerException, while set_securePort accepts null.
	 */
	public void setSecurePort(Integer securePort)
	{
		_securePort = securePort.toString();
	}

	public void set_securePort(String securePort)
	{
		_securePort = securePort;
	}

	/***************************************************************************
	 * Sets the catalogLanguages
	 * @param catalogLanguages The catalogLanguages to set
	 **************************************************************************/
	public void setCatalogLanguages(String[] catalogLanguages)
	{
		// Null clears the value, so both getters later return null. An empty array instead stores
		// the empty string.
		if(catalogLanguages == null)
		{
			_catalogLanguages = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		// Each element must be non-null, or replaceAll throws NullPointerException partway through
		// building the string. In that case the field is left unchanged.
		for(int i = 0; i < catalogLanguages.length; i++)
		{
			// replace any ";" characters in the language strings with the equivalent html entity.
			buf.append(catalogLanguages[i].replaceAll(";","&#59;"));
			// Every entry gets a trailing ";" and the last one is removed below. For example,
			// {"en", "a;b"} is stored as "en;a&#59;b".
			buf.append(";");
		}
		// This guards the empty array: with no entries there is no trailing ';' to remove, and
		// deleteCharAt(-1) would throw.
		if (buf.length() > 0)
		{
			buf.deleteCharAt(buf.length() - 1);
		}
		_catalogLanguages = buf.toString();
	}

	/***************************************************************************
	 * Sets the catalogLanguages from the stored string.
	 * @param catalogLanguages The catalogLanguages as a string.
	 **************************************************************************/
	public void set_catalogLanguages(String catalogLanguages)
	{
		_catalogLanguages = catalogLanguages;
	}

	/***************************************************************************
	 * Sets the availableLanguages
	 * @param availableLanguages The availableLanguages to set
	 **************************************************************************/
	public void setAvailableLanguages(String[] availableLanguages)
	{
		// Same contract as setCatalogLanguages: null clears the field, and an empty array stores
		// "".
		if(availableLanguages == null)
		{
			_availableLanguages = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < availableLanguages.length; i++)
		{
			// replace any ";" characters in the language strings with the equivalent html entity.
			buf.append(availableLanguages[i].replaceAll(";","&#59;"));
			// For {"fr", "de"} the buffer holds "fr;de;" after the loop, and the trailing ';' is
			// removed below to leave "fr;de".
			buf.append(";");
		}

		if (buf.length() > 0)
		{
			buf.deleteCharAt(buf.length() - 1);
		}
		_availableLanguages = buf.toString();
	}

	/***************************************************************************
	 * Sets the available languages from the stored string.
	 * @param availableLanguages The availableLanguages as a string.
	 **************************************************************************/
	public void set_availableLanguages(String availableLanguages)
	{
		_availableLanguages =  availableLanguages; 
	}


	/**
	 * Calling toString on a String returns the same text, so the only difference from
	 * set_stopWords is that a null argument throws NullPointerException here.
	 */
	public void setStopWords(String stopWords)
	{
		_stopWords = stopWords.toString();
	}

	public void set_stopWords(String stopWords)
	{
		_stopWords = stopWords;
	}

	/**
	 * Looks up the class object registered under CLASS_ID and searches the database for its
	 * instances. The lookup result is cast to RDFClass, so CLASS_ID must resolve to a class object
	 * in db.
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception
	{
	    return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception
	{
	    // Same search, run against the database returned by Protocol.getDB().
	    return getAllInstances(Protocol.getDB());
	}

	/**
	 * Returns the object already registered under id when there is one, so repeated calls give the
	 * same instance. Only a newly created object gets its type URL, the database's type check and
	 * loaded(). An object of another class under id makes the cast throw ClassCastException.
	 */
	public static telnebex.api.Server getInstance(RDFDB db, URL id) throws Exception
	{
	    Server obj = (Server)db.lookup(id);
	    if (obj == null)
	    {
		obj = new Server(db, id);
		obj.setTypeID(new URL(CLASS_ID));
		obj.getDB().makeSureTypeIsSet(obj);
		obj.loaded();
	    }
	    return obj;
	}

	/**
	 * Each call parses the RDF text into its own fresh RDFDB. The CLASS_ID mapping is added before
	 * load, and the result of searchUniqueOfType is cast to Server, so the unique object of this
	 * type must be an instance of this class.
	 */
	public static telnebex.api.Server getInstance(String rdf) throws Exception
	{
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.common.Server");
		db.load(rdf);
		return (Server)db.searchUniqueOfType(CLASS_ID);
	}

	public RDFRef get_statEngine() throws Exception
	{
		// neededReload is called with the current value before the field is read, so the return
		// reflects any refresh that call makes to this object.
		neededReload(_statEngine);
		return _statEngine;
	}

	/**
	 * Any exception from the reload, the cast or retrieve is swallowed and turned into null. A
	 * null result can therefore mean either unset or unresolvable.
	 */
	public NSDStatEngine getStatEngine()
	{
		try
		{
			RDFRef value = get_statEngine();
			if (value == null) return null;
			return (NSDStatEngine)((URLRef)value).retrieve();
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	public RDFRef get_acuCatalog() throws Exception
	{
		neededReload(_acuCatalog);
		return _acuCatalog;
	}

	public Catalog getAcuCatalog()
	{
		try
		{
			RDFRef value = get_acuCatalog();
			if (value == null) return null;
			// The stored reference must be a URLRef, and the object it retrieves must be a
			// Catalog. Otherwise the exception is swallowed and null is returned.
			return (Catalog)((URLRef)value).retrieve();
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	/***************************************************************************
	 * Return the homes.
	 * @return The list of references to the homes.
	 **************************************************************************/
	public List getHomes() throws Exception
	{
		// Unlike the other typed getters, this one lets exceptions propagate instead of returning
		// null.
		RDFRef value = get_homes();
		if (value == null) return null;
		return RDFList.getList(value);
	}

	/***************************************************************************
	 * Give the RDFRef for the list of homes.
	 * @return The RDFRef for the list of homes.
	 ***************************************************************************/
	public RDFRef get_homes() throws Exception
	{
		// Collections use neededCollectionReload, which also receives the property name, where
		// scalar fields use neededReload.
		neededCollectionReload(_homes,"homes");
		return _homes;
	}

	/**
	 * Parses the stored text back into an Integer. Text that is not an integer, such as "abc",
	 * throws NumberFormatException inside the try and yields null, the same result as an unset
	 * port.
	 */
	public Integer getSecurePort()
	{
		try
		{
			String value = get_securePort();
			if (value == null) return null;
			return Integer.valueOf(value);
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	public String get_securePort() throws Exception
	{
		neededReload(_securePort);
		return _securePort;
	}


	/***************************************************************************
	 * Return the catalog languages.
	 * @return The catalog languages.
	 **************************************************************************/
	public String[] getCatalogLanguages()
	{
		try
		{
			String value = get_catalogLanguages();
			if (value == null) return null;

			// The split is done by StringUtils.split with no separator argument; this method
			// applies no further processing to the pieces.
			return StringUtils.split(value);
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	/***************************************************************************
	 * Return the catalog languages as string
	 * @return The catalog languages.
	 **************************************************************************/
	public String getCatalogLanguagesAsString()
	{
		// The stored string is returned unsplit, with any "&#59;" left as written by
		// setCatalogLanguages.
		try
		{
			// Any exception from the reload is turned into null.
			return get_catalogLanguages();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/***************************************************************************
	 * Give the raw string with the languages.
	 * @return The catalog languages as originally stored in the repository.
	 ***************************************************************************/
	public String get_catalogLanguages() throws Exception
	{
		neededReload(_catalogLanguages) ;
		return _catalogLanguages;
	}

	/***************************************************************************
	 * Return the languages available in the server
	 * @return The available languages
	 **************************************************************************/
	public String[] getAvailableLanguages()
	{
		try
		{
			// Reads through get_availableLanguages, so the reload step runs before the split, just
			// as in getCatalogLanguages.
			String value = get_availableLanguages();

			if (value == null) 
			{
				return null;
			}

			return StringUtils.split(value);
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	/***************************************************************************
	 * Give the semi-colon separated string with the available languages.
	 * @return The available languages.
	 **************************************************************************/
	public String getAvailableLanguagesAsString()
	{
		// The stored string is returned unsplit, with any "&#59;" left as written by
		// setAvailableLanguages.
		try
		{
			return get_availableLanguages();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/***************************************************************************
	 * Give the raw string with the languages.
	 * @return The available languages as originally stored in the repository.
	 ***************************************************************************/
	public String get_availableLanguages() throws Exception
	{
		neededReload(_availableLanguages) ;
		return _availableLanguages;
	}

	public String getStopWords()
	{
		try
		{
          // Returns the raw stored text; an exception from the reload gives null.
          String value = get_stopWords() ;
          return value;
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	public String get_stopWords() throws Exception
	{
		neededReload(_stopWords);
		return _stopWords;
	}

    /**
     * Builds the call but does not run it. The argument is stored under "classURL", the same name
     * as in the GetHome descriptor, and the bookmark targets the same operation URL that the
     * descriptor carries.
     */
    public Bookmark GetHome(URL classURL) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("classURL", classURL);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetHome"), pars);
    }
	public RDFObject GetHome(URL classURL, BasicExecutorLog log) throws Exception
	{
	  // Runs the bookmark and loads the returned content into this object's database, then returns
	  // the first loaded object. If nothing is loaded, elementAt(0) throws
	  // ArrayIndexOutOfBoundsException.
	  return (RDFObject)getDB().load(GetHome(classURL).execute(log).getContent()).elementAt(0);
	}

    public Bookmark GetOrphans(String classURL) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("classURL", classURL);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetOrphans"), pars);
    }

	public List GetOrphans(String classURL, BasicExecutorLog log) throws Exception
	{
	  // The executor log is first resolved for one bookmark of this call, then a second bookmark
	  // with the same parameters is executed under it. After the content is loaded, a bag whose id
	  // is the executor's operation URL takes precedence: its members are returned as a list. Only
	  // when no such bag exists are the loaded objects returned directly.
	  log = Protocol.getExecutorLog(GetOrphans(classURL), log);
	  Vector results =  getDB().load(GetOrphans(classURL).execute(log).getContent());
	  RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
	  if (bag != null) return RDFList.getList(bag);
	  return results;
	}

    public Bookmark GetSchedules(String classURL) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("classURL", classURL);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetSchedules"), pars);
    }

	public List GetSchedules(String classURL, BasicExecutorLog log) throws Exception
	{
	  // Same sequence as GetOrphans: resolve the log, execute, load the content, then prefer the
	  // bag registered under the operation URL.
	  log = Protocol.getExecutorLog(GetSchedules(classURL), log);
	  Vector results =  getDB().load(GetSchedules(classURL).execute(log).getContent());
	  RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
	  if (bag != null) return RDFList.getList(bag);
	  return results;
	}

    public Bookmark GetVersion() throws Exception
    {



           // No arguments are sent, but an empty Parameters object is still passed to
           // getOpBookmark.
           Parameters pars = new Parameters();



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetVersion"), pars);
    }
	public String GetVersion(BasicExecutorLog log) throws Exception
	{
	  // Returns the content text of the reply as received, with no parsing and no loading into the
	  // database.
	  return GetVersion().execute(log).getContent();
	}

    public Bookmark GetBackVersionClient() throws Exception
    {



           Parameters pars = new Parameters();



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetBackVersionClient"), pars);
    }
	public String GetBackVersionClient(BasicExecutorLog log) throws Exception
	{
	  // Returns the reply text unparsed, like GetVersion.
	  return GetBackVersionClient().execute(log).getContent();
	}

    public Bookmark GetBackVersionPublisher() throws Exception
    {



           Parameters pars = new Parameters();



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetBackVersionPublisher"), pars);
    }
	public String GetBackVersionPublisher(BasicExecutorLog log) throws Exception
	{
	  // Returns the reply text unparsed, like GetVersion.
	  return GetBackVersionPublisher().execute(log).getContent();
	}

    public Bookmark GetMigrationPackage(String Settings) throws Exception
    {



           Parameters pars = new Parameters();
           // The key "Settings" keeps its capital letter so that it matches the parameter name in
           // the descriptor.
           pars.put("Settings", Settings);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetMigrationPackage"), pars);
    }
	public String GetMigrationPackage(String Settings, BasicExecutorLog log) throws Exception
	{
	  // The package comes back as the reply's content string; nothing is loaded into the database.
	  return GetMigrationPackage(Settings).execute(log).getContent();
	}

    public Bookmark GetServerIsReady() throws Exception
    {



           Parameters pars = new Parameters();



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetServerIsReady"), pars);
    }
	public String GetServerIsReady(BasicExecutorLog log) throws Exception
	{
	  // The answer arrives as content text; no conversion to a boolean is done here.
	  return GetServerIsReady().execute(log).getContent();
	}

    public Bookmark GetServerIsEmpty() throws Exception
    {



           Parameters pars = new Parameters();



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/GetServerIsEmpty"), pars);
    }
	public String GetServerIsEmpty(BasicExecutorLog log) throws Exception
	{
	  // Like GetServerIsReady, the caller receives the raw reply text and must interpret it.
	  return GetServerIsEmpty().execute(log).getContent();
	}

	/**
	 * Entries from this class win over the superclass. For example, "stopWords" is found in this
	 * table, while any name never put in the static block is looked up in ServerEx. Null is
	 * returned when neither has the name.
	 */
	public static FeatureDescriptor getDescriptor(String featureName)
	{
		FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
		if (descriptor == null) descriptor = ServerEx.getDescriptor(featureName);
		return descriptor;
	}

	/**
	 * Starts with the superclass parts and appends local entries whose IS_PART is true. Operation
	 * descriptors never set IS_PART (null), and every property here sets it to false, so with the
	 * table as built the result holds only the superclass parts.
	 */
	public static Collection getPartsDescriptor()
	{
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		parts.addAll(ServerEx.getPartsDescriptor());
		while (elements.hasMoreElements())
		{
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			Boolean isPart =(Boolean) descriptor.getValue("IS_PART");
			if (isPart != null && isPart.booleanValue()) parts.add(descriptor);
		}
		return parts;
	}

    /**
     * Collects the read-method names of local property descriptors, skipping operation
     * descriptors, then appends the superclass list. Order within the local part follows Hashtable
     * enumeration, and a name present in both lists appears twice.
     */
    public static Collection getGetterMethods()
    {
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while (elements.hasMoreElements())
        {
            FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
            if (descriptor instanceof PropertyDescriptor)
              methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
        }
        methods.addAll(ServerEx.getGetterMethods());
        return methods;
    }

    public static telnebex.api.Server newInstance(RDFDB db) throws Exception
    {
       // A fresh unique id from the database means getInstance takes its creation branch, as long
       // as that id is not already registered.
       return getInstance(db, db.getUniqueID()); 
    }

	/**
	 * Each listener receives the new object in registration order. An exception from one listener
	 * stops the loop, and the listeners after it are not called.
	 */
	protected static void notifyNewObjListeners(Server obj)
	{
		if (__newObjListeners == null) return;
		Iterator i = __newObjListeners.iterator(); 
		while (i.hasNext())
		{
			((NewObjListener)i.next()). newObject(obj);
		}
	}

	/**
	 * The list is created on first use. Registering the same listener twice makes it receive each
	 * object twice, and this class only ever adds listeners.
	 */
	public static void listenForNewObj(NewObjListener listener)
	{
		if (__newObjListeners == null) __newObjListeners = new Vector();
		__newObjListeners.add(listener);
	}

	/**
	 * Hook that hands this object to every registered listener; it is the only caller of
	 * notifyNewObjListeners in this class.
	 */
	public void initialised()
	{
		notifyNewObjListeners(this);
	}

    public static telnebex.api.Server retrieve(URL id) throws Exception
    {
       // Uses the database from Protocol.getDB() and casts the result, so the object at id must be
       // an instance of this class.
       return(telnebex.api.common.Server)Protocol.getDB().retrieveWithClassChain(id);
    }

	/**
	 * The superclass state is reset first, then every field this class adds is set to null. Typed
	 * getters then see null from their raw getters unless the reload step supplies new values.
	 */
	public void clear()
	{
	   super.clear();
	   _homes = null;
		_securePort = null;
		_catalogLanguages = null;
		_availableLanguages = null;
		_stopWords = null;
		_statEngine = null;
		_acuCatalog = null;
	}

    public Bookmark Import(File file) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("file", file);



           Bookmark bookmark =  MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/Import"), pars);
		   // The bookmark URL gets WRITE_OP=true appended through addGETLine. In this class only
		   // Import, Subscribe, Unsubscribe, ImportBy and PublishFile add this marker.
		   bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		   return bookmark;
    }
	public void Import(File file, BasicExecutorLog log) throws Exception
	{
	  // The reply content is not read; the call's only outcome for the caller is success or an
	  // exception.
	  Import(file).execute(log);
	}

    public Bookmark XSLTransform(String file, String MIMEType, String parameters, String xslFile) throws Exception
    {



           Parameters pars = new Parameters();
           // The four arguments are put under the same names the descriptor gives positions 0 to
           // 3.
           pars.put("file", file);
           pars.put("MIMEType", MIMEType);
           pars.put("parameters", parameters);
           pars.put("xslFile", xslFile);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/XSLTransform"), pars);
    }
	public String XSLTransform(String file, String MIMEType, String parameters, String xslFile, BasicExecutorLog log) throws Exception
	{
	  // Returns the reply content as text, with no parsing.
	  return XSLTransform(file, MIMEType, parameters, xslFile).execute(log).getContent();
	}

    public Bookmark PathsTo(RDFObject to) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("to", to);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/PathsTo"), pars);
    }
	public String PathsTo(RDFObject to, BasicExecutorLog log) throws Exception
	{
	  // Unlike GetHome, the reply is returned as text and not loaded into the database.
	  return PathsTo(to).execute(log).getContent();
	}

    public Bookmark SubscribeResourceFromClient(RDFObject resource, String email, String clientUrl) throws Exception
    {



           Parameters pars = new Parameters();
           // The resource is passed as an RDFObject value under "resource"; email and clientUrl
           // are sent as plain strings.
           pars.put("resource", resource);
           pars.put("email", email);
           pars.put("clientUrl", clientUrl);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/SubscribeResourceFromClient"), pars);
    }
	public String SubscribeResourceFromClient(RDFObject resource, String email, String clientUrl, BasicExecutorLog log) throws Exception
	{
	  return SubscribeResourceFromClient(resource, email, clientUrl).execute(log).getContent();
	}

    public Bookmark Subscribe(String key) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("key", key);



           // This is one of the write-marked calls; UnsubscribeResource and UnsubscribeUser do not
           // add the marker.
           Bookmark bookmark =  MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/Subscribe"), pars);
		   bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		   return bookmark;
    }
	public String Subscribe(String key, BasicExecutorLog log) throws Exception
	{
	  return Subscribe(key).execute(log).getContent();
	}

    public Bookmark UnsubscribeResource(RDFObject resource, String email) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("resource", resource);
           pars.put("email", email);



           // Built without the WRITE_OP marker, unlike Unsubscribe.
           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/UnsubscribeResource"), pars);
    }
	public String UnsubscribeResource(RDFObject resource, String email, BasicExecutorLog log) throws Exception
	{
	  return UnsubscribeResource(resource, email).execute(log).getContent();
	}

    public Bookmark Unsubscribe(String key) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("key", key);



           // Marked as a write call in the same way as Subscribe.
           Bookmark bookmark =  MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/Unsubscribe"), pars);
		   bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		   return bookmark;
    }
	public String Unsubscribe(String key, BasicExecutorLog log) throws Exception
	{
	  return Unsubscribe(key).execute(log).getContent();
	}

    public Bookmark UnsubscribeUser(String email) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("email", email);



           // Unlike Unsubscribe, no WRITE_OP marker is added to this bookmark.
           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/UnsubscribeUser"), pars);
    }
	public String UnsubscribeUser(String email, BasicExecutorLog log) throws Exception
	{
	  return UnsubscribeUser(email).execute(log).getContent();
	}

    public Bookmark ImportBy(File file, Date date, String lang) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("file", file);
           pars.put("date", date);
           pars.put("lang", lang);



           // Sends the file, date and language under their descriptor names and marks the call as
           // a write.
           Bookmark bookmark =  MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/ImportBy"), pars);
		   bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		   return bookmark;
    }
	public void ImportBy(File file, Date date, String lang, BasicExecutorLog log) throws Exception
	{
	  // As with Import, the reply content is discarded.
	  ImportBy(file, date, lang).execute(log);
	}

    public Bookmark Notify(String formattedText, RDFObject object, Boolean schedule) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("formattedText", formattedText);
           pars.put("object", object);
           // schedule is a Boolean object, not a primitive, matching the Boolean.class given in
           // the descriptor.
           pars.put("schedule", schedule);



           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/Notify"), pars);
    }
	public void Notify(String formattedText, RDFObject object, Boolean schedule, BasicExecutorLog log) throws Exception
	{
	  // The reply content is not read.
	  Notify(formattedText, object, schedule).execute(log);
	}

    public Bookmark PublishFile(File PublishingPackage) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("PublishingPackage", PublishingPackage);



           // Marked as a write call like Import; the parameter key keeps the capitalised name
           // PublishingPackage.
           Bookmark bookmark =  MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/PublishFile"), pars);
		   bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		   return bookmark;
    }
	public String PublishFile(File PublishingPackage, BasicExecutorLog log) throws Exception
	{
	  return PublishFile(PublishingPackage).execute(log).getContent();
	}

    public Bookmark SubscribeResource(RDFObject resource, String email) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("resource", resource);
           pars.put("email", email);



           // No WRITE_OP marker is added here, unlike Subscribe.
           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/SubscribeResource"), pars);
    }
	public String SubscribeResource(RDFObject resource, String email, BasicExecutorLog log) throws Exception
	{
	  return SubscribeResource(resource, email).execute(log).getContent();
	}

    public Bookmark ImportMigrationPackage(File MigrationPackage) throws Exception
    {



           Parameters pars = new Parameters();
           pars.put("MigrationPackage", MigrationPackage);



           // Sent without the WRITE_OP marker, unlike Import and ImportBy.
           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/ImportMigrationPackage"), pars);
    }
	public String ImportMigrationPackage(File MigrationPackage, BasicExecutorLog log) throws Exception
	{
	  return ImportMigrationPackage(MigrationPackage).execute(log).getContent();
	}

    public Bookmark RebuildLuceneIndex() throws Exception
    {



           Parameters pars = new Parameters();



           // No arguments are sent and no write marker is added.
           return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Server/RebuildLuceneIndex"), pars);
    }
	public void RebuildLuceneIndex(BasicExecutorLog log) throws Exception
	{
	  // The reply content is discarded, as with the other void executing overloads.
	  RebuildLuceneIndex().execute(log);
	}
}
