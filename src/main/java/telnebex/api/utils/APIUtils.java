package telnebex.api.utils;

import telnebex.api.Protocol;
import telnebex.api.common.Server;
import telnebex.api.common.ServerHome;

/**
 * Helpers over the remote API.
 */
public class APIUtils {

  /**
   * The first server listed by the ServerHome at baseUrl (protocol://host:port), as in
   * Protocol.getServer.
   */
  public static Server getServer(String baseUrl) throws Exception {
    ServerHome home = (ServerHome) Protocol.getDB().retrieve(baseUrl + "/obj/cServerHome/ServerHome");
    return (Server) home.findAll(null).get(0);
  }
}
