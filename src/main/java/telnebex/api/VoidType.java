/*
 * Type for void: it yields no value, reports Java type "void" and no form type, and needsFormType
 * returns 2.
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

public class VoidType extends AType
{

	public VoidType (RDFDB db, URL id) throws Exception
	{
		super (db, id);
	}

	public Object getValue (NSParameter p, Parameters pars)
	{
		return null;
	}

	public String getJavaType()
	{
		return "void";
	}

	public String getFormType()
	{
		return null;
	}

	public int needsFormType()
	{
		return 2;
	}

}
