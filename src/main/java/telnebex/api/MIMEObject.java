package telnebex.api;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import telnebex.api.utils.FileUtils;
import telnebex.api.utils.StringUtils;
import telnebex.api.utils.URLUtils;
import telnebex.api.utils.XMLUtils;
import telnebex.rdf.NSMethod;
import telnebex.rdf.NSParameter;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * A class whose instances represent the results of document requests. These
 * documents can have any MIME type. Some utility functions are included which
 * make it easier to manipulate them.
 * 
 */
public class MIMEObject {

	private static Logger logger = Logger.getLogger(MIMEObject.class);

	/**
	 * Constant for Unicode (UTF-8) character encoding.
	 */
	public static final String UTF_8 = "UTF-8";

	/**
	 * Character encoding most commonly used with HTML documents.
	 */
	public static final String ISO_8859_1 = "ISO-8859-1";

	/**
	 * MIME type of plain text.
	 */
	public static final String TEXT_PLAIN = "text/plain";

	/**
	 * MIME type of HTML mark up text.
	 */
	public static final String TEXT_HTML = "text/html";

	/**
	 * MIME type of XML text.
	 */
	public static final String TEXT_XML = "text/xml";

	/**
	 * MIME type of XML text.
	 */
	public static final String APPLICATION_XML = "application/xml";

	/**
	 * MIME type of RDF text.
	 */
	public static final String TEXT_RDF = "text/rdf";

	/**
	 * MIME type of GIF image.
	 */
	public static final String IMAGE_GIF = "image/gif";

	/**
	 * MIME type of JPEG image.
	 */
	public static final String IMAGE_JPEG = "image/jpeg";

	/**
	 * MIME type of zip file.
	 */
	public static final String APPLICATION_ZIP = "application/zip";

	/**
	 * MIME type of gzip file.
	 */
	public static final String APPLICATION_GZIP = "application/x-gzip";

	/**
	 * MIME type of binary file - given as being 8-bit.
	 */
	public static final String APPLICATION_BINARY = "application/octet-stream";

	/**
	 * MIME type of executable.
	 */
	public static final String APPLICATION_EXE = "application/exe";

	/**
	 * MIME type of MS Word document.
	 */
	public static final String APPLICATION_MSWORD = "application/msword";

	/**
	 * MIME type of Adobe PDF file.
	 */
	public static final String APPLICATION_PDF = "application/pdf";

	/**
	 * MIME type of postscript file.
	 */
	public static final String APPLICATION_POSTSCRIPT = "application/postscript";

	public static final String MULTIPART_MIXED = "multipart/mixed";

	public static final String MULTIPART_FORM_DATA = "multipart/form-data";

	public static final String HEADER_VIA = "Via";

	public static final String HEADER_AUTHENTICATION = "Authentication";

	public static final String HEADER_X_FORWARDED_FOR = "X-Forwarded-For";

	public static final String VAR_OPID = "%OPID;";

	/**
	 * Special MIME type used by Telnebex.
	 */
	public static final String TELNEBEX_RDF = "text/telnebex-rdf";

	/**
	 * Special MIME type used by Telnebex.
	 */
	public static final String TELNEBEX_STAT = "text/telnebex-stat";

	/**
	 * Special MIME type used by Telnebex.
	 */
	public static final String APPLICATION_TELNEBEX_STAT = "text/telnebex-stat";

	/**
	 * Special MIME type used by Telnebex.
	 */
	public static final String TELNEBEX_EXPLORER = "application/telnebex-explorer";

	/**
	 * Special MIME type used by Telnebex.
	 */
	public static final String TELNEBEX_BOOKMARK_LIST = "application/telnebex-bookmark-list";

	/**
	 * Constant for zipping options.
	 */
	public static final String ENCODING_GZIP = "gzip";

	/**
	 * Constant for zipping options
	 */
	public static final String ENCODING_DEFLATE = "deflate";

	/**
	 * Special MIME type used by Telnebex. This is only used by methods and
	 * operations that want the client to make a direct http call and where they
	 * allready have the complete url available. Using this mime type essentially
	 * allows you to send parameters with the GET part of the url instead of
	 * using POST.
	 */
	public static final String TEXT_URL = "text/url";

	public static final String CHALLENGE = "x-telnebex-challenge";

	/**
	 * The document type.
	 */
	String _type;

	/**
	 * An optional encoding to be applied to the content (e.g. ZIP).
	 */
	String _encoding;

	/**
	 * The document content when stored as a string.
	 */
	String _sContent;

	/**
	 * The document content when stored as an array of bytes.
	 */
	byte[] _bContent;

	/**
	 * The document content when stored as a physical file.
	 */
	File _fContent;

	/**
	 * An equivalent to the HTTP response code.
	 */
	public final int SC_OK = 200;

	int _statusCode = SC_OK;

	/**
	 * The size of the uncompressed content for zipped files.
	 */
	int _contentSize;

	String _challengeForOp;

	String _action;

	public static final String CONNECTION_CONTEXT = "HttpMethod.Context=";

	public MIMEObject(String type, String content) {
		init(type, null);
		_sContent = content;
	}

	/**
	 * @param content
	 *            The file that will be used to get access to the data.
	 */
	public MIMEObject(String type, File content) {
		init(type, null);
		_fContent = content;
	}

	public MIMEObject(String type, URL content) {
		init(type, null);
		_sContent = content.toString();
	}

	public MIMEObject(String type, File content, String encoding) {
		init(type, encoding);
		_fContent = content;
		if ((encoding != null) && encoding.equals(ENCODING_GZIP)) {
			if ((type != null) && type.equals(TELNEBEX_STAT)) {
				_contentSize = (int) content.length();
			}
		}
	}

	/**
	 * This constructor reserved for internal use.
	 */
	public MIMEObject(URL url, String expectedContentType, boolean enforceType) throws Exception {
		retrieve(url, new Vector(), expectedContentType, enforceType);
	}

	public MIMEObject(URL url,Vector headers) throws Exception {
		retrieve(url,headers,"text/html",false);
	}

	/**
	 * Use the specified Protocol timeout (in seconds), unless it is negative, in which case use the default timeout.
	 * 
	 * @param timeoutInSecs
	 */
	public MIMEObject(URL url, int timeoutInSecs, Vector headers) throws Exception {
		retrieve(url, timeoutInSecs, headers);
	}

	public void setStatusCode(int code) {
		_statusCode = code;
	}

	public void setUnauthorizedCode() {
		_statusCode =  403;
	}

	/**
	 * Indicates that the operation with the specified id is missing required parameters, and requires that the user supplies the
	 * missing paramaters before the operation can complete.
	 */
	public void setChallengeForOp(String opID) {
		_challengeForOp = opID;
	}

	/**
	 * Indicates that this <code>MIMEObject</code> is a server-action, e.g. "exit".
	 */
	public void setAction(String action) {
		_action = action;
	}

	/**
	 * Returns the content type.
	 */
	public String getType() {
		return _type;
	}

	public String getEncoding() {
		return _encoding;
	}

	/**
	 * @return Equivalent to the HTTP response code.
	 */
	public int getStatusCode() {
		return _statusCode;
	}

	/**
	 * Returns the content size of a zipped file.
	 */
	public int getContentSize() {
		return _contentSize;
	}

	public boolean isError() {
		return _statusCode >= 300;
	}

	public boolean isUnauthorizedError() {
		return _statusCode == 403;
	}

	public boolean isBinary() {
		// Binary unless the type starts with "text/" or is exactly "application/x-xml" or
		// "application/xml". A null type counts as binary, and any non-null encoding makes the
		// content binary even for text types.
		return (((_type == null) || (!_type.startsWith("text/"))) && ((_type == null) || (!_type.equals("application/x-xml"))) && ((_type == null) || (!_type
				.equals("application/xml")))) || (getEncoding() != null);
	}

	public String getContentAsString() throws Exception {
		if (isBinary()) {
			// The bytes are decoded with the platform default charset, not with the charset named
			// in the type.
			return new String(getBinaryContent());
		}
		return getContent();
	}

	/**
	 * @param name
	 *            The name of the file to be written.
	 * @return A reference to the file.
	 */
	public File getContentAsFile(String name) throws Exception {
		return getContentAsFile(new File(name));
	}

	/**
	 * @param file
	 *            The file to be written.
	 * @return A reference to the file.
	 */
	public File getContentAsFile(File file) throws Exception {
		if (hasStringContent() || !isBinary()) {
			FileUtils.writeAll(file, getContent());
		} else {
			FileUtils.writeAll(file, getBinaryContent());
		}
		return file;
	}

	public InputSource getInputSource() {
		// sometimes the content allready exists as a tempory file on disk, we then
		// give the InputSource a reference to the file, otherwise we wrap the
		// content with a inputStream
		if ((_fContent != null) && _fContent.exists()) {
			try {
				InputStream input;
				input = new FileInputStream(_fContent);
				if (ENCODING_GZIP.equals(getEncoding())) {
					input = new GZIPInputStream(input);
				}
				return new InputSource(input);
			} catch (IOException e) {
				logger.error(e, e);
				return null;
			}
		} else {
		try {
			InputStream stream;
			if (isBinary()) {
				stream = new ByteArrayInputStream(_bContent);
				if (ENCODING_GZIP.equals(getEncoding())) {
					stream = new GZIPInputStream(stream);
				}
			} else {
				// a bit expensive byte conversion, but it simplifies our coding
				stream = new ByteArrayInputStream(getContent().getBytes(UTF_8));
			}
			return new InputSource(stream);
		} catch (Exception e) {
			logger.error(e, e);
			return null;
		}
	}
	}

	/**
	 * Sources are tried in a fixed order: string, then file, then bytes. A file is read once and
	 * cached as the string, and its reference is dropped. Later reads and output() then use the
	 * string and never touch the file again.
	 */
	public String getContent() throws Exception {
		if (_sContent != null) {
			return _sContent;
		} else if ((_fContent != null) && _fContent.exists()) {
			InputStream input;
			input = new FileInputStream(_fContent);
			// Compressed files are only decoded when the encoding is exactly "gzip". The result is
			// read in the charset the type names, UTF-8 when it names none.
			if (ENCODING_GZIP.equals(getEncoding())) {
				input = new GZIPInputStream(input);
			}
			_sContent = FileUtils.readAll(input, contentCharset());
			_fContent = null;
			return _sContent;
		} else if (_bContent != null) {
			if (ENCODING_GZIP.equals(getEncoding())) {
				InputStream stream = new GZIPInputStream(new ByteArrayInputStream(_bContent));
				return FileUtils.readAll(stream, contentCharset());
			} else if (!isBinary()) {
				return new String(_bContent, contentCharset());
			} else {
				return getContentAsString();
			}
		}
		return null;
	}

	private byte[] getBinaryContent() throws Exception {
		if (!isBinary()) {
			// Text types must go through getContent(), so this refuses them even when byte content
			// is present.
			throw new Exception(String.format("This is a text type ''%s'' use getContent() instead", getType()));
		}
		if (_bContent != null) {
			return _bContent;
		} else if (_fContent != null) {
			// As in getContent(), the file is read once into memory and the reference dropped, so
			// later calls return the cached array.
			_bContent = FileUtils.readBinaryFile(_fContent);
			_fContent = null;
			return _bContent;
		}
		return null;

	}

	/**
	 * A charset is looked for only in the listed XML, RDF, HTML and stat types, and only after the
	 * type prefix. For example, `text/xml; charset="UTF-8"` gives "UTF-8". The value ends at a
	 * quote, space, ';', CR, LF or tab. An empty value gives null.
	 */
	String getCharset(String type) {
		int j;
		if (StringUtils.startsWithIgnoreCase(type, TEXT_XML)) {
			j = TEXT_XML.length();
		} else if (StringUtils.startsWithIgnoreCase(type, APPLICATION_XML)) {
			j = APPLICATION_XML.length();
		} else if (StringUtils.startsWithIgnoreCase(type, TEXT_RDF)) {
			j = TEXT_RDF.length();
		} else if (StringUtils.startsWithIgnoreCase(type, TELNEBEX_RDF)) {
			j = TELNEBEX_RDF.length();
		} else if (StringUtils.startsWithIgnoreCase(type, TEXT_HTML)) {
			j = TEXT_HTML.length();
		} else if (StringUtils.startsWithIgnoreCase(type, TELNEBEX_STAT)) {
			j = TELNEBEX_STAT.length();
		} else {
			return null;
		}
		if (type.length() > j) {
			int i = type.indexOf("charset=", j);
			if (i > 0) {
				i = i + "charset=".length();
				j = type.length();
				if ((i < j) && (type.charAt(i) == '"')) {
					i++; // skip over first quote
				}
				String result = "";
				while ((i < j) && (type.charAt(i) != '"') && (type.charAt(i) != ' ') && (type.charAt(i) != ';') && (type.charAt(i) != '\n')
						&& (type.charAt(i) != '\r') && (type.charAt(i) != '\t')) {
					result = result + type.charAt(i++);
				}
				if (result.length() > 0) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * The charset the type names, UTF-8 when it names none.
	 */
	private String contentCharset() {
		String charset = (_type == null) ? null : getCharset(_type);
		return (charset == null) ? UTF_8 : charset;
	}

	/**
	 * Only the rest of the line holding the meta tag is searched, ending at the first LF (10), or
	 * failing that CR (13), or the end of the content. Unlike getCharset, this can return an empty
	 * string when "charset=" is followed straight away by a terminator.
	 */
	String getCharsetFromHTMLContent(String content) {
		String metatag = "<META http-equiv=\"Content-Type\"";
		int i = StringUtils.indexOfIgnoreCase(content, metatag);
		if (i < 0) {
			metatag = "<META http-equiv='Content-Type'";
			i = StringUtils.indexOfIgnoreCase(content, metatag);
		}
		if (i >= 0) {
			int j = content.indexOf(10, i);
			if (j < 0) {
				j = content.indexOf(13, i);
			}
			if (j < 0) {
				j = content.length();
			}
			String str = content.substring(i + metatag.length(), j);
			// str starts right after the meta tag, so search it from its beginning
			i = str.indexOf("charset=");
			if (i >= 0) {
				i = i + "charset=".length();
				if (i < str.length()) {
					if ((str.charAt(i) == '\'') || (str.charAt(i) == '"')) {
						i++; // skip over first quote
					}
					j = str.length();
					String charset = "";
					while (i < j) {
						char ch = str.charAt(i);
						if ((ch == '"') || (ch == '\'') || (ch == ' ') || (ch == ';') || (ch == '\n') || (ch == '\r') || (ch == '\t')) {
							break;
						}
						charset = charset + ch;
						i++;
					}
					return charset;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the id of the suspended operation invocation.
	 */
	public String getSuspendedOpID() {
		return _challengeForOp;
	}

	/**
	 * If true then the client needs to return a parameter value for the suspended operation before it can complete.
	 */
	public boolean isChallenge() {
		return _challengeForOp != null;
	}

	public boolean isAction() {
		return _action != null;
	}

	public String getAction() {
		return _action;
	}

	/**
	 * This is a workaround for the non-conformance of the SAX and DOM XML parses. Incoming xml text is added as a xml declaration
	 * otherwise the parsers (plus xmlRPC) converts them to the default encoding (UTF-8 or UTF-16). This method returns the correct
	 * encoding for use in a SAX InputSourse or a DOM getBytes(encoding). If method does not return the correct encoding the text will
	 * get corrupted. Warning, this will not return correct values if the input document is not either UTF-8 or UTF-16
	 * 
	 * @return String
	 */
	public String getXMLCharacterEncoding() throws Exception {
		// A null type is treated as XML. Any other type that is not exactly text/xml or
		// application/xml gets "" rather than a charset. For XML, the declared encoding wins, and
		// UTF-8 is used when none is found.
		if ((getType() == null) || (getType().equals(TEXT_XML)) || (getType().equals(APPLICATION_XML))) {
			if (getEncoding() != null)
			// file is compressed, no encoding have been set, since binary material
			// should not be used in a string anyway. return the default without
			// looking.
			{
				return XMLUtils.defaultEncoding;
			}
			String xmlDecl = XMLUtils.getXMLDecl(getContent());
			if (xmlDecl != null) { // a declaration found.
				String enc = XMLUtils.scanXMLDecl(xmlDecl, "encoding"); // get the encoding
				if ((enc != null) && (enc.length() > 0)) { // did we get one?
					return enc;
				}
			}
		} else {
			return "";
		}
		return UTF_8; // didn't find anything, use UTF-8
	}

	/**
	 * Return true if this object is gzip encoded or of a zip/gzip type.
	 */
	public boolean isZipped() {
		boolean itIs = false;
		if (_encoding != null) {
			itIs = (_encoding.equals(ENCODING_GZIP));
		}
		if (!itIs && _type != null) {
			itIs = _type.equals(APPLICATION_GZIP) || _type.equals(APPLICATION_ZIP);
		}
		return itIs;
	}

	void init(String type, String encoding) {
		_type = type;
		_encoding = encoding;
	}

	/**
	 * @param out
	 *            The output stream that document is copied to.
	 */
	public void output(OutputStream out, String encoding) throws Exception {
		// Output follows the same precedence as the content fields: string, bytes, file. A null
		// encoding writes the string in the platform default charset.
		if (_sContent != null) {
			if (encoding == null) {
				out.write(_sContent.getBytes());
			} else {
				out.write(_sContent.getBytes(encoding));
			}
		} else if (_bContent != null) {
			out.write(_bContent);
		} else if (_fContent != null) {
			FileInputStream fis = new FileInputStream(_fContent);
			FileUtils.copy(fis, out);
			fis.close();
			// A ".tmp" file is deleted once it has been copied, so file content of that kind can
			// be output only once.
			if (_fContent.toString().endsWith(".tmp")) {
				_fContent.delete();
			}
		}
	}

	/**
	 * For debugging purposes.
	 */
	static String headersToString(Vector v) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < v.size(); i++) {
			result.append(i);
			result.append(".[");
			result.append(((String[]) v.elementAt(i))[0]);
			result.append("=");
			result.append(((String[]) v.elementAt(i))[1]);
			result.append("]\n");
		}
		return result.toString();
	}

	/**
	 * Does nothing if the object is already gzip-encoded, already of a zip or gzip type, or of
	 * type text/url. The encoding is set to gzip before any content is converted, so a failure
	 * further down still leaves the object marked as compressed.
	 */
	public synchronized void zip() throws Exception {
		if (isZipped() || ((_type != null) && _type.equals(TEXT_URL))) {
			return;
		}
		_encoding = ENCODING_GZIP;
		if (hasStringContent()) {
			// The charset used to turn the string into bytes must travel with the type, or readers
			// cannot decode the bytes. When the type names none, one is appended. For example,
			// "text/html" with no meta charset becomes `text/html; charset="ISO-8859-1"`. Other
			// types without a charset get UTF-8.
			String charset = getCharset(_type);
			if (charset == null) {
				if (StringUtils.startsWithIgnoreCase(_type, TEXT_HTML)) {
					charset = getCharsetFromHTMLContent(_sContent);
					if (charset == null) {
						charset = ISO_8859_1;
					}
				} else {
					charset = UTF_8;
				}
				_type = _type + "; charset=\"" + charset + "\"";
			}
			_bContent = StringUtils.compress(_sContent.getBytes(charset));
			_sContent = null;
		} else if (hasByteContent()) {
			_bContent = StringUtils.compress(_bContent);
		} else if (hasFileContent()) {
			// Every file-backed object compresses into a temporary file of its own.
			File zip = FileUtils.createTempFile("tmp", ".zip");
			zip.deleteOnExit();
			FileUtils.compress(_fContent, zip);
			_fContent = zip;
		} else {
			// An object with no string, byte or file content cannot be compressed.
			throw new Exception("Missing content in MIMEObject");
		}
	}

	public boolean hasStringContent() {
		return _sContent != null;
	}

	boolean hasByteContent() {
		return (_bContent != null);
	}

	public boolean hasFileContent() {
		return (_fContent != null);
	}

	@Override
	public String toString() {
		return "MIMEObject " + _type;
	}

	HttpMethod getHttpMethod(URL url, List headers, int type) {
		// The User-Agent carries the API version, the revision and the current protocol, so the
		// server can tell which client is calling.
		String userAgent = "Telnebex API " + Version.getVersion() + " " + Version.getRevisionAsInt() + " " + Protocol.getCurrent();

		HttpMethod method = getHttpMethod(url, type);
		method.setRequestHeader(new Header("User-Agent", userAgent));

		// We should always use the language specified - if any - by the client.
		try {
			String acceptedLanguage = I18n.getSessionPreferedLanguage();
			if (acceptedLanguage != null) {
				method.setRequestHeader(new Header("Accept-Language", acceptedLanguage));
			}
		} catch (Exception e) {
			logger.error(e, e);
		}

		/* Any headers passed over in the MIMEObject can always be used ... */
		if (!headers.isEmpty()) {
			for (Object header : headers) {
				String value[] = (String[]) header;
				method.setRequestHeader(new Header(value[0], value[1]));
			}
		}

		/* Apply headers if any are set in the Protocol class */
		try {
			Vector additionHeaders = Protocol.getHeaders();
			if (!additionHeaders.isEmpty()) {
				for (int h = 0; h < additionHeaders.size(); h++) {
					String value[] = (String[]) additionHeaders.elementAt(h);
					method.setRequestHeader(new Header(value[0], value[1]));
				}
			}
		} catch (Exception e) {
			logger.error(e, e);
		}

		return method;
	}

	/**
	 * Type codes are 1 for GET, 2 for POST and 3 for multipart POST. Any other value gives POST.
	 * Authentication is enabled on every method.
	 */
	HttpMethod getHttpMethod(URL url, int type) {
		final String objURL = url.toString();
		final Object o;

		switch (type) {
		case 1: // GET
			o = new org.apache.commons.httpclient.methods.GetMethod(objURL);
			break;
		case 2: // POST
			o = new PostMethod(objURL);
			break;
		case 3: // multipart POST
			o = new org.apache.commons.httpclient.methods.MultipartPostMethod(objURL);
			break;
		default:
			o = new PostMethod(url.toString()); // When the caller doesn't
			// specify the method type we use POST.
		}
		((HttpMethod) o).setDoAuthentication(true);
		return (HttpMethod) o;
	}

	/**
	 * With no query string, a plain POST with no body is sent. With a query, the query names the
	 * remote method and its parameters, and these are resent as a form body instead.
	 */
	void retrieve(URL completeURL, int timeout, Vector headers) throws Exception {
		logger.debug("[MIMEObject][retrieve] Headers: " + headersToString(headers));
		String query = URLUtils.getQuery(completeURL);
		HttpMethod method;

		if ((query == null) || (query.length() <= 0)) {
			method = getHttpMethod(completeURL, headers, 2);
		} else {
			int formType = 0;
			Parameters params = new Parameters();
			URL nsurl = new URL(completeURL.toString()
					.substring(0, completeURL.toString().indexOf(query) - 1));
			NSMethod nsmethod = (NSMethod) Protocol.getDB().lookup(params.parseMethodQuery(query));
			List<NameValuePair> strings = new ArrayList<NameValuePair>();
			List<NameValuePair> files = new ArrayList<NameValuePair>();

			Collection props = nsmethod.getParameters();
			Map<String, String> added = new Hashtable<String, String>();

			if ((props != null) && (props.size() != 0)) {
				Iterator i = props.iterator();

				while (i.hasNext()) {
					telnebex.rdf.NSParameter parameter = (NSParameter) i.next();
					Type range = parameter.getRange();
					int neededFormType = range.needsFormType();

					// The form type is the highest that any parameter needs. A need of 1 is raised
					// to 2, so any declared parameter forces at least a plain form POST.
					formType = Math.max(formType, neededFormType);
					if (neededFormType == 1) {
						formType = Math.max(formType, 2);
					}

					Object val = params.get(parameter);
					// Blank or missing values are left out of the form entirely.
					if ((val == null) || StringUtils.isWhitespace((String) val)) {
						continue;
					}
					else {
						String pname = parameter.getID().toString();

						added.put(pname, "");
						NameValuePair nv = new NameValuePair(pname, params.get(parameter).toString());

						// Form types up to 2 are sent as text fields. Higher ones are sent as file
						// uploads, with the value taken as a local file path.
						if (neededFormType <= 2) {
							strings.add(nv);
						} else {
							files.add(nv);
						}
					}
				}
			}

			// Query parameters that match no declared parameter ID are still sent as plain text
			// fields.
			Set keys = params.keySet();
			for (Object key : keys) {
				String name = (String) key;
				if (added.containsKey(name)) {
					continue;
				}
				String value = (String) params.get(name);
				strings.add(new NameValuePair(name, value));
			}

			switch (formType) {
			case 2: // plain form post
				method = getHttpMethod(completeURL, headers, 2);
				strings.add(new NameValuePair("http://www.telnebex.org/rdf/method", nsmethod.getID().toString()));
				((PostMethod) method).setRequestBody(strings.toArray(new NameValuePair[0]));
				break;

			case 3: // multipart post with files
				method = getHttpMethod(completeURL, headers, 3);
				strings.add(new NameValuePair("http://www.telnebex.org/rdf/method", nsmethod.getID().toString()));

				for (NameValuePair nvp : strings) {
					((MultipartPostMethod) method).addParameter(nvp.getName(), nvp.getValue());
				}
				for (NameValuePair nvp : files) {
					((MultipartPostMethod) method).addParameter(nvp.getName(), new File(nvp.getValue()));
				}
				break;

			// With no declared parameters (form type 0), a POST without any body is sent.
			default:
				method = getHttpMethod(completeURL, headers, 2);
				break;
			}
		}
		getResult(method, timeout, null, false);
	}

	void retrieve(URL url, Vector headers, String expectedContentType, boolean enforceType) throws Exception {
		// This path always uses POST with the default timeout (-1).
		int type = 2;
		HttpMethod method = getHttpMethod(url, headers, type);
		getResult(method, -1, expectedContentType, enforceType);
	}

	private void methodExecute(HttpMethod method) throws Exception {
		try {
			Protocol.getHttpClient().executeMethod(method);
			Header type = method.getResponseHeader("Content-Type");
			if (type == null) {
				// A missing Content-Type is treated as text/plain. A text type without a charset
				// is read as ISO-8859-1.
				_type = TEXT_PLAIN;
			} else {
				_type = type.getValue();
			}
			String enc = getCharEncoding(_type);
			if (enc == null) {
				enc = ISO_8859_1;
			}

			int statusCode = method.getStatusCode();

			// Any status of 300 or more ends the request with an exception. A 404 is reported as
			// UnknownHostException and every other status as IOException. The body is read before
			// the exception is thrown.
			if (statusCode >= 300) { // should rarely happen
				InputStream in = method.getResponseBodyAsStream();
				IOUtils.toString(in, enc);
				switch (statusCode) {
				case 404:
					throw new UnknownHostException(method.getURI().toString() + ": " + statusCode);
				default: // something bad has ocurred. Propagate it.
					throw new IOException(method.getURI().toString() + ": " + statusCode);
				}
			}
			/* Do check if there is a challenge parameter on the header */
			Header challenge = null;
			if ((challenge = method.getResponseHeader(CHALLENGE)) != null) {
				this.setChallengeForOp(challenge.getValue());
			}

			Header encoding = method.getResponseHeader("Content-Encoding");
			// Gzip responses are decompressed while being read, so the stored content is plain and
			// _encoding stays null.
			boolean isZipped = (encoding != null) && (ENCODING_GZIP.equals(encoding.getValue()));
			// Only types starting with "text" (in any case) become string content. Everything
			// else, including XML sent as application/xml, is stored as bytes.
			boolean isText = _type != null && _type.toLowerCase().startsWith("text");

			// get the response content, 
			// check for gzipped content before deciding how to convert the bytes from the stream into a string.
			InputStream in = method.getResponseBodyAsStream();
			// if the content is gzipped then we cannot convert the bytes into a string just yet
			if (isZipped) {
				in = new GZIPInputStream(in);
			}
			if (isText) {
				_sContent = IOUtils.toString(in, enc);
			} else {
				_bContent = IOUtils.toByteArray(in);
			}
			in.close();
		} catch (Exception ex) {
			throw ex;
		} finally {
			// The connection is released even when the request or the reading of its body fails.
			method.releaseConnection();
		}
	}

	private void getResult(HttpMethod method, int timeout, String expectedContentType, boolean enforceType) throws Exception {
		HttpClient client = Protocol.getHttpClient();
		// Seconds become milliseconds, e.g. 30 s gives 30000 ms. The timeouts are set on the
		// shared client, so they also apply to later requests made through it.
		int timeoutMillisecs = Protocol.getHTTPTimeoutInSecs(timeout) * 1000;
		client.setTimeout(timeoutMillisecs);
		client.setConnectionTimeout(timeoutMillisecs);
		logger.debug(Protocol.getCurrent() + " - " + method.getURI());

		methodExecute(method);

		/* If the contents should be of the expected Content-Type make sure it is ... */
		if (enforceType && !expectedContentType.equals(_type)) {
			throw new Exception(String.format("Contents of %s are supposed to be of type ''%s'' but they are of type ''%s''",
					method.getURI(), expectedContentType, _type));

		}
	}

	/**
	 * Only "text/" types carry a charset here. Non-text types give null, and text without a
	 * charset parameter gives ISO-8859-1.
	 */
	String getCharEncoding(String textType) throws UnsupportedEncodingException {
		// HTTP rules are that a "text/" document default to ISO-8859-1 (8859-1) if
		// not specified. It is reputed that many servers return nothing though
		String buffer = textType.toLowerCase();

		if (!buffer.startsWith("text/")) {
			return null; // non-text do not specify any encoding
		}
		// http rfc parameters are normally put in with a space after a ';' but
		// sometimes they are not there. Add both search automatically to work
		// around this.
		int i = buffer.indexOf(" charset=", "text/".length());
		if (i < "text/".length()) {
			i = buffer.indexOf(";charset=", "text/".length());
		}
		if (i < "text/".length()) {
			return "ISO-8859-1";
		}
		// " charset=" and ";charset=" have the same length, so one offset serves both spellings.
		// For example, "text/html;charset=UTF-8" gives "UTF-8".
		i = i + " charset=".length(); // position past =
		StringBuffer result = new StringBuffer();
		int k = textType.length();

		if (i < k) {
			char c = textType.charAt(i);
			if (c != '"') {
				for (; i < k; i++) {
					c = textType.charAt(i);
					if (isLinearWhitespace(c) || (c == ';')) {
						break; // allow for more parameters, separated with a ;
					}
					result.append(c); // append characters
				}
			} else { // first char was a quote (") detect closing
				i++; // position of first character
				int j = textType.indexOf('"', i); // find close qoute
				// A quoted value without a closing quote is rejected, as is a "charset=" with
				// nothing after it.
				if (j < i) {
					throw new UnsupportedEncodingException("Invalid charset parameter in http Content-Type");
				}
				result.append(textType.substring(i, j)); // get substring
			}
			return result.toString();
		}
		throw new UnsupportedEncodingException("Incomplete charset parameter in http Content-Type");
	}

	boolean isLinearWhitespace(char val) {
		return FileUtils.isWhiteSpace(val);
	}
}
