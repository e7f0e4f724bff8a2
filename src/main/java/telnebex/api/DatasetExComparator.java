package telnebex.api;

import java.util.Comparator;

class DatasetExComparator implements Comparator {
  
  /**
   * Orders datasets by distribution date, newest first.
   */
  
  public int compare(Object obj1,Object obj2) {
    try {
      DatasetEx o1=(DatasetEx)obj1;
      DatasetEx o2=(DatasetEx)obj2;
      String distDate1=o1.get_distributionDate();
      String distDate2=o2.get_distributionDate();
      // A missing date counts as "", the smallest string, so undated datasets sort last.
      if (distDate1==null) distDate1="";
      if (distDate2==null) distDate2="";
      // Dots become dashes so "2001.05.03" and "2001-05-03" compare equal. The comparison is by
      // characters, so dates must be year-first and zero-padded to order correctly.
      distDate1=distDate1.replace('.','-');
      distDate2=distDate2.replace('.','-');
      return -distDate1.compareTo(distDate2);
    }catch (Exception e) {}
    // Reached when either object is not a DatasetEx or the date cannot be read.
    return -1;
  }
    
  
  /**
   * Indicates whether some other object is "equal to" this Comparator.
   *
   *@param obj  the reference object with which to compare.
   *@return true only if the specified object is a DatasetExComparator
   *		equal to this one.
   */
  
  public boolean equals(Object obj) {
    if (obj instanceof DatasetExComparator) {
      // Only the same instance is equal.
      return super.equals(obj);
    }
    return false;
  }
  
  
}
