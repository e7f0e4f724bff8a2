/*
 * Escapes text for single- or double-quoted XML attributes, reads text, attributes and elements
 * from a DOM tree, and parses strings into documents with fixed builder settings. The encoding
 * path runs from xmlEncoding, which reads a file's first line, to scanXMLDecl. scanXMLDecl turns
 * the declaration into an empty element with makeParseable, parses it with parseString and reads
 * one attribute without regard to case. encodeSpecialCharacters uses that encoding to rewrite a
 * file, turning each bare '&' into "&amp;" once isCharacterEntity has ruled out a reference. The
 * static fields are a logger and a public default encoding string.
 */
package telnebex.api.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtils {
    
    /**
     * Used only by the DTD-validating parseDocument, which logs its text, with the prepended
     * DOCTYPE, at debug level.
     */
    private static Logger logger = Logger.getLogger(XMLUtils.class);
    
    
    /**
     * This function will escape strings that are to be sent in an XML document. In particular
     * ', <, and & need to be escaped in XML
     * @param s the input string, presumably containing occurrences of ', <, and & that need to be escaped for XML
     * @return the escaped string
     */
    public static String escapeAttrSingleQuote(String s) {
        if (s==null)
            return null;
        // With returnDelims set to true, each '<', '\'' and '&' comes back as its own
        // one-character token, and the text between them comes back whole. For example "a<b" gives
        // "a", "<", "b", which becomes "a&lt;b". An empty string gives no tokens and returns "".
        StringTokenizer st = new StringTokenizer(s, "<\'&", true);
        StringBuffer buf = new StringBuffer();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // Only '<', the apostrophe and '&' are replaced; '>' and the double quote pass
            // through, which fits an attribute delimited by apostrophes.
            if (token.equals("<"))
                buf.append("&lt;");
            else if (token.equals("'"))
                buf.append("&apos;");
            else if (token.equals("&"))
                buf.append("&amp;");
            else
                buf.append(token);
        }
        return buf.toString();
    }
    
    
    /**
     * This function will escape strings that are to be sent in an XML document. In particular
     * ", <, and & need to be escaped in XML
     * @param s the input string, presumably containing occurrences of ", <, and & that need to be escaped for XML
     * @return the escaped string
     */
    public static String escapeAttrDoubleQuote(String s) {
        if (s==null)
            return null;
        // Uses the same token scheme with the double quote in place of the apostrophe, so say "hi"
        // & go becomes say &quot;hi&quot; &amp; go; null gives null and "" gives "".
        StringTokenizer st = new StringTokenizer(s, "<\"&", true);
        StringBuffer buf = new StringBuffer();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals("<"))
                buf.append("&lt;");
            else if (token.equals("\""))
                buf.append("&quot;");
            else if (token.equals("&"))
                buf.append("&amp;");
            else
                buf.append(token);
        }
        return buf.toString();
    }
    
    /**
     * A missing or empty element gives null.
     */
    public static String getProp(Element root, String propname) {
        return getProp(root, propname, null);
    }
    
    
    /**
     * Takes the first element named propname below root, in document order, and returns its first
     * child's value: the text for a text node, null for an element child. A missing element or an
     * empty one such as <name/> raises NullPointerException, which returns defaultVal. For
     * <a><name>x</name></a>, getProp(a, "name", "d") gives "x" and getProp(a, "id", "d") gives
     * "d".
     */
    public static String getProp(Element root, String propname, String defaultVal) {
        try {
            NodeList list = root.getElementsByTagName(propname);
            Node node = list.item(0).getFirstChild();
            return node.getNodeValue();
            
        }
        catch (NullPointerException e) {
        }
        return defaultVal;
    }
    
    /**
     * Returns the first descendant, in document order, whose attribute equals attribValue.
     * getAttribute yields "" for an absent attribute, so "" also matches elements without it,
     * while null matches nothing; no match gives null.
     */
    public static Element getElement(Element root, String element, String attribName, String attribValue) {
        Element elem;
        NodeList datas = root.getElementsByTagName(element);
        int tot = datas.getLength();
        for (int i = 0;i<tot;i++) {
            elem = (Element)datas.item(i);
            if (elem.getAttribute(attribName).equals(attribValue))
                return elem;
        }
        return null;
    }
    
    /**
     * item(0) on an empty list is null, so a missing tag gives null.
     */
    public static Element getElement(Element root, String element) {
        return (Element)root.getElementsByTagName(element).item(0);
    }
    
    
    /**
     * Elements without a child add nothing: <v>a</v><v/><v>b</v> appends "a\n" at i=0, skips i=1
     * and appends "b" at i=2, giving "a\nb". No match gives "".
     */
    public static String getMultiProp(Element root, String propname) {
        StringBuffer buf = new StringBuffer();
        Node node;
        NodeList datas = root.getElementsByTagName(propname);
        int tot = datas.getLength();
        for (int i = 0;i<tot;i++) {
            node = datas.item(i).getFirstChild();
            if(node != null) {
                buf.append(node.getNodeValue());
                if (i!= tot-1)
                    buf.append("\n");
            }
        }
        return buf.toString();
    }
    
    
    /**
     * No element named prop gives null through the caught exception; an element that lacks the
     * attribute gives "" from getAttribute.
     */
    public static String getAttrib(Element root, String prop, String attrib) {
        try {
            return ((Element)root.getElementsByTagName(prop).item(0)).getAttribute(attrib);
        }
        catch(NullPointerException e) {
            return null;
        }
    }
    
    
    public static Document parseDocument(String txt) throws SAXException, IOException {
        return parseDocument(txt, false);
        
    }
    
    /**
     * Each call builds a new factory that keeps comments and element-content whitespace, merges
     * CDATA into adjacent text and expands entity references. Malformed text throws SAXException.
     */
    public static Document parseDocument(String txt, boolean validate) throws SAXException, IOException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        boolean ignoreWhitespace = false;
        boolean ignoreComments = false;
        boolean putCDATAIntoText = true;
        boolean createEntityRefs = false;
        
        dbf.setValidating(validate);
        dbf.setIgnoringComments(ignoreComments);
        dbf.setIgnoringElementContentWhitespace(ignoreWhitespace);
        dbf.setCoalescing(putCDATAIntoText);
        dbf.setExpandEntityReferences(!createEntityRefs);
        // keep external entities out of parsed documents
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // With validate true, only general entities are switched off and parameter entities
            // keep the parser default. A parser that rejects a feature name throws
            // ParserConfigurationException, which is ignored, and parsing goes on.
            if (!validate)
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException pce ) {
        }
        
        DocumentBuilder db = null;
        try {
            // If no builder can be made, db stays null and db.parse below throws
            // NullPointerException instead of a checked exception.
            db = dbf.newDocumentBuilder();
        }
        catch (ParserConfigurationException pce ) {
        }
        
        InputSource input = new InputSource(new StringReader(txt));
        Document doc = db.parse(input);
        // Joins adjacent text nodes under the root, so getProp sees text that has no comment or
        // element inside it as a single first child.
        doc.getDocumentElement().normalize();
        return doc;
    }
    
    
    
    /**
     * Uses the same builder settings as parseDocument(txt, validate), and the element returned is
     * the root of the document that parseDocument(txt, validate) builds.
     */
    public static Element parseString(String txt, boolean validate) throws SAXException, IOException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        boolean ignoreWhitespace = false;
        boolean ignoreComments = false;
        boolean putCDATAIntoText = true;
        boolean createEntityRefs = false;
        
        dbf.setValidating(validate);
        dbf.setIgnoringComments(ignoreComments);
        dbf.setIgnoringElementContentWhitespace(ignoreWhitespace);
        dbf.setCoalescing(putCDATAIntoText);
        dbf.setExpandEntityReferences(!createEntityRefs);
        // keep external entities out of parsed documents
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            if (!validate)
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException pce ) {
        }
        
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        }
        catch (ParserConfigurationException pce ) {
        }
        
        InputSource input = new InputSource(new StringReader(txt));
        Document doc = db.parse(input);
        doc.getDocumentElement().normalize();
        return parseDocument(txt, validate).getDocumentElement();
    }
    
    
    
    public static Element parseString(String txt) throws SAXException, IOException {
        return parseString(txt, false);
    }
    
    /**
     * Always validates and installs a Host as entity resolver; unlike the other parse methods it
     * sets no parser features and does not normalise the root.
     */
    public static Document parseDocument(String xml,
    String dtd, String rootElement) throws SAXException, IOException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        boolean validate = true;
        boolean ignoreWhitespace = false;
        boolean ignoreComments = false;
        boolean putCDATAIntoText = true;
        boolean createEntityRefs = false;
        
        dbf.setValidating(validate);
        dbf.setIgnoringComments(ignoreComments);
        dbf.setIgnoringElementContentWhitespace(ignoreWhitespace);
        dbf.setCoalescing(putCDATAIntoText);
        dbf.setExpandEntityReferences(!createEntityRefs);
        
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
            db.setEntityResolver(new Host());
        }
        catch (ParserConfigurationException pce ) {
        }
        
        xml = "<!DOCTYPE " + rootElement + " PUBLIC \"" + dtd + "\" \"" +
        "file://" + dtd + "\" >" + xml;
        
        logger.debug(xml);
        InputSource input = new InputSource(new StringReader(xml));
        return db.parse(input);
    }
    
    public static Element parseString(String xml,
    String dtd, String rootElement) throws SAXException, IOException {
        return parseDocument(xml, dtd, rootElement).getDocumentElement();
    }
    
    
    
    public static String defaultEncoding = "UTF-8";
    
    /**
     * Returns the leading declaration, or "" when the text does not start with "<?xml" in any case
     * or has no "?>" after index 5. For <?xml version="1.0"?><a/> the "?>" sits at 19, so the
     * first 21 characters are returned. Text under five characters makes substring throw.
     */
    public static String getXMLDecl(String ddiCbk) {
        String result = "";
        String start = "<?xml";
        String end = "?>";
        int i = 0;
        if (ddiCbk.substring(i, start.length()).equalsIgnoreCase(start)) {
            int j = ddiCbk.indexOf(end);
            if (j>start.length()) {
                result = ddiCbk.substring(i, j+end.length());
            }
        }
        return result;
    }//getXMLDecl
    
    
    /**
     * '?' at index 1 becomes 'z' and the '?' before the closing '>' becomes '/', so <?xml
     * version="1.0"?> becomes <zxml version="1.0"/>, an empty element holding the
     * pseudo-attributes. Input of at most 8 characters, the length of "<?xml ?>", gives "".
     */
    public static String makeParseable(String xmlDecl) {
        if (xmlDecl.length()<=("<?xml "+"?>").length())
            return "";
        
        StringBuffer xmlBuffer = new StringBuffer(xmlDecl);
        xmlBuffer.setCharAt(1,'z');
        xmlBuffer.setCharAt(xmlBuffer.length()-2,'/');
        return xmlBuffer.toString();
    }//makeParseable
    
    
    /**
     * Matches the name without regard to case and then reads the value under the spelling found.
     * With "ENCODING" and <?xml version="1.0" encoding="ISO-8859-1"?> the result is "ISO-8859-1".
     * A missing attribute, or any exception, such as parsing the "" returned for a short
     * declaration, gives "".
     */
    public static String scanXMLDecl(String xmlDecl, String attributeName) {
        String result = "";
        
        try {
            Element elem = parseString(makeParseable(xmlDecl));
            NamedNodeMap attr = elem.getAttributes();
            
            if (attr==null)
                return "";
            
            int j = attr.getLength();
            
            int i;
            for (i = 0; i<j; i++) {
                String name = attr.item(i).getNodeName();
                if (name.equalsIgnoreCase(attributeName)) {
                    attributeName = name;
                    break;
                }
            }//for
            
            // i < j holds only if the loop broke on a match.
            result = (i<j) ? elem.getAttribute(attributeName) : "";
        } catch (Exception e) {
            result = "";
        }
        
        return result;
    }//scanXMLDecl
    
    /**
     * Only the first line is read, so a declaration on a later line gives the "UTF-8" default.
     * RandomAccessFile.readLine turns each byte into one char, which keeps the ASCII declaration
     * readable.
     */
    public static String xmlEncoding(java.io.File xmlFile) throws Exception {
        String encoding = "UTF-8";
        try {
            java.io.RandomAccessFile raf = new java.io.RandomAccessFile(xmlFile,"r");
            try {
                encoding = "UTF-8";
                String firstline = raf.readLine();
                if (firstline!=null) {
                    int i = StringUtils.indexOfIgnoreCase(firstline, "<?xml ");
                    if (i>=0) {
                        int k = firstline.indexOf("?>", i);
                        if (k>0) {
                            // From "<?xml " through the first "?>" after it. <?xml version="1.0"
                            // encoding="ISO-8859-1"?><a> yields the declaration alone. Without an
                            // encoding attribute scanXMLDecl gives "" and UTF-8 is used.
                            String xmlDecl = firstline.substring(i, k+"?>".length());
                            encoding = scanXMLDecl(xmlDecl, "encoding");
                            if (encoding.length()<=0)
                                encoding = "UTF-8";
                        }//if
                    }//if
                }//if firstline.length
            } finally {
                raf.close();
            }
            
        } catch (java.io.IOException e) {
            // An IOException from opening, reading or closing is replaced by one that carries only
            // the path; other exceptions pass through unchanged.
            throw new IOException("Error reading file "+xmlFile.getPath());
        } catch (Exception e2) {
            throw e2;
        }
        
        return encoding;
    }
    
    /**
     * Method that encodes special characters in an XML file. If there are
     * character entities in the XML file it leaves those intact
     */
    public static void encodeSpecialCharacters(File xmlFile) throws Exception {
        
        // The file is read and rewritten in the encoding given in its XML declaration.
        String encoding = xmlEncoding(xmlFile);
        char[] text = FileUtils.textFileToString(xmlFile.getPath(),encoding).toCharArray();
        
        // each '&' may grow into the five characters of "&amp;"
        char[] newText = new char[5*text.length];
        
        int j = 0;
        for (int i=0; i< text.length;i++) {
            // An '&' that does not start a character reference or a named entity becomes "&amp;".
            // For example "A & B &amp; &#38;" becomes "A &amp; B &amp; &#38;".
            if (text[i] == '&' && !isCharacterEntity(i+1, text)) {
                newText[j++] = '&';
                newText[j++] = 'a';
                newText[j++] = 'm';
                newText[j++] = 'p';
                newText[j++] = ';';
                
            } else {
                newText[j++] = text[i];
            }
        }
        
        // Only the first j slots were filled; copying them drops the unused tail of the buffer.
        char[] newTextCompleted = new char[j];
        for (int i=0;i<j; i++) {
            newTextCompleted[i] = newText[i];
        }
        
        //First delete the old file
        xmlFile.delete();
        //...and write the new one to file
        String strText = new String(newTextCompleted);
        FileUtils.writeAll(xmlFile, strText, encoding);
    }
    
    /**
     * index points just past the '&'. "&#x41;", "&#65;" and "&amp;" forms pass, and an '&' at the
     * very end (index == text.length) fails all three checks.
     */
    private static boolean isCharacterEntity(int index, char[] text) {
        if (isHexadecimalCharacterReference(index, text)) {
            return true;
        }
        if (isDecimalCharacterReference(index, text)) {
            return true;
        }
        if (isNamedCharacterEntity(index, text)) {
            return true;
        }
        return false;
    }
    /**
     * Helper method to check if the '&' followed by an text fragment
     * constitutes a hexadecimal character reference
     */
    private static boolean isHexadecimalCharacterReference(int index, char[] text) {
        // Needs '#', a lowercase 'x', at least one hex digit and ';'. "&#x1F;" passes; "&#X1F;",
        // "&#x;" and a trailing "&#x1F" do not.
        if (index <text.length && text[index++] == '#') {
            if (index < text.length && text[index++] == 'x') {
                if (index < text.length && isHexadecimalCharacter(text[index])) {
                    while (index<text.length && isHexadecimalCharacter(text[index])) {
                        index++;
                    }
                    if (index < text.length && text[index] == ';') {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
    
    private static boolean isHexadecimalCharacter(char c) {
        if ( c>='A' && c<='F') return true;
        if ( c>='a' && c<='f') return true;
        if ( c>='0' && c<='9') return true;
        return false;
    }
    
    /**
     * Helper method to check if the '&' followed by an text fragment
     * constitutes a decimal character reference
     */
    private static boolean isDecimalCharacterReference(int index, char[] text) {
        // "&#38;" passes; "&#;" and "&#38" without ';' do not.
        if (index <text.length && text[index++] == '#') {
            if (index < text.length && isDigit(text[index])) {
                while (index<text.length && isDigit(text[index])) {
                    index++;
                }
                if (index < text.length && text[index] == ';') {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }
    
    private static boolean isDigit(char c) {
        return (c>='0' && c<='9');
    }
    
    
    /**
     * Helper method to check if the '&' followed by an text fragment
     * constitutes a character entity reference
     */
    private static boolean isNamedCharacterEntity(int index, char[] text) {
        // One or more ASCII letters then ';', with no list of known names, so "&lt;" and "&xyz;"
        // pass while "&;" (index == start) and "&nbsp1;" fail.
        int start = index;
        while (index<text.length && isLetter(text[index])) {
            index++;
        }
        if (index<text.length && index>start) {
            if (text[index] == ';')
                return true;
        }
        return false;
    }
    
    
    private static boolean isLetter(char c) {
        return ( (c>='A' && c<='Z') || (c>='a' && c<='z'));
    }
    
}
