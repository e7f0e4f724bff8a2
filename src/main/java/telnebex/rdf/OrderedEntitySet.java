/*
 * Keeps entities in a map keyed by id, in the order ids were first added, so iteration returns
 * entities in that order. Adding, removing and looking up all go through the id, and an id can
 * never hold two different entities.
 */
package telnebex.rdf;

import com.muze.datax.AbstractEntitySet;
import com.muze.datax.Entity;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class OrderedEntitySet extends AbstractEntitySet{

    private LinkedHashMap map = new LinkedHashMap();

    /**
     * The new entity is put first; if the id was already taken, the previous entity is put back,
     * so the map is unchanged on a duplicate id. An equal entity then returns false, and an
     * unequal one throws IllegalStateException.
     */
    public boolean add(Object obj){
        Entity entity = (Entity)obj;
        Object previous = map.put(entity.getId(), entity);
        if (previous == null) {
            return true;
        } else {
            map.put(entity.getId(),previous);
            if (previous.equals(obj)) {
                return false;
            }
            throw new IllegalStateException("different entities with same id");
        }
    }
    public void clear(){
        map.clear();
    }
    public Entity getEntity(String s){
        return (Entity)map.get(s);
    }
    public Iterator iterator(){
        return map.values().iterator();
    }
    public boolean remove(Object obj){
        Entity entity = (Entity)obj;
        return map.remove(entity.getId()) != null;

    }
    public int size(){
        return map.size();
    }
}
