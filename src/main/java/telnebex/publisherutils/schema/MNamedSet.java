/*
 * Represents a named set by name, a formula string and an optional formula element, and renders
 * them as a NamedSet element whose name and formula attributes appear only when non-null.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MNamedSet implements MSchemaElement {
	
	String name;
	String formula;
	MFormula formulaElement;
	
	public MNamedSet( String name, String formula, MFormula formulaElement)  {
		this.name = name;
		this.formula = formula;
		this.formulaElement = formulaElement;
	}
	
	/**
	 * Leaves formulaElement null, so unparse adds no child element.
	 */
	public MNamedSet( String name, String formula)  {
		this.name = name;
		this.formula = formula;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName( String name) {
		this.name = name;
	}
	
	public String getFormula() {
		return formula;
	}
	
	public void setFormula( String formula) {
		this.formula = formula;
	}
	
	public MFormula getFormulaElement() {
		return formulaElement;
	}
	
	public void setFormulaElement( MFormula formulaElement)  {
		this.formulaElement = formulaElement;
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("NamedSet");
		if (name != null) xml.addAttribute("name",name);
		if (formula != null) xml.addAttribute("formula",formula);
		
		// The formula element, when set, becomes the single child element.
		if (formulaElement != null) xml.addElement(formulaElement.unparse());
		return xml;
	}
}
