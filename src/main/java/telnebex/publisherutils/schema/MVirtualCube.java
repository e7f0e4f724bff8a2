/*
 * Holds a virtual cube's name, its enabled flag, and two lists of virtual dimensions and virtual
 * measures, filled through the add methods or replaced as a whole through the setters.
 */
package telnebex.publisherutils.schema;

import java.util.Vector;

import org.apache.ecs.Element;

public class MVirtualCube implements MSchemaElement{

    String name;

    boolean enabled;

    /**
     * Both lists start null and are created by the first add call, so their getters return null
     * until something is added or set.
     */
    Vector virtualDimensions;

    Vector virtualMeasures;

    public MVirtualCube(String name, boolean enabled) {
        this.name=name;
        this.enabled=enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Vector getVirtualDimensions() {
        return virtualDimensions;
    }

    /**
     * Stores the given Vector itself, so later adds go into the caller's list.
     */
    public void setVirtualDimensions(Vector virtualDimensions) {
        this.virtualDimensions = virtualDimensions;
    }


    public void addVirtualDimension(MVirtualDimension virtualDimension) {
        if (virtualDimensions == null) virtualDimensions = new Vector();
        virtualDimensions.add(virtualDimension);
    }

    public Vector getVirtualMeasures() {
        return virtualMeasures;
    }

    public void setVirtualMeasures(Vector virtualMeasures) {
        this.virtualMeasures = virtualMeasures;
    }

    public void addVirtualmeasure(MVirtualMeasure virtualMeasure) {
        if (virtualMeasures == null) virtualMeasures = new Vector();
        virtualMeasures.add(virtualMeasure);
    }

    public Element unparse() {
        return null;
    }
}
