/*
 * Represents a SchemaGrant element that groups cube grants and writes them as its XML children in
 * insertion order.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/*
    A schema grant grants access rights to one or more cubes
*/
public class MSchemaGrant implements MSchemaElement {

    /**
     * Stays null until the first addCubeGrant or setCubeGrants, so getCubeGrants can return null.
     */
    Vector cubeGrants;

    public Vector getCubeGrants() {
        return cubeGrants;
    }

    public void setCubeGrants(Vector cubeGrants) {
        this.cubeGrants = cubeGrants;
    }

    public void addCubeGrant(MCubeGrant cubeGrant)  {
        if (cubeGrants == null) cubeGrants = new Vector();
        cubeGrants.add(cubeGrant);
    }

    public Element unparse (){
        XML xml = new XML("SchemaGrant");

        Collection children = getChildren();
        Iterator itr = children.iterator();
        while (itr.hasNext())
        {
            MSchemaElement child =(MSchemaElement) itr.next();
            xml.addElement(child.unparse());
        }
        return xml;
    }

    private Collection getChildren() {
        // A null list yields an empty Vector, so unparse then writes an empty SchemaGrant element.
        return (cubeGrants == null) ? new Vector() : cubeGrants;
    }
}
