package telnebex.publisherutils.schema;

/**
 * A measure of a virtual cube. MVirtualCube only holds it and does not write it.
 */
public class MVirtualMeasure {
}
