/*
 * Builds a cube by id through MSchemaDAO, adding a dimension, a hierarchy on it, a measure and a
 * named set. The text from toString is then unescaped and searched for each element, with
 * attribute values in single quotes.
 */
package telnebex.publisherutils.schema;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A schema modelled through MSchemaDAO and written out by toString(). */
public class MSchemaDAOTest {

	@Test
	public void writesCubeWithDimensionHierarchyMeasureAndNamedSet() {
		MSchemaDAO dao = new MSchemaDAO();
		int cubeId = dao.addCube("Sales");
		MDimension dim = dao.addDimension(cubeId);
		dim.setName("Region");
		dao.addHierarchy(cubeId, dim.getID()).setName("Regions");
		MMeasure measure = dao.addMeasure(cubeId);
		measure.setName("Amount");
		measure.setColumn("amount");
		dao.lookupCube(cubeId).addNamedSets(new MNamedSet("Top", null, new MFormula("TopCount([Region].Members, 5)")));

		// toString escapes the angle brackets and marks line breaks with "<br/>", so both are
		// undone before the search.
		String xml = dao.toString().replace("&lt;", "<").replace("&gt;", ">").replace("<br/>", "\n");
		assertTrue(xml, xml.contains("<Cube name='Sales'"));
		assertTrue(xml, xml.contains("<Dimension name='Region'"));
		assertTrue(xml, xml.contains("<Hierarchy name='Regions'"));
		assertTrue(xml, xml.contains("<Measure name='Amount'"));
		// The named set must be the last element inside the Cube.
		assertTrue(xml, xml.contains("<NamedSet name='Top'><Formula>TopCount([Region].Members, 5)</Formula></NamedSet></Cube>"));
	}
}
