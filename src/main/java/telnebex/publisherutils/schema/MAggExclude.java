/*
 * Holds a pattern, a name and a case flag and turns them into an AggExclude XML element; pattern
 * and name become attributes only when non-null, while ignorecase is always written.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MAggExclude  implements MSchemaElement {
	
	String pattern;
	String name;
	boolean ignorecase;
	
	public MAggExclude(String pattern, String name, boolean ignorecase) {
		this.pattern = pattern;
		this.name = name;
		this.ignorecase = ignorecase;
	}
	
	/**
	 * Leaves ignorecase at its field default of false.
	 */
	public MAggExclude(String pattern, String name) {
		this.pattern = pattern;
		this.name = name;
	}
	
	public String getPattern() {
		return pattern;
	}
	
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isIgnorecase() {
		return ignorecase;
	}
	
	public void setIgnorecase(boolean ignorecase) {
		this.ignorecase = ignorecase;
	}
	
	@Override
	public Element unparse(){
		XML xml = new XML("AggExclude");
		if (pattern != null) xml.addAttribute("pattern", pattern);
		if (name != null) xml.addAttribute("name",name);
		// Written even when false, so the element always carries an ignorecase attribute.
		xml.addAttribute("ignorecase",new Boolean(ignorecase));
		
		return xml;
	}
}
