/*
 * Models a calculated member as attributes plus an optional list of calculated member properties,
 * and renders it as a CalculatedMember XML element. Properties are gathered either through
 * addCalculatedMemberProperty, which creates the list on first use, or by replacing the whole
 * Vector through the setter. unparse then writes each non-null string attribute, always writes
 * visible, and appends one child element per property in list order.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MCalculatedMember implements MSchemaElement {
	
	String name;
	String formatString;
	String caption;
	String formula;
	String dimension;
	/**
	 * Kept true by the five-argument constructor, so only the six-argument constructor or
	 * setVisible can hide the member.
	 */
	boolean visible = true; /* default "true" */
	MFormula formulaElement;
	
	/**
	 * Stays null until the first add or setter call; getChildren treats null as an empty list.
	 */
	Vector calculatedMemberProperties;
	
	public MCalculatedMember(String name, String formatString, String caption, String formula, String dimension, boolean visible){
		this.name = name;
		this.formatString = formatString;
		this.caption = caption;
		this.formula = formula;
		this.dimension = dimension;
		this.visible = visible;
	}
	
	public MCalculatedMember(String name, String formatString, String caption, String formula, String dimension){
		this.name = name;
		this.formatString = formatString;
		this.caption = caption;
		this.formula = formula;
		this.dimension = dimension;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getFormatString() {
		return formatString;
	}
	
	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getFormula() {
		return formula;
	}
	
	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	public String getDimension() {
		return dimension;
	}
	
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public MFormula getFormulaElement()  {
		return formulaElement;
	}
	
	public void setFormulaElement( MFormula formulaElement){
		this.formulaElement = formulaElement;
	}
	
	public Vector getCalculatedMemberProperties()  {
		return calculatedMemberProperties;
	}
	
	/**
	 * Any Vector is accepted, but unparse casts every element to MSchemaElement, so entries of
	 * other types make it throw ClassCastException.
	 */
	public void setCalculatedMemberProperties( Vector calculatedMemberProperties) {
		this.calculatedMemberProperties = calculatedMemberProperties;
	}
	
	public void addCalculatedMemberProperty(MCalculatedMemberProperty calculatedMemberProperty) {
		if (calculatedMemberProperties == null) calculatedMemberProperties = new Vector();
		calculatedMemberProperties.add(calculatedMemberProperty);
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("CalculatedMember");
		if (name != null) xml.addAttribute("name",name);
		if (formatString != null) xml.addAttribute("formatString",formatString);
		if (caption != null) xml.addAttribute("caption",caption);
		if (formula != null) xml.addAttribute("formula",formula);
		if (dimension != null) xml.addAttribute("dimension",dimension);
		// Always present, so a default member still renders visible as true.
		xml.addAttribute("visible",new Boolean(visible));
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	private Collection getChildren(){
		// A fresh empty Vector lets unparse loop without a null check when no property was ever
		// added.
		if (calculatedMemberProperties == null) return new Vector();
		return calculatedMemberProperties;
	}
}
