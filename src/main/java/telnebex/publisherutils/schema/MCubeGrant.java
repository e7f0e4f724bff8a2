/*
 * Groups dimension and hierarchy grants for one cube and renders them as a CubeGrant element, with
 * the cube attribute only when non-null. Both lists are created on first add, and unparse emits
 * every dimension grant before any hierarchy grant.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MCubeGrant  implements MSchemaElement{
	
	String cube;
	Vector dimensionGrants;
	Vector hierarchyGrants;
	
	public MCubeGrant(String cube) {
		this.cube = cube;
	}
	
	public String getCube(){
		return cube;
	}
	
	public void setCube(String cube) {
		this.cube = cube;
	}
	
	public Vector getDimensionGrants() {
		return dimensionGrants;
	}
	
	/**
	 * Accepts any Vector; unparse casts each entry to MSchemaElement.
	 */
	public void setDimensionGrants(Vector dimensionGrants) {
		this.dimensionGrants = dimensionGrants;
	}
	
	public void addDimensionGrant(MDimensionGrant dimensionGrant) {
		if (dimensionGrants == null) dimensionGrants = new Vector();
		dimensionGrants.add(dimensionGrant);
	}
	
	public Vector getHierarchyGrants() {
		return hierarchyGrants;
	}
	
	public void setHierarchyGrants( Vector hierarchyGrants) {
		this.hierarchyGrants = hierarchyGrants;
	}
	
	public void addHierarchyGrant( MHierarchyGrant hierarchyGrant) {
		if (hierarchyGrants == null) hierarchyGrants = new Vector();
		hierarchyGrants.add(hierarchyGrant);
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("CubeGrant");
		if (cube != null) xml.addAttribute("cube",cube);
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	/**
	 * Builds a new Vector on each call, so the stored lists are not altered; a null list is
	 * skipped, leaving an empty CubeGrant when neither was set.
	 */
	private Collection getChildren() {
		Vector allChildren = new Vector();
		if (dimensionGrants != null) allChildren.addAll(dimensionGrants);
		if (hierarchyGrants != null) allChildren.addAll(hierarchyGrants);
		return allChildren;
	}
}
