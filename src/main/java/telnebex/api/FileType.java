package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/**
 * A file parameter. The value is a local path; the file goes to the server as a multipart upload.
 */
public class FileType extends AType {
  public FileType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    return (String) params.get(parameter);
  }

  public String getJavaType() {
    return "java.io.File";
  }

  public String getFormType() {
    return "file";
  }

  public int needsFormType() {
    return 3;
  }
}
