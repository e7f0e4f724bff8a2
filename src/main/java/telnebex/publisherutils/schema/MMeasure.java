/*
 * Describes a measure by name, column, formatting, aggregator, caption and visibility, plus a list
 * of calculated member properties, and renders it as a Measure XML element. Unlike the other
 * elements here, unparse omits a string attribute when it is null or empty, so the empty-string
 * defaults produce no attribute at all. Measures created through a cube's addMeasure use the
 * (parentID, ID) constructor, which links them to that cube.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MMeasure  implements MSchemaElement{
	
	/**
	 * Both default to 0; only the (parentID, ID) constructor and the setters give them other
	 * values, and the cube's lookupMeasure matches on ID.
	 */
	int ID, parentID;
	String name = "";
	String column = "";
	String formatString = "";
	String aggregator = "";
	String formatter = "";
	String caption = "";
	boolean visible=true; /* default "true" */
	Vector calculatedMemberProperties =  new Vector();
	
	public MMeasure( String name, String column, String formatString, String aggregator, String formatter, String caption, boolean visible) {
		this.name = name;
		this.column = column;
		this.formatString = formatString;
		this.aggregator = aggregator;
		this.formatter = formatter;
		this.caption = caption;
		this.visible = visible;
	}
	
	/**
	 * Other string fields keep their empty defaults, and visible stays true.
	 */
	public MMeasure( String name, String column) {
		this.name = name;
		this.column = column;
	}
	
	public MMeasure() {
		this.name = "";
		this.column = "";
	}
	
	/**
	 * Chains to the no-argument constructor first, so name and column are set to empty before the
	 * IDs are stored.
	 */
	public MMeasure(int parentID, int ID) {
		this();
		this.parentID = parentID;
		this.ID = ID;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName( String name) {
		this.name = name;
	}
	
	public String getColumn()  {
		return column;
	}
	
	public void setColumn( String column) {
		this.column = column;
	}
	
	public String getFormatString(){
		return formatString;
	}
	
	public void setFormatString( String formatString)  {
		this.formatString = formatString;
	}
	
	public String getAggregator() {
		return aggregator;
	}
	
	public void setAggregator( String aggregator)  {
		this.aggregator = aggregator;
	}
	
	public String getFormatter() {
		return formatter;
	}
	
	public void setFormatter( String formatter)  {
		this.formatter = formatter;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public void setCaption( String caption) {
		this.caption = caption;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible( boolean visible) {
		this.visible = visible;
	}
	
	public Vector getCalculatedMemberProperties() {
		return calculatedMemberProperties;
	}
	
	/**
	 * A null list is tolerated: unparse then renders no children, and the add method recreates it.
	 */
	public void setCalculatedMemberProperties( Vector calculatedMemberProperties)  {
		this.calculatedMemberProperties = calculatedMemberProperties;
	}
	
	public void addCalculatedMemberProperties( MCalculatedMemberProperty calculatedMemberProperty) {
		if (calculatedMemberProperties == null) calculatedMemberProperties = new Vector();
		calculatedMemberProperties.add(calculatedMemberProperty);
	}
	
	public int getParentID() {
		return parentID;
	}
	
	public void setParentID(int parentID) {
		this.parentID = parentID;
	}
	
	public int getID(){
		return ID;
	}
	
	public void setID(int ID) {
		this.ID  =  ID;
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("Measure");
		// Example: with name "Sales" and column "", only name is written, because the empty column
		// fails the equals check.
		if (name != null && !name.equals("") ) xml.addAttribute("name",name);
		if (column != null && !column.equals("")) xml.addAttribute("column",column);
		if (formatString != null && !formatString.equals("")) xml.addAttribute("formatString",formatString);
		if (aggregator != null && !aggregator.equals("") ) xml.addAttribute("aggregator",aggregator);
		if (formatter != null && !formatter.equals("") ) xml.addAttribute("formatter",formatter);
		if (caption != null && !caption.equals("")  ) xml.addAttribute("caption",caption);
		// Written unconditionally, so even a default measure carries visible true.
		xml.addAttribute("visible",new Boolean(visible));
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	private Collection getChildren() {
		if (calculatedMemberProperties == null) return new Vector();
		return calculatedMemberProperties;
	}
}
