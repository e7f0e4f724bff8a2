package telnebex.rdf;

/**
 * A soft property value on an object: the property and its raw value (a URLRef for a resource,
 * a String for a literal).
 */
public class PropertyBinding {

	RDFProperty _property;

	Object _value;

	public PropertyBinding(RDFProperty property, Object value) {
		_property = property;
		_value = value;
	}

	public RDFProperty getProperty() {
		return _property;
	}

	public Object getValue() {
		return _value;
	}
}
