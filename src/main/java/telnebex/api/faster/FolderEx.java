/*
 * Folder category whose children are held in an RDF bag, with serialisation of a local folder tree
 * to RDF text. getInstance(URL, label) works on the shared protocol database: it labels the folder
 * and creates an empty contents bag the first time. getBrowseListRDF collects the folder, its
 * contents bags and all reachable local subfolders and BasicObj leaves through addToObjsToSave. It
 * then serialises them and rewrites absolute ids as relative references.
 */
package telnebex.api.faster;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicObj;
import telnebex.api.NetDB;
import telnebex.api.Protocol;
import telnebex.api.dais.Category;
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.URLRef;

public class FolderEx extends Category {
    public FolderEx(RDFDB db, URL id)
    	throws Exception
    {
       super(db, id);
    }
        
    public static Category getInstance(RDFDB db, URL id)
    	throws Exception
    {
        FolderEx obj = (FolderEx) db.lookup(id);
        if (obj == null) obj = new FolderEx(db, id);
        return obj;
    }
    
    public static FolderEx getInstance(URL id, String label)
    	throws Exception
    {
    	NetDB db = Protocol.getDB();
    	// The cast assumes any object already stored under this id is a FolderEx.
    	FolderEx folder = (FolderEx) getInstance(db, id);
        folder.setLabel(label);
  
        // The bag is created only when contents are missing, so repeat calls keep existing
        // children and only overwrite the label.
        if (folder.get_contents() == null) {

        	RDFBag contents = RDFBag.getBag(db, db.getUniqueID());
        	folder.set_contents(new URLRef(folder, contents.getID()));
        }   	
    	return folder;
    }
    
    public String getBrowseListRDF()
        throws Exception
    {
        // Only local folders can be exported; the id rewriting below depends on the local object
        // URL prefix.
        if (!isLocal()) throw new Exception("Not a local folder");
        Vector objsToSave = new Vector();
        addFolderTree(objsToSave); 
        String rdf = getDB().nToRDF(objsToSave.iterator());
        // The folder's own id becomes "." and the local object URL prefix becomes "#". For
        // example, a child id under that prefix turns into a fragment reference.
        rdf = StringUtils.replace(rdf, getID().toString(), ".");
        rdf = StringUtils.replace(rdf, RDFDB.getLocalObjURL(), "#");
        return rdf;
    }
    
    public static FolderEx newInstance(String label)
	    throws Exception
	{
	    return getInstance(Protocol.getDB().getUniqueID(), label);
	}
        
    private static void addToObjsToSave(Object obj, Vector objsToSave) 
    	throws Exception
    {
        // BasicObj items are saved as leaves without recursion. Non-local categories and any other
        // objects are skipped entirely.
        if (obj instanceof BasicObj) {
            objsToSave.add(obj);
            return;
        }
        if (obj instanceof Category && ((RDFObject) obj).isLocal()) {
            Category folder = (Category) obj;
            objsToSave.add(obj);
            List children = folder.getContents();
            if (children == null) return;
            // The contents bag node is saved next to the folder so the serialised output keeps the
            // membership list, not just the members.
            objsToSave.add(folder.get_contents().get());
            Iterator c = children.iterator();
            while(c.hasNext()) {
                Object child = c.next();
                addToObjsToSave(child, objsToSave);
            }
            return;
        }
    }
    
    public void addFolderTree(Vector objsToSave) 
        throws Exception
    {
        addToObjsToSave(this,objsToSave);
    }
}
