/*
 * Uploads every XML study description in one data directory to a server: each file is added as a
 * study, matching .NSDstat files beside it are attached to the study's data files, and the study
 * is added to a fixed catalog. Login settings and paths are fixed constants.
 */
package telnebex.example;

import java.io.File;
import java.net.URL;
import java.util.Iterator;

import telnebex.api.Protocol;
import telnebex.api.common.Server;
import telnebex.api.faster.Catalog;
import telnebex.api.faster.CatalogHome;
import telnebex.api.faster.Datafile;
import telnebex.api.faster.Study;
import telnebex.api.faster.StudyHome;
import telnebex.client.Init;

import org.apache.log4j.Logger;

/**
 * Publisher - Publishes studies from XML descriptions into a Telnebex server
 */
public class Publisher {
	static private Logger logger = Logger.getLogger(Publisher.class);
	
	static final String serverURL = "http://publisher-host.example:8080/obj/cServer/DemoCatalog";
	static final String name =  "admin";
	static final String password = "<password>";
	static final String catalogID = "DemoCatalog";
	
	static final File dataDir = new File("C:\\Documents and Settings\\user\\My Documents\\Xml\\Publisher");
	
	public static void main(String[] args) {
		try {
			new Publisher();
			
			int count = 0;
			// The logged number is the position in the whole listing, so it skips values where
			// non-XML files sit; a missing directory makes listFiles return null and the loop
			// throws into the catch.
			File files[] = dataDir.listFiles();
			for (int x=0; x!= files.length; x++) {
				File file = files[x];
				if (file.getName().toLowerCase().endsWith(".xml")) {
					logger.debug(x+1+". Uploading "+file);
					publishStudy(file);
					count++;
				}
			}
			// 1 gives "upload"; 0 or more than one gives "uploads".
			String uploads = count==1?"upload":"uploads";
			logger.debug("Completed "+count+" "+uploads+".");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Publisher() throws Exception {
	}
	
	public static Study publishStudy(File ddi) throws Exception {
		// Each study starts a new protocol and service setup and logs in again before adding the
		// study from the file.
		Protocol.newProtocol();
		Init.serviceInit();

		// Login to server
		Server server = (Server)telnebex.api.Server.retrieve(new URL(serverURL));
		server.Login(name,password).execute();
        
		// Add a study to the server
		StudyHome studyHome = (StudyHome)server.GetHome(new URL(Study.CLASS_ID),null);
		Study study = studyHome.addStudy(ddi,null);
		
        // Add associated data if it exists
		String fileID[] = { "F1", "F2", "F3", "F4"};
		File NSDstat = null;
		Iterator iterator = null;
		Datafile dataFile = null;
		if (study.getFiles() != null) {
			iterator = study.getFiles().iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					dataFile = (Datafile)iterator.next();
					// For short ID S9 the candidates are S9_F1.NSDstat to S9_F4.NSDstat; a file is
					// uploaded only when it exists and its suffix equals the data file's DDI ID,
					// after which the data file is reloaded.
					for (int x=0; x< fileID.length; x++) {
						NSDstat = new File(dataDir,study.getShortId()+"_"+fileID[x]+".NSDstat");
						if (NSDstat.exists() && dataFile.getDdiDatafileID().equals(fileID[x])) {
							logger.debug("Uploading datafile "+NSDstat);
							dataFile.AddDataFile(NSDstat,null);
							dataFile.reload();
						}
					}
				}
			}
		}
		 
		// Add a reference to this study in a catalog 
		CatalogHome catalogHome = (CatalogHome)server.GetHome(new URL(Catalog.CLASS_ID), null);
		Catalog catalog = (Catalog)catalogHome.findByKey(catalogID,null);
		logger.debug("Adding study "+study.getID()+" to catalog "+catalog.getID());
 		catalog.AddChild(study,null);
 		return study;
	}
}
