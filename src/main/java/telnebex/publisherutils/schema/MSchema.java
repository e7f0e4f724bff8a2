/*
 * Models the root Schema element of a Mondrian schema and turns it into XML. Callers fill six
 * child lists through the add methods, and unparse writes the name plus any non-null
 * measuresCaption and defaultRole as attributes, then appends each child's own unparse result in a
 * fixed group order. toString puts an XML declaration in front of that output, and toHtmlString
 * escapes it for display in a web page. Only cubes get a running ID when they are added.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/*
    The root of the xml-document for a Mondrian schema is the element Schema.
    The Schema-element have three attributes - two is optional
*/

public class MSchema implements MSchemaElement {

    String name;

    String measuresCaption;

    String defaultRole;

    /**
     * Each list holds child elements that unparse casts to MSchemaElement. Anything stored here
     * must implement that interface, including items added through the live Vectors the getters
     * return.
     */
    Vector dimensions = new Vector();

    Vector cubes = new Vector();

    Vector virtualCubes = new Vector();

    Vector namedSets = new Vector();

    Vector roles = new Vector();

    Vector userDefinedFunctions = new Vector();

    /**
     * Next ID handed out in addCube. It starts at 0, so the first cube gets 0 and the second gets
     * 1, and no shown code lowers it.
     */
    int cubeCount;

    public MSchema(String name, String measuresCaption, String defaultRole) {
        this.name=name;
        this.measuresCaption = measuresCaption;
        this.defaultRole = defaultRole;
    }

    public MSchema(String name) {
        this.name=name;
    }

    public MSchema()
    {
        this.name="Test";
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeasuresCaption() {
        return measuresCaption;
    }

    public void setMeasuresCaption(String measuresCaption) {
        this.measuresCaption = measuresCaption;
    }

    public String getDefaultRole() {
        return defaultRole;
    }

    public void setDefaultRole(String defaultRole) {
        this.defaultRole = defaultRole;
    }

    public Element unparse () {
        XML xml = new XML("Schema", true);
        xml.addAttribute("name", name);
        if (measuresCaption!=null)
            xml.addAttribute("measuresCaption", measuresCaption);
        if (defaultRole!=null)
            xml.addAttribute("defaultRole", defaultRole);

        // Children come out grouped by kind: all dimensions, then cubes, virtual cubes, named
        // sets, roles and user-defined functions, each group in insertion order.
        Collection children = getChildren();
        Iterator itr = children.iterator();
        while (itr.hasNext()) {
            MSchemaElement child =(MSchemaElement) itr.next();
            xml.addElement(child.unparse());
        }
        return xml;
    }

    /**
     * Builds a new Vector on each call, so the merged list can be iterated without changing the
     * six stored lists.
     */
    private Collection getChildren() {
        Vector allChildren = new Vector();
        allChildren.addAll(dimensions);
        allChildren.addAll(cubes);
        allChildren.addAll(virtualCubes);
        allChildren.addAll(namedSets);
        allChildren.addAll(roles);
        allChildren.addAll(userDefinedFunctions);
        return allChildren;
    }

    public Vector getDimensions() {
        return dimensions;
    }


    public Vector getCubes() {
        return cubes;
    }

    public Vector getVirtualCubes() {
        return virtualCubes;
    }

    public Vector getNamedSets() {
        return namedSets;
    }

    public Vector getRoles() {
        return roles;
    }

    public Vector getUserDefinedFunctions() {
        return userDefinedFunctions;
    }

    public void addDimension(MDimension dimension) {
        if (dimensions == null) dimensions = new Vector();
        dimensions.add(dimension);
    }

    public void addCube(MCube cube) {
        if (cubes == null) cubes = new Vector();
        // Post-increment gives the cube the current count and then moves the counter on. For
        // example, with cubeCount at 2 the cube gets ID 2 and the next cube will get 3.
        cube.setID(cubeCount++);
        cubes.add(cube);
    }

    public void addVirtualCube(MVirtualCube vCube) {
        if (virtualCubes == null) virtualCubes = new Vector();
        virtualCubes.add(vCube);
    }

    public void addNamedSet(MNamedSet namedSet) {
        if (namedSets == null) namedSets = new Vector();
        namedSets.add(namedSet);
    }


    public void addRole(MRole role) {
        if (roles == null) roles = new Vector();
        roles.add(role);
    }

    public void addUserDefinedFunction(MUserDefinedFunction userDefinedFunction) {
        if (userDefinedFunctions == null) userDefinedFunctions = new Vector();
        userDefinedFunctions.add(userDefinedFunction);
    }


    public String toString() {
        StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buf.append(unparse().toString());
        return buf.toString();
    }

    public String toHtmlString() {
        // Angle brackets are escaped before newlines become <br/>; doing it afterwards would
        // escape the inserted line-break tags too.
        String toReturn = toString().replaceAll("<", "&lt;");
        toReturn = toReturn.replaceAll(">", "&gt;");
        toReturn = toReturn.replaceAll("\n", "<br/>");
        toReturn = toReturn.replaceAll("\t", "&nbsp;&nbsp;");
        return toReturn;
    }
}
