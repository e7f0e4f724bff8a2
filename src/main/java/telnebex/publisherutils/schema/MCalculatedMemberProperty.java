/*
 * Holds the four attributes of a calculated member property and returns them as one XML element
 * from unparse.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Serializes to a CalculatedMemberProperty element. A null attribute is left out.
 */
public class MCalculatedMemberProperty implements MSchemaElement {
	
	/**
	 * Set only by the constructor; any of them may be null.
	 */
	String name;
	String caption;
	String expression;
	String value;
	
	public MCalculatedMemberProperty(String name, String caption, String expression, String value) {
		this.name = name;
		this.caption = caption;
		this.expression = expression;
		this.value = value;
	}
	
	@Override
	public Element unparse() {
		// Each call builds a new element, adding attributes in the order name, caption,
		// expression, value.
		XML xml = new XML("CalculatedMemberProperty");
		if (name != null) xml.addAttribute("name",name);
		if (caption != null) xml.addAttribute("caption",caption);
		if (expression != null) xml.addAttribute("expression",expression);
		if (value != null) xml.addAttribute("value",value);
		return xml;
	}
}
