/*
 * Schema element with no state whose unparse returns null rather than an element.
 */
package telnebex.publisherutils.schema;

import org.apache.ecs.Element;

public class MAggTable implements MSchemaElement {
	@Override
	public Element unparse(){
		return null;
	}
}
