/*
 * Adds ID handling to Dataset. A dataset URL is the catalog URL, an underscore and the local id,
 * and getId, getProvider and getProviderURL split such URLs back apart. It also holds a full DDI
 * text set from outside and reads the has-data flag.
 */
package telnebex.api;

import java.beans.FeatureDescriptor;
import java.net.URL;

import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

/**
 * This class provides some additional support for handling Dataset objects.
 */
public class DatasetEx extends Dataset {
	private static Logger logger = Logger.getLogger(DatasetEx.class);
  public static String CLASS_ID="http://www.telnebex.org/rdf/Dataset";  
  

  public DatasetEx(RDFDB db,URL id)
    throws Exception {
    
    super(db,id);
    
    setTypeID(new URL(CLASS_ID));
    logger.debug("created");
      
  }

  String _fullDDI;
  
  public void setDDI(String fullDDI) {
    _fullDDI=fullDDI;
  }
  
  

  public static FeatureDescriptor getDescriptor(String featureName) {
    return Dataset.getDescriptor(featureName);
  }
  
  public static Dataset getInstance(RDFDB db, URL id)
    throws Exception {
    
    Dataset obj=(Dataset)db.lookup(id);
    
    if (obj==null) {
      obj=new DatasetEx(db,id);
    }    

    return obj;
  }

  /**
   * For an ID ending in "/cat_42" this returns "42". Without an underscore in the last segment it
   * returns that whole segment, and IDs under "/obj/fStudy/" always give their last segment.
   */
  public String getId() throws Exception {
    String id=getID().toString();
    String newId=getNewId(id);
    if (newId==null) {
      int q=id.lastIndexOf("/");
      int p=id.indexOf("_",q);
      if (p<0) {
        return id.substring(q+1);
      } else {
        return id.substring(p+1);
      }
    }
    return newId;
  }
  
  private String getNewId(String id) throws Exception {
    if (id.indexOf("/obj/fStudy/")<0) return null;
    int q=id.lastIndexOf("/");  
    return id.substring(q+1);
  }
  
  
  /**
   * For an ID ending in "/obj/cat_42" this returns "cat". With no underscore it returns the part
   * of the ID before "/obj/", and it returns "UNKNOWN" when that marker is missing and substring
   * throws.
   */
  public String getProvider() {
    try {
      String id=getID().toString();
      int q=id.lastIndexOf("/");
      int p=id.indexOf("_",q);
      if (p<0) {
        int r=id.indexOf("/obj/");
        return id.substring(0,r);
      } else {
        return id.substring(q+1,p);
      }
    }catch (Exception e) {
      return "UNKNOWN";
    }
  }
  
  public String getProviderURL() {
    try {
      String id=getID().toString();
      int q=id.lastIndexOf("/");
      int p=id.indexOf("_",q);
      if (p<0) {
        int r=id.indexOf("/obj/");
        return id.substring(0,r);
      } else {
        // Everything before the underscore, which is the catalog URL that getDatasetURL joined the
        // id onto.
        return id.substring(0,p);
      }
    }catch (Exception e) {
      return "UNKNOWN";
    }
  }
  
  public static URL getDatasetURL(URL catalog,String id) throws Exception {
    return new URL(catalog+"_"+id);
    
  }
  
  
  

  
  public static DatasetEx getDataset(RDFDB db,URL catalog,String id) throws Exception {
    URL url=getDatasetURL(catalog,id);
    // Anything already stored under this URL must be a DatasetEx, or the cast throws.
    DatasetEx ds=(DatasetEx)db.lookup(url); 
    return ds != null ? ds : new DatasetEx(db,url);
  }
  
  
  public String getDDI() {
    return _fullDDI;
  }


  /** Did the dataset include some data ?
   */
  public boolean hasData() {
    // Only the exact strings "yes" and "true" count; a missing value counts as false.
    return getHasData()==null ? false : getHasData().equals("yes") || 
                                 getHasData().equals("true");
  }

  
  
  
}
