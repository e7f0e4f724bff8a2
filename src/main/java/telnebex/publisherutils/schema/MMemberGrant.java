package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Serializes to a MemberGrant element. A null attribute is left out.
 */
public class MMemberGrant implements MSchemaElement {
	
	String member;
	String access;
	
	public MMemberGrant(String member, String access) {
		this.member = member;
		this.access = access;
	}
	
	@Override
	public Element unparse() {
		XML xml = new XML("MemberGrant");
		if (member != null) xml.addAttribute("member",member);
		if (access != null) xml.addAttribute("access",access);
		return xml;
	}
}
