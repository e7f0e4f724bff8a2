/*
 * Holds a dimension name and its access value and returns them as one XML element from unparse.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Serializes to a DimensionGrant element. A null attribute is left out.
 */
public class MDimensionGrant implements MSchemaElement {
	
	String dimension;
	String access;
	
	public MDimensionGrant(String dimension, String access) {
		this.dimension = dimension;
		this.access = access;
	}
	
	@Override
	public Element unparse() {
		// Each call builds a new element, with dimension before access.
		XML xml = new XML("DimensionGrant");
		if (dimension != null) xml.addAttribute("dimension",dimension);
		if (access != null) xml.addAttribute("access",access);
		return xml;
	}
}
