// Stand-in for the Telnebex server's user methods: acu User ChangePassword, done on the stand-in's
// store by the logged-in user for itself. Part of the plain stand-in server (StandInServer).
package telnebex.server;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;

class UserMethods {

	static void register(StandInServer s) {
		s.handle(ServerMethods.USER + "/ChangePassword", UserMethods::changePassword);
	}

	static Reply changePassword(Call c) throws Exception {
		c.requireLogin();
		if (!c.target.equals(c.user))
			throw new Fault(403, "only " + c.store().name(c.target) + " may change its password");
		c.store().set(c.target, ServerMethods.PASSWORD, c.required("password"), false);
		return Reply.text("Password of " + c.store().name(c.target) + " changed\n");
	}
}
