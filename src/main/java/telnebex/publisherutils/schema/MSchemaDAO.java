/*
 * Keeps one in-memory schema and offers ID-based operations on its cubes and on their dimensions,
 * measures and hierarchies. Cubes are found by a linear scan that compares each cube's ID, and the
 * add and lookup helpers return null when no cube matches. The alter methods find the stored
 * object through its ID and parent cube ID, copy chosen fields onto it from a passed-in object,
 * and return the full cube list so callers can redisplay it.
 */
package telnebex.publisherutils.schema;

import java.util.List;
import java.util.Vector;

public class MSchemaDAO {

    MSchema mondrianSchema = new MSchema("Mondrianskjema", null, null);

    public MSchema getSchema() {
        return mondrianSchema;
    }

    public String toString() {
        return getSchema().toHtmlString();
    }

    public List getCubes() {
        return mondrianSchema.getCubes();
    }

    /**
     * Scans cubes in order and returns the first one whose ID equals the argument, or null if none
     * does.
     */
    public MCube lookupCube(int ID) {
        Vector cubes = mondrianSchema.getCubes();
        int numOfCubes = cubes.size();
        for (int i=0; i<numOfCubes; i++)
        {
            MCube cube = (MCube)cubes.get(i);
            if (cube.getID() == ID)
                return cube;
        }
        return null;
    }

    public MCube lookupCubeFromMeasure(MMeasure measure) {
        return (lookupCube(measure.getParentID()));
    }

    /**
     * The schema assigns the ID during the add, so it is read back from the cube afterwards.
     */
    public int addCube(String cubeName) {
        MCube cubeToAdd = new MCube(cubeName);
        mondrianSchema.addCube(cubeToAdd);
        return cubeToAdd.getID();
    }

    public MDimension addDimension(int cubeId) {
        MCube cube = lookupCube(cubeId);
        if (cube!=null)
            return cube.addDimension();
        else
            return null;

    }

     public MMeasure addMeasure(int cubeId) {
        MCube cube = lookupCube(cubeId);
        if (cube!=null)
            return cube.addMeasure();
        else
            return null;
    }

     public MHierarchy addHierarchy(int cubeId, int dimensionId){
          MDimension dimension = lookupDimension(cubeId, dimensionId);
        if (dimension!=null)
            return dimension.addHierarchy();
        else
            return null;
     }

    /**
     * Uses cubeId as a position in the cube Vector rather than scanning IDs; an index outside the
     * list makes Vector.get throw.
     */
    public MCube getCube(int cubeId) {
        return (MCube)mondrianSchema.getCubes().get(cubeId);
    }

    /**
     * Matches by exact, case-sensitive name and returns the first match's dimensions, or null when
     * no cube has that name.
     */
    public List getDimensions(String cubeName) {
        Vector cubes = mondrianSchema.getCubes();
        int numOfCubes = cubes.size();
        for (int i=0; i<numOfCubes; i++)
        {
            MCube cube = (MCube)cubes.get(i);
            if (cube.getName().equals(cubeName))
                return cube.getDimensions();
        }
        return null;
    }
    public List getDimensions(int cubeId) {
        MCube cube = (MCube)mondrianSchema.getCubes().get(cubeId);
        return cube.getDimensions();
    }

    /**
     * The ID must belong to a cube already in the schema. The lookup result is used without a null
     * check, so otherwise the first setter throws. Only name, enabled, cache and table are copied.
     */
    public List alterCube(MCube newCube) {
        int ID = newCube.getID();
        MCube cube = lookupCube(ID);
        cube.setName(newCube.getName());
        cube.setEnabled(newCube.isEnabled());
        cube.setCache(newCube.isCache());
        cube.setTable(newCube.getTable());
        return getCubes();
    }

     /**
      * Finds the stored dimension through its parent cube ID and then its own ID, and copies name,
      * type and caption onto it.
      */
     public List alterDimension(MDimension newDimension) {
        int ID = newDimension.getID();
        int parentID = newDimension.getParentID();
        MCube parentCube = lookupCube(parentID);
        MDimension dimension = parentCube.lookupDimension(ID);
        dimension.setName(newDimension.getName());
        dimension.setType(newDimension.getType());
        dimension.setCaption(newDimension.getCaption());
        return getCubes();
    }


     public List alterMeasure(MMeasure newMeasure) {
        int ID = newMeasure.getID();
        int parentID = newMeasure.getParentID();
        MCube parentCube = lookupCube(parentID);
        MMeasure measure = parentCube.lookupMeasure(ID);
        measure.setName(newMeasure.getName());
        measure.setColumn(newMeasure.getColumn());
        measure.setFormatString(newMeasure.getFormatString());
        measure.setAggregator(newMeasure.getAggregator());
        measure.setFormatter(newMeasure.getFormatter());
        measure.setCaption(newMeasure.getCaption());
        return getCubes();
     }

    /**
     * Only measures are handled; any other object, including null, returns null and changes
     * nothing.
     */
    public List alterNode(Object element) {
        if (element instanceof MMeasure){
            return alterMeasure((MMeasure)element);
        }
        return null;
    }

   public MDimension lookupDimension(int cubeId, int dimensionId) {
        MCube cube = lookupCube(cubeId);
        if (cube!=null)
            return cube.lookupDimension(dimensionId);
        else
            return null;
    }

   public MMeasure lookupMeasure(int cubeId, int measureId) {
        MCube cube = lookupCube(cubeId);
        if (cube!=null)
            return cube.lookupMeasure(measureId);
        else
            return null;
    }
}
