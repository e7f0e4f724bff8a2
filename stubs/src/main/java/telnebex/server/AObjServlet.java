// Stand-in for the Telnebex server's class telnebex.server.AObjServlet (only the member the client
// calls).
package telnebex.server;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class AObjServlet {

	/** Sends html as the response body. */
	public static void sendHTML(HttpServletResponse response, String html) throws IOException {
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print(html);
		out.flush();
	}
}
