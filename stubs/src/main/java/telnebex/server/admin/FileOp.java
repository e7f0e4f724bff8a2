// Stand-in for the Telnebex server's class telnebex.server.admin.FileOp (only the member the client calls).
package telnebex.server.admin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileOp {

	/** Writes content to the file at path (UTF-8), replacing what was there. */
	public static void writeFile(String path, String content) throws IOException {
		Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}
}
