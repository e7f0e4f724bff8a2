package telnebex.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import telnebex.util.i18n;

import org.apache.log4j.Logger;

/**
 * Convenience class for locating the LocalDB file, copying an
 * old LocalDB file over to the new location if needed.
 */
public class LocalDBFile extends File {
  private static Logger logger = Logger.getLogger(LocalDBFile.class);

  /**
   * Create a new handle for the LocalDB file and, if it does not
   * exist yet, copy the first existing old LocalDB file over into it.
   *
   * @param pathName the new path name
   * @param altPathName1 the preferable old location
   * @param altPathName2 the alternative old location
   * @param defaultPathName the default old location (never deleted)
   * @param hasGUI true, if an interactive application has put this constructor
   *               execution in motion
   */
  public LocalDBFile(String pathName, String altPathName1,
                     String altPathName2, String defaultPathName,
                     boolean hasGUI) {
    super(pathName);
    // Migration runs only when the new file is missing, so an existing LocalDB is never
    // overwritten.
    if (!exists()) {
      boolean usingDefaultFile = false;
      File oldFile = null;
      if (altPathName1 != null) {
        oldFile = new File(altPathName1);
      }
      // Candidates are tried in order: first, second, then default. A null path is skipped, and a
      // later candidate replaces an earlier one only when the earlier one does not exist.
      if ((oldFile == null || ! oldFile.exists()) && altPathName2 != null) {
        oldFile = new File(altPathName2);
      }
      if ((oldFile == null || ! oldFile.exists()) && defaultPathName != null) {
        oldFile = new File(defaultPathName);
        usingDefaultFile = true;
      }
      if (oldFile != null && oldFile.exists()) {
        logger.debug("Old LocalDB found in " + oldFile);
        logger.debug("Copying it to " + this);
        try { // Copy old file over
          try (FileInputStream fistr = new FileInputStream(oldFile);
               FileOutputStream fostr = new FileOutputStream(this)) {
            // The copy runs in 1024-byte chunks. Only the count returned by each read is written,
            // because a read may fill the buffer only partly.
            byte[] buffer = new byte[1024];
            int bytes = 0;
            while ((bytes = fistr.read(buffer)) != -1) {
              fostr.write(buffer, 0, bytes);
            }
          }
          // Old file is now obsolete - delete it
          if (!usingDefaultFile) {
            oldFile.delete(); // the default file is kept
          }
        } catch (FileNotFoundException fnfe) {
          conditionalErrorAlert("errLocalDBTransfer", fnfe, hasGUI);
        } catch (IOException ioe) {
          conditionalErrorAlert("errLocalDBTransfer", ioe, hasGUI);
          // Delete a potentially broken LDB file
          if ((this.exists()) && (!this.delete())) {

            // This is reached only when a partly written target exists and could not be deleted.
            String s = "Cannot delete broken LocalDB file \"" + this.toString() + "\". Please delete the file manually.";
            System.err.println(s);
            if (hasGUI) {
              JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), s, i18n.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
          }
        }
      }
    }
  }

  /**
   * Always just logs the error.
   */
  static void conditionalErrorAlert(String errorKey, Throwable e, boolean hasGUI) {
    logger.error(e, e);
  }

}
