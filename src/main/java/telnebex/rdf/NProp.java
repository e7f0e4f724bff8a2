package telnebex.rdf;

/**
 * Numbered members (rdf:_1, rdf:_2, ... or rdf:li), held 0-based.
 */
public interface NProp {

	void setN(Integer n, RDFRef ref);

	Object getN(int n);

	int getNSize();
}
