/*
 * Orders RDF objects by the string form of their id, in ascending string order.
 */
package telnebex.rdf;

import java.util.Comparator;

public class RDFObjComparator implements Comparator{

    String idOf(Object obj){
    	RDFObj o = (RDFObj)obj;
        return ""+o.getID();
    }

    public int compare(Object o1,Object o2){
        return idOf(o1).compareTo(idOf(o2));
    }
}
