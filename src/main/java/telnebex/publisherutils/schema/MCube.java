/*
 * Builds a cube as a tree of dimensions, measures, calculated members and named sets over one
 * table. It renders that tree as a Cube XML element with the table child first, then the children
 * in that order. The no-argument addDimension and addMeasure create children stamped with the
 * cube's current ID as parent and a per-kind sequence number as their own ID, so setID should be
 * called before them. lookupDimension and lookupMeasure later find children by those IDs.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MCube implements MSchemaElement {
	
	/**
	 * -1 until setID is called; children created earlier keep -1 as their parent ID.
	 */
	int ID = -1;
	String name;
	boolean cache;
	boolean enabled;
	
	/**
	 * Starts as a table with an empty name, so a Cube always renders a table child even when
	 * setTable was never called.
	 */
	MTable table = new MTable("");
	MRelation relation;
	Vector dimensions = new Vector();
	Vector measures = new Vector();
	Vector calculatedMembers = new Vector();
	Vector namedSets = new Vector();
	
	public MCube() {}
	
	public MCube(String name, boolean cache, boolean enabled) {
		this.name = name;
		this.cache = cache;
		this.enabled = enabled;
	}
	
	public int getID(){
		return ID;
	}
	
	public void setID(int ID) {
		this.ID = ID;
	}
	
	public MCube(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isCache() {
		return cache;
	}
	
	public void setCache(boolean cache) {
		this.cache = cache;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public MRelation getRelation() {
		return relation;
	}
	
	public void setRelation(MRelation relation){
		this.relation = relation;
	}
	
	public Vector getDimensions()  {
		return dimensions;
	}
	
	public Vector getMeasures() {
		return measures;
	}
	
	public Vector getCalculatedMembers() {
		return calculatedMembers;
	}
	
	public Vector getNamedSets(){
		return namedSets;
	}
	
	public void addDimension(MDimension dimension) {
		if (dimensions == null) dimensions = new Vector();
		dimensions.add(dimension);
	}
	
	/**
	 * Next ID for addDimension(); it starts at 0 and is not advanced by addDimension(MDimension),
	 * so explicitly added dimensions keep whatever ID they were given.
	 */
	int dimensionCount;
	
	public MDimension addDimension() {
		// Post-increment: the first call gets ID 0, the second 1, and so on.
		MDimension dimension = new MDimension(getID(),dimensionCount++);
		addDimension(dimension);
		return dimension;
	}
	
	int measureCount;
	public MMeasure addMeasure() {
		MMeasure measure = new MMeasure(getID(),measureCount++);
		addMeasure(measure);
		return measure;
	}
	
	public void addMeasure(MMeasure measure) {
		if (measures == null) measures = new Vector();
		measures.add(measure);
	}
	
	public void addCalculatedMember(MCalculatedMember calculatedMember) {
		if (calculatedMembers == null) calculatedMembers = new Vector();
		calculatedMembers.add(calculatedMember);
	}
	
	public void addNamedSets(MNamedSet namedSet){
		if (namedSets == null) namedSets = new Vector();
		namedSets.add(namedSet);
	}
	
	public String getTable() {
		return (table.getName());
	}
	
	public void setTable(String tableName) {
		// Replaces the table object rather than renaming it, so getTable returns the new name.
		this.table = new MTable(tableName);
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("Cube");
		if (name != null) xml.addAttribute("name", name);
		xml.addAttribute("cache",new Boolean(cache));
		xml.addAttribute("enabled",new Boolean(enabled));
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	private Collection getChildren() {
		Vector allChildren = new Vector();
		allChildren.add(table);
		allChildren.addAll(dimensions);
		allChildren.addAll(measures);
		allChildren.addAll(calculatedMembers);
		allChildren.addAll(namedSets);
		
		return allChildren;
	}
	
	/**
	 * Linear scan that returns the first dimension with a matching ID, or null when none matches.
	 */
	public MDimension lookupDimension(int ID) {
		int numOfDimensions = dimensions.size();
		for (int i = 0; i < numOfDimensions; i++){
			MDimension dim =  (MDimension) dimensions.get(i);
			if (dim.getID() == ID) return dim;
		}
		return null;
	}
	
	public MMeasure lookupMeasure(int ID) {
		int numOfMeasures = measures.size();
		for (int i = 0; i < numOfMeasures; i++){
			MMeasure measure =  (MMeasure) measures.get(i);
			if (measure.getID() == ID) return measure;
		}
		return null;
	}
}
