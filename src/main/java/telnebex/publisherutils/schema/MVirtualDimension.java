package telnebex.publisherutils.schema;

/**
 * A dimension of a virtual cube. MVirtualCube only holds it and does not write it.
 */
public class MVirtualDimension {
}
