// Stand-in for the outside library com.muze.datax (no registry serves it): only what
// telnebex.rdf.OrderedEntitySet uses.
package com.muze.datax;

/**
 * An entity known by its id.
 */
public interface Entity {

    String getId();

}
