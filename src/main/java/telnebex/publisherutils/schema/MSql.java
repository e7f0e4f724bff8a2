package telnebex.publisherutils.schema;

/**
 * The SQL filter of a table. MTable only holds it and does not write it.
 */
public class MSql {
}
