package telnebex.api;

import telnebex.rdf.RDFObject;

/**
 * Base class for all Operation classes.
 */
public abstract class Operation extends RDFObject {
    
     /**
      * Called by MethodInvocation.localExecute on the operation loaded from an invocation's RDF.
      */
     public abstract void execute() throws Exception;
     
}
