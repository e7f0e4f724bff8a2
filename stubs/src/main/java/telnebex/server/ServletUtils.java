// Stand-in for the Telnebex server's class telnebex.server.ServletUtils (only the members the
// client calls).
package telnebex.server;

import javax.servlet.http.HttpServletRequest;

public class ServletUtils {

	/** The request's Via header with this hop appended. */
	public static String getVia(HttpServletRequest request, String via) {
		String previous = request.getHeader("Via");
		return previous == null ? via : previous + ", " + via;
	}

	/** The request's X-Forwarded-For chain with the caller's address appended. */
	public static String getRemoteUser(HttpServletRequest request) {
		String previous = request.getHeader("X-Forwarded-For");
		String address = request.getRemoteAddr();
		return previous == null ? address : previous + ", " + address;
	}
}
