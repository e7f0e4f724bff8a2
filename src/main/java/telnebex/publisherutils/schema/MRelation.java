/*
 * Has no state; unparse returns a new empty Relation element on each call.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

public class MRelation implements MSchemaElement {
	@Override
	public Element unparse() {
		return new XML("Relation");
	}
}
