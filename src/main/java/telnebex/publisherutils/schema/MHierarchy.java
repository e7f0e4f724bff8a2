package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Serializes to a Hierarchy element of a dimension.
 */
public class MHierarchy implements MSchemaElement {
	
	int ID, parentID;
	String name;
	
	/**
	 * parentID is the owning dimension's ID. MDimension.addHierarchy() supplies both values.
	 */
	public MHierarchy(int parentID, int ID) {
		this.parentID = parentID;
		this.ID = ID;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("Hierarchy");
		if (name != null) xml.addAttribute("name",name);
		return xml;
	}
}
