/*
 * Holds one hierarchy grant with optional top and bottom level names and an ordered list of member
 * grants, and renders them as a HierarchyGrant element. Each of the three string attributes is
 * written only when non-null, and each member grant becomes one child element in the order it was
 * added.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MHierarchyGrant implements MSchemaElement {
	
	String hierarchy;
	String topLevel;
	String bottomLevel;
	Vector memberGrants;
	
	public MHierarchyGrant(String hierarchy,  String topLevel, String bottomLevel)  {
		this.hierarchy = hierarchy;
		this.topLevel = topLevel;
		this.bottomLevel = bottomLevel;
	}
	
	public String getHierarchy() {
		return hierarchy;
	}
	
	public void setHierarchy( String hierarchy)  {
		this.hierarchy = hierarchy;
	}
	
	public String getTopLevel() {
		return topLevel;
	}
	
	public void setTopLevel( String topLevel)  {
		this.topLevel = topLevel;
	}
	
	public String getBottomLevel() {
		return bottomLevel;
	}
	
	public void setBottomLevel( String bottomLevel) {
		this.bottomLevel = bottomLevel;
	}
	
	
	public Vector getMemberGrants() {
		return memberGrants;
	}
	
	public void setMemberGrants( Vector memberGrants) {
		this.memberGrants = memberGrants;
	}
	
	/**
	 * Creates the list on the first call, so getMemberGrants returns null until a member grant is
	 * added or set.
	 */
	public void addMemberGrants (MMemberGrant memberGrant) {
		if (memberGrants == null) memberGrants = new Vector();
		memberGrants.add(memberGrant);
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("HierarchyGrant");
		if (hierarchy != null) xml.addAttribute("hierarchy",hierarchy);
		if (topLevel != null) xml.addAttribute("topLevel",topLevel);
		if (bottomLevel != null) xml.addAttribute("bottomLevel",bottomLevel);
		
		Collection children = getChildren();
		Iterator itr = children.iterator();
		
		while (itr.hasNext()) {
			MSchemaElement child = (MSchemaElement) itr.next();
			xml.addElement(child.unparse());
		}
		return xml;
	}
	
	private Collection getChildren() {
		// A new empty Vector stands in for a null list, so a grant with no members renders as an
		// empty element.
		if (memberGrants == null) return new Vector();
		return memberGrants;
	}
}
