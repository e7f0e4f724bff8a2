/*
 * RDF-backed variable with two references (section and study) and three strings (concept, notes
 * and question text). Each property has a raw pair, set_x/get_x, where get_x calls neededReload on
 * the field before returning it. Public getters wrap the raw getters and turn any exception into
 * null, and the reference getters resolve the stored URLRef through retrieve. Concepts are kept as
 * a single ";"-joined string. Instances are found or created per RDFDB by URL, and new-object
 * listeners are held statically and called from initialised().
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFProperty;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

public class SimpleVariable extends RDFObject
{
	//////////////////////////////////
	//
	//	Fields
	//
	//////////////////////////////////

	static Hashtable descriptors= new Hashtable();

	protected RDFRef _section;
	protected RDFRef _study;
	protected String _concept;
	protected String _notes;
	protected String _questionText;
	public static String CLASS_ID= "http://www.telnebex.org/rdf/faster/Variable";

	private static Vector __newObjListeners;

	//////////////////////////////////
	//
	//	Constructor
	//
	//////////////////////////////////

	public SimpleVariable(RDFDB db,URL id) throws Exception
	{
		init(db,id);
	}

	//////////////////////////////////
	//
	//	Static Search Methods
	//
	//////////////////////////////////

	public static Vector getAllInstances(RDFDB db) throws Exception
	{
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception
	{
		RDFDB db= Protocol.getDB();
		return getAllInstances(db);
	}

	//////////////////////////////////
	//
	//	Getting Instances
	//
	//////////////////////////////////

	public static SimpleVariable getInstance(RDFDB db,URL id) throws Exception
	{
		SimpleVariable obj= (SimpleVariable)db.lookup(id);
		if (obj == null)
		{
			obj= new SimpleVariable(db,id);
			// Only a newly constructed object gets CLASS_ID as its type, the DB's
			// makeSureTypeIsSet and the loaded() callback, all before it is returned. An object
			// already found in db is returned as is.
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

	public static SimpleVariable getInstance(String rdf) throws Exception
	{
		RDFDB db= new RDFDB();
		// A throwaway RDFDB is used, so the returned object is not registered in the Protocol DB.
		db.addMapping(CLASS_ID,"telnebex.api.faster.SimpleVariable");
		db.load(rdf);
		return (SimpleVariable)db.searchUniqueOfType(CLASS_ID);
	}

	//////////////////////////////////
	//
	//	Descriptors
	//
	//////////////////////////////////

	public static FeatureDescriptor getDescriptor(String name)
	{
		// Descriptors come from Variable's table, then RDFObject's; the local descriptors table is
		// not consulted.
		FeatureDescriptor desc= (FeatureDescriptor)Variable.descriptors.get(name);
		if (desc != null)
			return desc;
		return RDFObject.getDescriptor(name);
	}

	public static Collection getPartsDescriptor()
	{
		Vector result= new Vector();

		result.addAll(RDFObject.getPartsDescriptor());

		Enumeration e= descriptors.elements();
		while (e.hasMoreElements())
		{
			FeatureDescriptor d= (FeatureDescriptor)e.nextElement();
			// Only entries whose "IS_PART" value is Boolean true count. A missing value or false
			// is skipped. RDFObject's parts always come first in the result.
			Boolean b= (Boolean)d.getValue("IS_PART");
			if (b != null && b.booleanValue())
			{
				result.add(d);
			}
		}
		return result;
	}

	public static Collection getGetterMethods()
	{
		Vector result= new Vector();
		Enumeration e= descriptors.elements();
		while (e.hasMoreElements())
		{
			FeatureDescriptor d= (FeatureDescriptor)e.nextElement();
			if (d instanceof PropertyDescriptor)
			{
				// Local getter names are listed first, then RDFObject's. Hashtable enumeration
				// gives no fixed order among the local ones.
				result.add(((PropertyDescriptor)d).getReadMethod().getName());
			}
		}
		result.addAll(RDFObject.getGetterMethods());
		return result;
	}

	//////////////////////////////////
	//
	//	Creating Instances
	//
	//////////////////////////////////

	public static SimpleVariable newInstance(RDFDB db) throws Exception
	{
		// Creates the object under a fresh ID from db and goes through the same creation path as
		// getInstance, so type setup and loaded() run.
		return getInstance(db,db.getUniqueID());
	}

	//////////////////////////////////
	//
	//	Reacting on new objects
	//
	//////////////////////////////////

	protected static void notifyNewObjListeners(SimpleVariable obj)
	{
		if (__newObjListeners == null)
			return;
		Iterator i= __newObjListeners.iterator();
		while (i.hasNext())
		{
			NewObjListener l= (NewObjListener)i.next();
			l.newObject(obj);
		}
	}

	public static void listenForNewObj(NewObjListener l)
	{
		if (__newObjListeners == null)
			__newObjListeners= new Vector();
		__newObjListeners.add(l);
	}

	//////////////////////////////////
	//
	//	Callbacks
	//
	//////////////////////////////////

	public void initialised()
	{
		notifyNewObjListeners(this);
	}

	//////////////////////////////////
	//
	//	Client Side Load
	//
	//////////////////////////////////

	public static SimpleVariable retrieve(URL id) throws Exception
	{
		return (SimpleVariable)Protocol.getDB().retrieveWithClassChain(id);
	}

	public void clear()
	{
		super.clear();

		// Resets all five property fields after the base state is cleared.
		_section= null;
		_concept= null;
		_study= null;
		_questionText= null;
		_notes= null;
	}

	//////////////////////////////////
	//
	//	Accessors
	//
	//////////////////////////////////

	//	-Section

	public void setSection(Section s) throws Exception
	{
		// Stores only a URLRef, owned by this object, that points at the section's ID. A null
		// section throws NullPointerException.
		set_section(new URLRef(this,s.getID()));
	}

	public RDFRef get_section() throws Exception
	{
		neededReload(_section);
		return _section;
	}

	public void set_section(RDFRef s)
	{
		_section= s;
	}

	public Section getSection()
	{
			try
			{
				RDFRef ref= get_section();
				if (ref == null)
					return null;
				// Null here means either that no section is set or that reloading, the URLRef cast
				// or retrieve threw. Both cases look the same to the caller.
				return (Section)((URLRef)ref).retrieve();
			}
			catch (Exception e)
			{
					return null;
			}
	}

	//	-Concept

	public void setConcept(String[] s)
	{
		if (s == null)
			_concept= null;
		else
		{
			StringBuffer buff= new StringBuffer();
			for (int i= 0; i < s.length; i++)
			{
				// Escapes any ";" inside an element, then joins the elements with ";". For
				// example, {"a;b","c"} becomes "a&#59;b;c". A null element throws
				// NullPointerException.
				buff.append(s[i].replaceAll(";","&#59;")).append(";");
			}
			// Drops the separator left after the last element, so {"a","b"} becomes "a;b;" and
			// then "a;b". An empty array leaves the buffer empty and stores "", not null.
			if (buff.length() > 0)
				buff.deleteCharAt(buff.length() - 1);
			_concept= buff.toString();
		}
	}

	public void set_concept(String s)
	{
		_concept= s;
	}

	public String get_concept() throws Exception
	{
		neededReload(_concept);
		return _concept;
	}

	public String[] getConcept()
	{
			try
			{
				String s= get_concept();
				if (s == null)
					return null;
				// A null stored value gives null. Otherwise the joined string goes to
				// StringUtils.split, and any exception also yields null.
				return StringUtils.split(s);
			}
			catch (Exception e)
			{
					return null;
			}
	}

	public String getConceptAsString()
	{
			try
			{
				// Returns the stored joined form unchanged, including any "&#59;" escapes.
				return get_concept();
			}
			catch (Exception e)
			{
					return null;
			}
	}

	//	-Study

	public void setStudy(Study s) throws Exception
	{
		set_study(new URLRef(this,s.getID()));
	}

	public RDFRef get_study() throws Exception
	{
		neededReload(_study);
		return _study;
	}

	public void set_study(RDFRef s)
	{
		_study= s;
	}

	public Study getStudy()
	{
			try
			{
				RDFRef ref= get_study();
				if (ref == null)
					return null;
				return (Study)((URLRef)ref).retrieve();
			}
			catch (Exception e)
			{
					return null;
			}
	}

	//	-Notes

	public void setNotes(String notes)
	{
		// A null argument throws NullPointerException, so clearing the notes has to go through
		// set_notes(null).
		_notes= notes.toString();
	}

	public void set_notes(String s)
	{
		_notes= s;
	}

	public String get_notes() throws Exception
	{
		neededReload(_notes);
		return _notes;
	}

	public String getNotes()
	{
			try
			{
				String s= get_notes();
				return s;
			}
			catch (Exception e)
			{
					return null;
			}
	}

	//	-QuestionText

	public void setQuestionText(String questionText)
	{
			// Same as setNotes: null throws here, and set_questionText(null) clears the value.
			_questionText= questionText.toString();
	}

	public void set_questionText(String s)
	{
		_questionText= s;
	}

	public String get_questionText() throws Exception
	{
		neededReload(_questionText);
		return _questionText;
	}

	public String getQuestionText()
	{
		try
		{
				String s= get_questionText();
				return s;
		}
		catch (Exception e)
		{
				return null;
		}
	}

	//////////////////////////////////
	//
	//	Standard Property Methods (Frontend)
	//
	//////////////////////////////////

	// Soft values (path, rank, highlights) are kept as for any object.
	public void set(RDFProperty p,Object value)
	{
		super.set(p,value);
	}

}
