/*
 * Models a dimension that owns an ordered list of hierarchies, and renders it as a Dimension
 * element with name and type always written and caption only when non-null. Each dimension carries
 * its own ID and its parent cube's ID. The no-argument addHierarchy passes this dimension's ID and
 * a running counter to each new hierarchy.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MDimension  implements MSchemaElement{
	
	int ID, parentID, hierarchyCount;
	String name;
	/**
	 * Kept by every constructor except the five-argument one, which may overwrite it with any
	 * value including null.
	 */
	String type = "Standard"; /* default "Standard" */
	String caption;
	Vector hierarchies = new Vector();
	
	public MDimension( int parentID, String name, String type, String caption, int ID) {
		this.parentID = parentID;
		this.name = name;
		this.type = type;
		this.caption = caption;
		this.ID = ID;
	}
	
	public MDimension( int parentID,  String name, String caption,  int ID)  {
		this.parentID = parentID;
		this.name = name;
		this.caption = caption;
		this.ID = ID;
	}
	
	/**
	 * Empty name and caption mean a bare dimension still renders both attributes as empty strings.
	 */
	public MDimension() {
		this.name = "";
		this.caption = "";
	}
	
	public MDimension(int parentID, int ID) {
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
	
	public String getType() {
		return type;
	}
	
	public void setType( String type) {
		this.type = type;
	}
	
	public String getCaption()  {
		return caption;
	}
	
	public void   setCaption( String caption) {
		this.caption = caption;
	}
	
	public Vector getHierarchies() {
		return hierarchies;
	}
	
	public void addHierarchy( MHierarchy hierarchy) {
		if (hierarchies == null) hierarchies = new Vector();
		hierarchies.add(hierarchy);
	}
	
	public int getParentID() {
		return parentID;
	}
	
	public void setParentID(int cubeID){
		this.parentID = cubeID;
	}
	
	public int getID(){
		return ID;
	}
	
	public void setID(int ID) {
		this.ID  =ID;
	}
	
	public MHierarchy addHierarchy() {
		// hierarchyCount starts at 0 and only this method advances it, so hierarchies get IDs 0,
		// 1, 2 in creation order.
		MHierarchy hierarchy = new MHierarchy(getID(),hierarchyCount++);
		addHierarchy(hierarchy);
		return hierarchy;
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("Dimension");
		xml.addAttribute("name",name);
		xml.addAttribute("type",type);
		if (caption != null ) xml.addAttribute("caption",caption);
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	private Collection getChildren() {
		return hierarchies;
	}
}
