// Stand-in for the outside library com.muze.datax (no registry serves it): only what
// telnebex.rdf.OrderedEntitySet uses.
package com.muze.datax;

import java.util.AbstractSet;

/**
 * A set of entities; subclasses supply add, clear, iterator, remove and size.
 */
public abstract class AbstractEntitySet extends AbstractSet {
}
