/*
 * Describes a Table element and writes it as XML, with name, schema and alias as attributes and
 * each stored agg-exclude as a child element. The filter and agg table are kept alongside these
 * and exposed through their accessors.
 */
package telnebex.publisherutils.schema;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/*
    The table-element describes a database table in a RelationalDataSource. The element can contain an SQL
    statement-element.
*/
public class MTable implements MSchemaElement {

    /**
     * The string fields start empty, and unparse treats empty and null alike by leaving the
     * attribute out.
     */
    String name="";
    String schema="";
    String alias="";
    MSql filter;
    /**
     * Created up front, so addAggExcludes can append without a null check. Items must implement
     * MSchemaElement because unparse casts them.
     */
    Vector aggExcludes = new Vector();
    MAggTable aggTable;

    public MTable( String name, String schema, String alias, MSql filter, MAggTable aggTable) {
        this.name = name;
        this.schema = schema;
        this.alias = alias;
        this.filter = filter;
        this.aggTable = aggTable;
    }

    public MTable() {
    }

    public MTable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public MSql getFilter() {
        return filter;
    }

    public void setFilter(MSql filter) {
        this.filter = filter;
    }

    public Vector getAggExcludes()  {
        return aggExcludes;
    }

    public void addAggExcludes(MAggExclude aggExclude){
        aggExcludes.add(aggExclude);
    }

    public MAggTable getAggTable() {
        return aggTable;
    }

    public void setAggTable(MAggTable aggTable) {
        this.aggTable = aggTable;
    }

    public Element unparse() {
        XML xml = new XML("Table");
        // For example, new MTable("sales") produces a Table element with only a name attribute of
        // sales, since schema and alias are still empty.
        if ((name!=null) && (!name.equals("")))
            xml.addAttribute("name", name);
        if ((schema!=null) && (!schema.equals("")))
            xml.addAttribute("schema", schema);
        if ((alias!=null) && (!alias.equals("")))
            xml.addAttribute("alias", alias);

        Collection children = getChildren();
        Iterator itr = children.iterator();
        while (itr.hasNext()) {
            MSchemaElement child =(MSchemaElement) itr.next();
            xml.addElement(child.unparse());
        }
        return xml;
    }

    private Collection getChildren() {
        return aggExcludes;
    }

    /**
     * Returns the bare name, which is null when a constructor was given null.
     */
    public String toString(){
        return name;
    }
}
