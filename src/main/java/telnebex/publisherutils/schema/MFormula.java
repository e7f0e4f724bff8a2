package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Serializes to a Formula element holding the formula text.
 */
public class MFormula implements MSchemaElement {
	
	String text;
	
	public MFormula(String text) {
		this.text = text;
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("Formula");
		if (text != null) xml.addElement(text);
		return xml;
	}
}
