/*
 * Names a role and holds its schema grants, rendering them as a Role element with one child per
 * grant in insertion order and the name attribute only when non-null.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MRole implements MSchemaElement {
	
	String name;
	Vector schemaGrants;
	
	public MRole( String name){
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName( String name) {
		this.name = name;
	}
	
	public Vector getSchemaGrants() {
		return schemaGrants;
	}
	
	public void setSchemaGrants( Vector schemaGrants) {
		this.schemaGrants = schemaGrants;
	}
	
	/**
	 * Creates the list on the first call, so getSchemaGrants returns null until a grant is added
	 * or set.
	 */
	public void addSchemaGrant( MSchemaGrant schemaGrant) {
		if (schemaGrants == null) schemaGrants = new Vector();
		schemaGrants.add(schemaGrant);
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("Role");
		if (name != null) xml.addAttribute("name",name);
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	private Collection getChildren() {
		// An empty Vector replaces a null list, so a role without grants renders with no children.
		if (schemaGrants == null) return new Vector();
		return schemaGrants;
	}
}
