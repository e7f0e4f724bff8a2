/*
 * Sorts NSParameter objects by range type in descending order, and breaks ties by the string form
 * of the id in ascending order.
 */
package telnebex.rdf;

import java.util.Comparator;

import org.apache.log4j.Logger;

public class ParameterComparator implements Comparator{
    private static Logger logger =
	Logger.getLogger(ParameterComparator.class);

    String rangeTypeOf(Object obj){
    	try{
	    NSParameter p = (NSParameter)obj;
            return p.getRangeType();
	}catch(Exception e){
	    logger.error(e,e);
	    return null;
	}
    }

    String idOf(Object obj){
    	try{
	    NSParameter p = (NSParameter)obj;
            return ""+p.getID();
	}catch(Exception e){
	    logger.error(e,e);
	    return null;
	}
    }

    public int compare(Object o1,Object o2){
	// Comparing o2 to o1 reverses the range-type order. Ids compare as strings, so "10" sorts
	// before "9".
	int score = rangeTypeOf(o2).compareTo(rangeTypeOf(o1));
	if (score != 0){
	    return score;
	} else
	    return idOf(o1).compareTo(idOf(o2));
    }
}
