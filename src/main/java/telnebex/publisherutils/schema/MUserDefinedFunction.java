/*
 * Holds a function name and a Java class name and returns them as one XML element from unparse.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Serializes to a UserDefinedFunction element. A null attribute is left out.
 */
public class MUserDefinedFunction implements MSchemaElement {
	
	String name;
	String className;
	
	public MUserDefinedFunction(String name, String className) {
		this.name = name;
		this.className = className;
	}
	
	@Override
	public Element unparse() {
		// Each call builds a new element, with name before className; neither value is checked.
		XML xml = new XML("UserDefinedFunction");
		if (name != null) xml.addAttribute("name",name);
		if (className != null) xml.addAttribute("className",className);
		return xml;
	}
}
