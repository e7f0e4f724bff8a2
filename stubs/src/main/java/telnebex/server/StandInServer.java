// Stand-in for the Telnebex server. The real server is a host program that is not rebuilt; this
// plain stand-in lets the client run end to end on this machine. It binds 127.0.0.1 only, answers
// both as the HTTP proxy the client is pointed at (absolute-form request lines) and as a plain
// server (origin form + Host header), and computes every answer from its own triple store
// (TripleStore, loaded from the *.rdf files of its data directory) and the request.
// Run: java -cp "target/classes:target/lib/*" telnebex.server.StandInServer [--data DIR] [PORT...]
// (defaults: --data stubs/data, port 8090).
// Methods are dispatched on the method id, else on its last path segment; the handlers live in one
// class per area (HomeMethods, ServerMethods, CatalogMethods, PublisherMethods, ChallengeMethods,
// StudyMethods, RangeQueryMethods, UserMethods) and register themselves in register().
package telnebex.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class StandInServer {

	private static Logger logger = Logger.getLogger(StandInServer.class);

	/** The form field that names the method to call. */
	public static final String METHOD_KEY = "http://www.telnebex.org/rdf/method";
	static final String SESSION_COOKIE = "TSESSION";

	/** A method: computes the reply to a call from the store and the request. */
	public interface Handler {
		Reply call(Call c) throws Exception;
	}

	final TripleStore store = new TripleStore();
	private final File dataDir;
	private final File uploadDir;
	/** Session id to the logged-in user's id. */
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
	private final List<Thread> acceptors = new ArrayList<Thread>();
	private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());
	private volatile boolean running;

	public StandInServer(File dataDir) throws Exception {
		this.dataDir = dataDir;
		uploadDir = new File(System.getProperty("java.io.tmpdir"), "telnebex-standin-uploads");
		uploadDir.mkdirs();
		HomeMethods.register(this);
		ServerMethods.register(this);
		CatalogMethods.register(this);
		PublisherMethods.register(this);
		ChallengeMethods.register(this);
		StudyMethods.register(this);
		RangeQueryMethods.register(this);
		UserMethods.register(this);
		reload();
	}

	/** Registers a handler under a full method id or a method's last path segment. */
	public void handle(String method, Handler h) {
		handlers.put(method, h);
	}

	/** Drops the store and the sessions and loads the seed data again. */
	public synchronized void reload() throws Exception {
		store.clear();
		sessions.clear();
		int n = store.loadDir(dataDir);
		logger.info("loaded " + n + " data files from " + dataDir + ": " + store.ids().size() + " resources");
	}

	public TripleStore getStore() {
		return store;
	}

	/** Where Update keeps the files it receives. */
	public File getUploadDir() {
		return uploadDir;
	}

	/** One line per answered request: method (or "object"), status and what was answered. */
	public List<String> calls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	public boolean isRunning() {
		return running;
	}

	/** Listens on 127.0.0.1 at each port, a thread per connection. */
	public StandInServer start(int... ports) throws IOException {
		running = true;
		for (int port : ports) {
			final ServerSocket ss = new ServerSocket();
			ss.setReuseAddress(true);
			ss.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
			listeners.add(ss);
			Thread acceptor = new Thread("standin-" + port) {
				@Override
				public void run() {
					while (running) {
						try {
							final Socket s = ss.accept();
							open.add(s);
							Thread t = new Thread("standin-conn") {
								@Override
								public void run() {
									serve(s);
								}
							};
							t.setDaemon(true);
							t.start();
						} catch (IOException e) {
							break;
						}
					}
				}
			};
			acceptors.add(acceptor);
			acceptor.start();
			logger.info("stand-in Telnebex server on 127.0.0.1:" + port);
		}
		return this;
	}

	/** Stops listening and closes the open connections. */
	public void stop() {
		running = false;
		for (ServerSocket ss : listeners)
			try {
				ss.close();
			} catch (IOException ignored) {
			}
		// A port closed while a thread waits in accept is released only when that thread leaves it.
		for (Thread t : acceptors)
			try {
				t.join();
			} catch (InterruptedException ignored) {
			}
		synchronized (open) {
			for (Socket s : open)
				try {
					s.close();
				} catch (IOException ignored) {
				}
		}
		logger.info("stand-in stopped");
	}

	private void serve(Socket sock) {
		try {
			sock.setSoTimeout(120000);
			sock.setTcpNoDelay(true);
			InputStream in = new BufferedInputStream(sock.getInputStream());
			OutputStream out = sock.getOutputStream();
			while (running) {
				String line = readLine(in);
				if (line == null)
					break;
				if (line.length() == 0)
					continue;
				String[] rl = line.split(" ");
				Map<String, String> headers = new HashMap<String, String>();
				for (String h; (h = readLine(in)) != null && h.length() > 0;) {
					int c = h.indexOf(':');
					if (c > 0)
						headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
				}
				if ("100-continue".equalsIgnoreCase(headers.get("expect")))
					out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				byte[] body = readBody(in, headers);
				Reply r = rl.length == 3 ? answer(rl[0], rl[1], headers, body) : Reply.error(400, "bad request line: " + line);
				boolean close = r.after != null || rl.length != 3 || "HTTP/1.0".equals(rl[2])
						|| "close".equalsIgnoreCase(headers.get("connection"))
						|| "close".equalsIgnoreCase(headers.get("proxy-connection"));
				write(out, r, close);
				if (r.after != null)
					r.after.run();
				if (close)
					break;
			}
		} catch (Exception e) {
			// the connection ended or broke off mid-request
		} finally {
			open.remove(sock);
			try {
				sock.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				b.write(c);
		if (c == -1 && b.size() == 0)
			return null;
		return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0;) {
				b.write(readFully(in, n));
				readLine(in);
			}
			while (readLine(in).length() > 0)
				;
		} else if (headers.containsKey("content-length")) {
			b.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
		}
		return b.toByteArray();
	}

	private static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] buf = new byte[n];
		for (int off = 0, r; off < n; off += r)
			if ((r = in.read(buf, off, n - off)) < 0)
				throw new IOException("body cut short");
		return buf;
	}

	private static void write(OutputStream out, Reply r, boolean close) throws IOException {
		StringBuilder h = new StringBuilder("HTTP/1.1 " + r.status + (r.status < 400 ? " OK" : " Error") + "\r\n");
		h.append("Content-Type: ").append(r.type).append("\r\nContent-Length: ").append(r.body.length).append("\r\n");
		if (r.cookie != null)
			h.append("Set-Cookie: ").append(r.cookie).append("\r\n");
		for (Map.Entry<String, String> e : r.headers.entrySet())
			h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
		h.append(close ? "Connection: close\r\n\r\n" : "\r\n");
		out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
		out.write(r.body);
		out.flush();
	}

	/** Answers one request: an object or collection description, or a method call. */
	Reply answer(String verb, String uri, Map<String, String> headers, byte[] body) {
		String url = uri.startsWith("http://") || uri.startsWith("https://") ? uri : "http://" + headers.get("host") + uri;
		String what = "object";
		Reply r;
		try {
			synchronized (this) {
				Call c = new Call(this, url, headers, body);
				if (c.method != null)
					what = c.method.substring(c.method.lastIndexOf('/') + 1);
				r = dispatch(c);
			}
		} catch (Fault f) {
			r = Reply.error(f.status, f.getMessage());
		} catch (Exception e) {
			logger.error(e, e);
			r = Reply.error(500, e.toString());
		}
		String line = what + " " + r.status + " " + r.summary;
		calls.add(line);
		logger.info(verb + " " + url + " -> " + line);
		return r;
	}

	Reply dispatch(Call c) throws Exception {
		if (c.method == null)
			return describe(c);
		Handler h = handlers.get(c.method);
		if (h == null)
			h = handlers.get(c.method.substring(c.method.lastIndexOf('/') + 1));
		if (h == null)
			throw new Fault(501, "the stand-in has no method " + c.method);
		if (!store.contains(c.target))
			throw new Fault(404, "no object " + c.target);
		// A write operation with no login is suspended and answered with a challenge.
		if (c.user == null && "true".equals(c.param("WRITE_OP")))
			return ChallengeMethods.challenge(c);
		return h.call(c);
	}

	/** An object's description; for "<id>@<name>" the bag that id's property name points at. */
	Reply describe(Call c) throws Fault {
		String id = c.target;
		if (store.contains(id))
			return c.object(id);
		int at = id.lastIndexOf('@');
		if (at > id.lastIndexOf('/')) {
			String obj = store.canonical(id.substring(0, at));
			String name = id.substring(at + 1);
			for (TripleStore.Triple t : store.about(obj))
				if (t.res && (t.p.endsWith("#" + name) || t.p.endsWith("/" + name)) && TripleStore.BAG.equals(store.type(t.v))) {
					Reply r = Reply.rdf(store.out().addAs(obj + "@" + name, t.v).toString());
					r.summary = store.members(t.v).size() + " members";
					return r;
				}
		}
		throw new Fault(404, "no object " + id);
	}

	String login(String userID) {
		String sid = UUID.randomUUID().toString();
		sessions.put(sid, userID);
		return SESSION_COOKIE + "=" + sid + "; Path=/";
	}

	public static void main(String[] args) throws Exception {
		if (!Logger.getRootLogger().getAllAppenders().hasMoreElements())
			BasicConfigurator.configure(new ConsoleAppender(new PatternLayout("%d{HH:mm:ss} %m%n")));
		File data = new File("stubs/data");
		List<Integer> ports = new ArrayList<Integer>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--data"))
				data = new File(args[++i]);
			else
				ports.add(Integer.valueOf(args[i]));
		}
		if (ports.isEmpty())
			ports.add(8090);
		int[] p = new int[ports.size()];
		for (int i = 0; i < p.length; i++)
			p[i] = ports.get(i);
		new StandInServer(data).start(p);
	}

	/** A failed call: the status and message of the error reply. */
	public static class Fault extends Exception {
		final int status;

		public Fault(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	/** A file part of a multipart form. */
	public static class Upload {
		public final String name;
		public final byte[] bytes;

		Upload(String name, byte[] bytes) {
			this.name = name;
			this.bytes = bytes;
		}
	}

	/** An HTTP reply; after runs once the reply has been sent. */
	public static class Reply {
		int status = 200;
		String type;
		byte[] body;
		String cookie;
		/** Further response headers. */
		final Map<String, String> headers = new LinkedHashMap<String, String>();
		String summary;
		Runnable after;

		Reply(int status, String type, String body) {
			this.status = status;
			this.type = type + "; charset=UTF-8";
			this.body = body.getBytes(StandardCharsets.UTF_8);
			this.summary = type + " " + this.body.length + " bytes";
		}

		public static Reply text(String s) {
			return new Reply(200, "text/plain", s);
		}

		public static Reply rdf(String s) {
			return new Reply(200, "text/xml", s);
		}

		public static Reply error(int status, String msg) {
			Reply r = new Reply(status, "text/xml", "<error>" + TripleStore.esc(msg) + "</error>");
			r.summary = msg;
			return r;
		}
	}

	/** One request as the methods see it: target object, method, parameters, files and session. */
	public static class Call {
		final StandInServer server;
		/** The request URL, raw, query included. */
		final String url;
		/** The target object's id as the store holds it (query cut off). */
		final String target;
		final String query;
		final String method;
		final Map<String, String> params = new LinkedHashMap<String, String>();
		final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
		/** The logged-in user of the request's session, or null. */
		final String user;
		/** The request headers (lower-case names) and raw body. */
		final Map<String, String> headers;
		final byte[] body;

		Call(StandInServer server, String url, Map<String, String> headers, byte[] body) throws Exception {
			this.server = server;
			this.url = url;
			this.headers = headers;
			this.body = body;
			int q = url.indexOf('?');
			target = server.store.canonical(q < 0 ? url : url.substring(0, q));
			query = q < 0 ? null : url.substring(q + 1);
			String type = headers.get("content-type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
				readMultipart(body, type);
			else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded"))
				readPairs(new String(body, StandardCharsets.ISO_8859_1), charset(type, "ISO-8859-1"));
			// The query is UTF-8 (the client's URLEncoder); its values win over the form's.
			if (query != null)
				readPairs(query, "UTF-8");
			method = params.get(METHOD_KEY);
			String sid = null;
			Matcher m = Pattern.compile(SESSION_COOKIE + "=([^;\\s]+)").matcher(String.valueOf(headers.get("cookie")));
			if (m.find())
				sid = m.group(1);
			user = server.sessions.get(sid);
		}

		private static String charset(String type, String dflt) {
			Matcher m = Pattern.compile("(?i)charset=\"?([^\";\\s]+)").matcher(type);
			return m.find() ? m.group(1) : dflt;
		}

		private void readPairs(String s, String charset) throws Exception {
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(decode(pair.substring(0, eq), charset), decode(pair.substring(eq + 1), charset));
			}
		}

		private static String decode(String s, String charset) throws Exception {
			try {
				return URLDecoder.decode(s, charset);
			} catch (IllegalArgumentException e) {
				return s;
			}
		}

		private void readMultipart(byte[] body, String type) throws Exception {
			Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
			if (!b.find())
				throw new Fault(400, "multipart form without boundary");
			String d = "--" + b.group(1);
			String s = new String(body, StandardCharsets.ISO_8859_1);
			for (int pos = s.indexOf(d); pos >= 0 && !s.startsWith("--", pos + d.length());) {
				int start = s.indexOf("\r\n", pos) + 2;
				int next = s.indexOf("\r\n" + d, start);
				int split = s.indexOf("\r\n\r\n", start);
				if (next < 0 || split < 0 || split > next)
					break;
				String head = s.substring(start, split);
				byte[] content = s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
				Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
				Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
				if (name.find()) {
					if (file.find())
						files.put(name.group(1), new Upload(file.group(1), content));
					else
						params.put(name.group(1), new String(content, Charset.forName(charset(head, "UTF-8"))));
				}
				pos = next + 2;
			}
		}

		public TripleStore store() {
			return server.store;
		}

		public StandInServer server() {
			return server;
		}

		/** The operation URL the client holds: the target's id plus the raw query. */
		public String opURL() {
			return query == null ? target : target + "?" + query;
		}

		/** scheme://host[:port] of the target: the server whose objects the call may see. */
		public String serverRoot() {
			return TripleStore.root(target);
		}

		/** A parameter by full parameter id or by its short name (the id's fragment). */
		public String param(String name) {
			if (params.containsKey(name))
				return params.get(name);
			for (Map.Entry<String, String> e : params.entrySet())
				if (e.getKey().endsWith("#" + name))
					return e.getValue();
			return null;
		}

		public String required(String name) throws Fault {
			String v = param(name);
			if (v == null || v.trim().length() == 0)
				throw new Fault(400, "missing parameter " + name);
			return v;
		}

		/** A file parameter by full parameter id or short name, or null. */
		public Upload file(String name) {
			if (files.containsKey(name))
				return files.get(name);
			for (Map.Entry<String, Upload> e : files.entrySet())
				if (e.getKey().endsWith("#" + name))
					return e.getValue();
			return null;
		}

		public void requireLogin() throws Fault {
			if (user == null)
				throw new Fault(403, "log in first");
		}

		/** A list result: a bag whose id is the operation URL, its members described beside it. */
		public Reply list(List<String> ids) {
			Reply r = Reply.rdf(store().out().addBag(opURL(), ids).toString());
			r.summary = ids.size() + " members";
			return r;
		}

		/** A single-object result: the object's description first in the document. */
		public Reply object(String id) {
			Reply r = Reply.rdf(store().out().add(id).toString());
			r.summary = id;
			return r;
		}
	}
}
