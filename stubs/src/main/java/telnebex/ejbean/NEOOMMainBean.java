// Stand-in for the Telnebex server's class telnebex.ejbean.NEOOMMainBean (only the member the
// client calls).
package telnebex.ejbean;

import javax.naming.InitialContext;

public class NEOOMMainBean {

	/**
	 * Looks up the in-process bridge bean; outside an EJB container there is none and this throws
	 * a NamingException.
	 */
	public static Object getBridgeBean() throws Exception {
		return new InitialContext().lookup("java:comp/env/ejb/BridgeLocal");
	}
}
