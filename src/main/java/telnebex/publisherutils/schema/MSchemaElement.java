package telnebex.publisherutils.schema;

import org.apache.ecs.Element;

/*
    Interface that should be implemented by all element-classes
*/
public interface MSchemaElement {

    /**
     * Builds this element and its children as an ECS XML element.
     */
    Element unparse ();

}
