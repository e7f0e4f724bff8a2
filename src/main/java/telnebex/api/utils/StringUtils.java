/*
 * A stateless set of static string helpers. They escape text for HTML, XML, TeX and quoted
 * strings, split and join on whitespace or delimiters, GZIP-compress strings and bytes, map
 * between bytes and chars, check variable names, URL path text and date strings, and format stack
 * traces. The class declares no fields, so its methods can be called in any order. Several build
 * on each other: replace drives texEscape and xmlUnescape, xmlEscape feeds xmlCite,
 * isProbablyEscapeCode guards safeXmlEscape, indexOfIgnoreCase backs startsWithIgnoreCase, and
 * isDateFormat tries three private format checks in turn.
 */
package telnebex.api.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.io.IOUtils;

public class StringUtils
{ 
    
    /**
     * Case-insensitive membership test over the array; value must be non-null because the call is
     * made on it, while a null entry in values simply fails to match.
     */
    public static boolean equalsOneOf(String values[], String value)
    {
        for(String val: values)
        {
            if(value.equalsIgnoreCase(val))
                return true;
        }
        return false;
    }
    public static String capitalize(String s) { 
	// The string must be non-empty, since substring(0,1) throws on "". Only the first character
	// changes, so "hello" gives "Hello".
	return s.substring(0,1).toUpperCase()+s.substring(1,s.length()); 
    }
    public static String uncapitalize(String s) { 
	return s.substring(0,1).toLowerCase()+s.substring(1,s.length()); 
    }
    /** Replace all multiples of whitespace with only one single space */
    public static String normalizeWhitespace(String s) { 
	// StringTokenizer's default delimiters (space, tab, newline, carriage return, form feed) split
	// the text, and the tokens are rejoined with one space, so leading and trailing whitespace is
	// dropped: "  a \t b " gives "a b". The counter i keeps a space from being written before the
	// first token.
	StringBuffer buf = new StringBuffer(); 
	StringTokenizer st = new StringTokenizer(s); 
	String v; 
	int i = 0; 
	while (st.hasMoreTokens()) { 
	    v = st.nextToken(); 
	    if (i++ > 0) buf.append(' '); 
	    buf.append(v); 
	} 
	return buf.toString(); 
    }

    /**
     * Remove all non-alphanumeric characters from a string and keep at most maxLen + 1 of them.
     **/
    public static String digest(String s,int maxLen) { 
	// The loop stops as soon as tot passes maxLen, so later characters are never scanned;
	// non-alphanumerics are skipped without counting toward the limit.
	StringBuffer buf = new StringBuffer();
	char c;
	int tot = 0;
	for (int i=0;i < s.length() && tot <= maxLen ;i++) { 
	    c = s.charAt(i);
	    if (Character.isLetterOrDigit(c)) {buf.append(c);tot++;}
	} 
	return buf.toString(); 
    }

    public static String toString(Vector  v) { return toString(v.toArray()); }

    /**
     * Joins with a single-space prefix on every element and no separator, so {"a","b"} gives " a
     * b".
     */
    public static String toString(Object[] v) { return arrayToString(v," ","","");}

    public static String arrayToString(Object[] v,String pre,String post, String sep) {return arrayToString(v,pre,post,sep,0);}

    /**
     * Elements before offset are skipped, and sep is written only between emitted elements.
     * Example: {"x","y"} with pre "<", post ">" and sep "," gives "<x>,<y>". Null elements print
     * as "null" through append.
     */
    public static String arrayToString(Object[] v,String pre,String post, String sep, int offset) {
        StringBuffer buf = new StringBuffer();
        int size=v.length;
        for (int i=offset;i < size ;i++) {
            if (i > offset) buf.append(sep);
            buf.append(pre);
            buf.append(v[i]);
            buf.append(post);
        }
        return buf.toString();
    }

    /**
     * Builds a bounded summary for logging. A collection shows its size with first and last
     * element, e.g. [3][a,...,c], or fewer parts for size 0 or 1. A Hashtable is summarised
     * through its key set, and anything else is cut to its first 20 characters.
     */
    public static String getShortDescription(Object object)
    {
        if(object==null)
            return "null";
        if(object instanceof Collection)
        {
            Object[] array = ((Collection)object).toArray();
            if (array.length==0) return "[]";
            if (array.length==1) return "["+array[0].toString()+"]";
            return "["+array.length+"]["+array[0].toString()+",...,"+array[array.length-1].toString()+"]";
        } else if(object instanceof Hashtable)
        {
            return getShortDescription(((Hashtable)object).keySet());
        } else
        {
            String text = object.toString();
            return text.length() > 20 ? text.substring(0,20) : text;
        }
    }

    public static String toString(Throwable e)
    {
    	// Captures the full printStackTrace output, including any cause chain, by printing into an
    	// in-memory byte stream.
    	ByteArrayOutputStream bs= new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(bs);
    	e.printStackTrace(ps);
        // Flushing before reading makes sure everything PrintStream has buffered is in bs.
        // bs.toString decodes with the platform default charset.
        ps.flush();
        String ret= bs.toString();
        ps.close();
        return ret;
    }

    
    /**
     * Splits a space/tab/newline separated string into a Vector.
    */
    public static Vector<String> stringToVector(String s) {
        // countTokens presizes the Vector so it does not grow while tokens are added.
        StringTokenizer st = new StringTokenizer(s);
        Vector<String> v = new Vector<String>(st.countTokens());
        while (st.hasMoreTokens()) {
            v.add(st.nextToken());
        }
        return v;
    }

    public static Vector<String> stringToVector(String s, String delim) {
        // Each character of delim is a separator, and empty fields between adjacent delimiters are
        // not returned: "a,,b" with "," gives [a, b].
        StringTokenizer st = new StringTokenizer(s,delim);
        Vector<String> v = new Vector<String>(st.countTokens());
        while (st.hasMoreTokens()) {
            v.add(st.nextToken());
        }
        return v;
    }

    public static String vectorToString(Vector  v) { return vectorToString(v,' ');}

    /**
     * The separator is appended after an element once the buffer is non-empty, so the result ends
     * with sep, e.g. [a, b] gives "a b ". Every element is cast to String, so a non-String element
     * throws ClassCastException.
     */
    public static String vectorToString(Vector  v,char sep) {
        StringBuffer str = new StringBuffer();
        for (Enumeration e = v.elements() ;e.hasMoreElements();)
        {
            str.append((String)e.nextElement());
            if (str.length() > 0) str.append(sep);
        }
        return str.toString();
    }


    public static boolean isWhitespace(String s) {
        // Null and the empty string both count as whitespace, because only a non-whitespace
        // character can make this return false.
        if(s == null)
            return true;
        int len = s.length();
        for (int i=0;i < len ;i++ ) {
        	if (!Character.isWhitespace(s.charAt(i))) {
        		return false;
        	}
        }
        return true;
    }

    public static byte[] compress(byte[] b) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The GZIP trailer is written only when the stream is closed, so zip.close() must come
		// before buf.toByteArray() or the bytes would be truncated.
		GZIPOutputStream zip = new GZIPOutputStream(buf);
		zip.write(b);
		zip.close();
		return(buf.toByteArray());		
    }

    public static byte[] compress(String s) throws IOException {
    	if (s== null) return null;
    	// getBytes uses the platform default charset, so the round trip through uncompress depends
    	// on both sides sharing that charset.
    	return compress(s.getBytes());
    }

    public static String uncompress(byte[] b) throws IOException {
    	if (b== null) return null;
        return FileUtils.readAll(new GZIPInputStream(new ByteArrayInputStream(b)));
    }
    
    public static byte[] uncompressBytes(byte[] b) throws IOException {
    	return uncompressBytes(new ByteArrayInputStream(b));
    }
    
    public static byte[] uncompressBytes(InputStream in) throws IOException {
    	// Reads the whole decompressed stream into memory; input that is not GZIP data makes the
    	// GZIPInputStream constructor throw IOException.
    	return IOUtils.toByteArray(new GZIPInputStream(in));
    }
    
    /**
     * Removes numChars from each end, so trim("[abc]",1) gives "abc"; the string must hold at
     * least 2*numChars characters.
     */
    public static String trim(String s,int numChars) { return s.substring(numChars,s.length()-numChars);}

    public static String safeTrim(String s) { return (s == null ? "" : s.trim());}

    public static String remove(String s,char r) { 
        // Drops every occurrence of r and keeps the order of the rest, so remove("a-b-c",'-')
        // gives "abc".
        StringBuffer buf = new StringBuffer();
        char c;
        for (int i=0;i < s.length() ;i++ )
          if ((c = s.charAt(i)) != r) 
            buf.append(c);
        return buf.toString();
    }


    public static String sequenceOf(char c,int num)
    {
    	// A negative num makes the StringBuffer constructor throw NegativeArraySizeException, and
    	// zero gives "".
    	StringBuffer buf = new StringBuffer(num);
        for(int i=0;i<num;i++)
            buf.append(c);
        return buf.toString();
    };
    
    public static boolean contains(String source,String in) {

			// An empty search string is found at index 0, so contains(x,"") is true for any
			// non-null x.
			return source.indexOf(in) > -1; 
	}

    public static String replace(String s,String olds,String news) { 
			int index=0; 
			int oldLen=olds.length(); 
			int newsLen = news.length();
			// After each substitution the search resumes just past the inserted text, so the
			// replacement is never rescanned. replace("aa","a","aa") finds 0, becomes "aaa" and
			// resumes at 2, finds 2, becomes "aaaa" and resumes at 4, then stops with "aaaa".
			while((index=s.indexOf(olds,index))!=-1){ 
				s=s.substring(0,index)+news+s.substring(index+oldLen);
				index +=newsLen;
			} 
			return s; 
	}

	static public String texEscape(String s) { 
		// Backslashes are first turned into a "\backslash" placeholder, so the backslashes added
		// by the later &, $, %, _, { and } escapes are not treated as input backslashes. The last
		// replace wraps the placeholder as "$\backslash$" for TeX math mode.
		return replace(replace(replace(replace( 
			                                   replace(replace(replace(replace(s,"\\","\\backslash"),"&","\\&"),"$","\\$"),"%","\\%") 
																				 ,"_","\\_"),"{","\\{"),"}","\\}"),
		               "\\backslash","$\\backslash$");
	}

		
	static public String escapeDelimiters(String s){
		// Prefixes each single and double quote with a backslash and copies every other character
		// unchanged; the buffer is presized only two characters over the input.
		int len = s.length();
		StringBuffer buf = new StringBuffer(len+2);
		for(int index = 0; index < len; index++){
			if (s.charAt(index) == '\'') buf.append("\\'");
			else if (s.charAt(index) =='"') buf.append("\\\"");
			else buf.append(s.charAt(index));
		}
		return buf.toString();
	}
	

	 
	static public String escapeHtml(String s){
			if(s == null)
					return "";
			int len = s.length();
			// Encodes markup characters as entities and turns each newline into a "<br />" line
			// break. A null input yields an empty string.
			StringBuffer buf = new StringBuffer(len+10);
			for(int index = 0; index < len; index++){
					char c = s.charAt(index);
					if(c == '<')       buf.append("&lt;");
					else if(c == '>')  buf.append("&gt;");
					else if(c == '&')  buf.append("&amp;");
					else if(c == '"')  buf.append("\\&quot;");
					else if(c == '\'') buf.append("\\'");
					else if(c == '\n') buf.append("<br />");
					else if(c == '\\') buf.append("\\\\");
					else               buf.append(c);
			}
			return buf.toString();
	}

		static public String htmlEscape(String s)
		{
				if(s == null) return "";
				int len = s.length();
				// Same mapping as escapeHtml, except that newlines become "<br>" rather than "<br
				// />".
				StringBuffer buf = new StringBuffer(len+10);
				for(int index = 0; index < len; index++)
				{
						char c = s.charAt(index);
						if(c == '<') buf.append("&lt;");
						else if(c == '>') buf.append("&gt;");
						else if(c == '&') buf.append("&amp;");
						else if(c == '"') buf.append("\\&quot;");
						else if(c == '\'') buf.append("\\'");
						else if(c == '\n') buf.append("<br>");
						else if(c == '\\') buf.append("\\\\");
						else               buf.append(c);
				}
				return buf.toString();
		}


		static public String xmlEscape(String s)
		{
			// Null passes through as null, unlike the HTML escapers. Quotes become the numeric
			// references &#34; and &#39;, which xmlUnescape maps back.
			if(s == null) return null;
			int len = s.length();
			StringBuffer buf = new StringBuffer(len+10);
			for(int index = 0; index < len; index++)	{
					char c = s.charAt(index);
					if(c == '<') buf.append("&lt;");
					else if(c == '>') buf.append("&gt;");
					else if(c == '&') buf.append("&amp;");
					else if(c == '"') buf.append("&#34;");
					else if(c == '\'') buf.append("&#39;");
					else               buf.append(c);
			}
			return buf.toString();
		}

        static public String safeXmlEscape(String s)
        {
           // Like xmlEscape, but an '&' that already begins something entity-shaped is copied as
           // is, so text is not escaped twice. Example: "a &lt; b & c" gives "a &lt; b &amp; c",
           // because the first '&' is followed by "lt;" and the second by a space.
           if(s == null) return null;
           int len = s.length();
              StringBuffer buf = new StringBuffer(len+10);
              for(int index = 0; index < len; index++) {
                 char c = s.charAt(index);
                 if(c == '<') buf.append("&lt;");
                 else if(c == '>') buf.append("&gt;");
                 else if ((c == '&') && !isProbablyEscapeCode(s, index)) buf.append("&amp;");
                 else if(c == '"') buf.append("&#34;");
                 else if(c == '\'') buf.append("&#39;");
                 else               buf.append(c);
             }
             return buf.toString();
        }

           
           /**
            * Treats '&' as an existing entity only when at least two characters from the set
            * follow it and then a ';'. "&lt;" and "&#34;" qualify, but "&a;" and "& x;" do not.
            * Any character outside the set ends the check with false.
            */
           private static boolean isProbablyEscapeCode(String str, int index){
                   if(str.charAt(index) != '&')
                       return false;
                   // An '&' counts as an entity start only if at least two characters from this
                   // set come right before a ';'.
                   String validEscapeChars = "#0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                   int count = 0;
                   for(int i = index + 1; i < str.length(); i++){
                           char c = str.charAt(i);
                           if(c == ';' && count >= 2){
                                return true;
                           } else if(validEscapeChars.indexOf(c) < 0){
                                return false;
                           }
                           count++;
                   }
                   return false;
          }

        static public String xmlUnescape(String s){
            // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
            s = replace(s, "&lt;", "<");
            // Each replace scans the whole current string, and the order of the steps decides how
            // nested entities resolve.
            s = replace(s, "&gt;", ">");
            s = replace(s, "&#34;", "\"");
            s = replace(s, "&#39;", "'");
            s = replace(s, "&amp;", "&");
            return s;                    
        }
    
        static public String xmlCite(String s)
        {
            // Wraps the XML-escaped text in single quotes. Because xmlEscape turns any inner '
            // into &#39;, the quoting cannot be broken; s must be non-null since length() is
            // called before escaping.
            int len = s.length();
            StringBuffer buf = new StringBuffer(len+2);
            buf.append("'");
            buf.append(xmlEscape(s));
            buf.append("'");
            return buf.toString();
        }

		static public String unicodeEscape(String s) throws Exception{
			// Whitespace runs between tokens collapse to one space, with leading and trailing
			// whitespace dropped, and each token is escaped by stringToHex.
			StringTokenizer st = new StringTokenizer(s);
			StringBuffer uni = new StringBuffer();
			String token = null;
			while(st.hasMoreTokens()){
				token = st.nextToken();
				uni.append(stringToHex(token));
				if(st.hasMoreTokens()) uni.append(" ");
			}
			return uni.toString();
		}
		
		static public String stringToHex(String s){
			StringBuffer ansi = new StringBuffer();
			for (int i = 0;i < s.length(); i++){
				char chartoescape = s.charAt(i);
				if (chartoescape < 128)
					ansi.append(chartoescape); 
				else{
					ansi.append("\\u");
					String hex = Integer.toHexString(chartoescape & 0xFFFF);							
					if (hex.length() == 2) ansi.append("00"); //can't be any 1s 
					else if (hex.length() == 3) ansi.append("0");
					ansi.append(hex);
				}										
			}
			return ansi.toString();
		}


		static public boolean isISOLatin1(String s) throws Exception{		
			// Checks that every char fits in one byte (0 to 0xFF), which are the characters
			// stringToBytes keeps without loss.
			for (int i = 0;i < s.length(); i++)
				if ((int) s.charAt(i) > 0xFF) return false;
			return true;
		}
		
		static public String substrWithTags(String s, String startTag, String stopTag){
			// Uses the first occurrence of each tag, and the result includes both tags:
			// "x<a>y</a>z" with "<a>" and "</a>" gives "<a>y</a>". Null is returned if either tag
			// is missing or the first stopTag comes before the first startTag.
			int start = s.indexOf(startTag);
			int stop = s.indexOf(stopTag);
			if (start != -1 && stop != -1 && start < stop)
				return s.substring(start, stop+stopTag.length());						
			else 
				return null;
		}

   
        static public String getLine(String s, int num) throws IOException
        {
            // Lines are numbered from 1. The loop reads num lines and returns the last one, so
            // asking past the end yields null from readLine.
            if(num<1)
                throw new IllegalArgumentException();
            LineNumberReader lr=new LineNumberReader(new StringReader(s));
            String r="";
            while(num-- > 0)
                r=lr.readLine();
            return r;
        }
   
   
   /**
   * Returns the Supplied string padded to the lenght specified
   */
    public static String pad(String s, int len, char c)
    {
            // Left-pads with c up to len, so pad("7",3,'0') gives "007"; a string already len or
            // longer comes back unchanged.
            int num = len - s.length();
            if (num <= 0)
                    return s;

            StringBuffer r = new StringBuffer(len);
            for (int i = 0;i < num ;i++)
                r.append(c);
            r.append(s);

            return r.toString();
    }

    /**
     * return the substring bracketed by the delims given
     */
    public static String between(String s,String before,String after)
     {
        // Takes the text between the first 'before' and the next 'after' past it:
        // between("id=42;","id=",";") gives "42". If 'after' is not found, substring throws
        // StringIndexOutOfBoundsException.
        int start = s.indexOf(before)+before.length();
        return s.substring(start,s.indexOf(after,start));
     }

    public static int intBetween(String s,String before,String after)
     {try{
        // Any failure, from a missing delimiter in between to non-numeric text in parseInt, is
        // swallowed and reported as -1.
        String txt = between(s,before,after);
        return Integer.parseInt(txt);}
      catch(Exception e){}
      return -1;
     }

   /**
   * Return the string after the first occurence of the string "delim" in s
   */
    public static String after(String s, String delim)
     {
       // Takes everything after the first occurrence of delim: after("a.b.c",".") gives "b.c".
       int start = s.indexOf(delim)+delim.length();
       return s.substring(start);
     }

     public static String afterLast(String s, String delim)
     {
       // Takes everything after the last occurrence of delim: afterLast("a.b.c",".") gives "c".
       int start = s.lastIndexOf(delim)+delim.length();
       return s.substring(start);
     }

  /**
  * return the string with the first character in uppercase
  **/
  public static String firstUp(String s){return (s.charAt(0)+"").toUpperCase()+s.substring(1);};

  /**
  * return the string with the first character in lowercase
  **/
  public static String firstLower(String s){return (s.charAt(0)+"").toLowerCase()+s.substring(1);};

   	  /**
	 * This turns byte array into a String
	 */
	public static String bytesToString(byte[] bytes){
		// Maps each byte to the char with the same unsigned value 0 to 255. The & 0xFF mask keeps
		// negative bytes from sign-extending, so byte -23 becomes char 0xE9, not 0xFFE9.
		if(bytes == null)
			return "";
        int j = bytes.length;
        char[] result = new char[j];
        for(int i = 0; i < j; i++)
            result[i] = (char)(bytes[i] & 0xFF);
        return new String(result);
    }
    
    /**
     * This converts a string into an array of bytes such that the
     * 8 low order bits of the String is put into the corresponding byte
     * of the byte array.
     */
    public static byte[] stringToBytes(String str){
    	// The cast keeps only the low 8 bits of each char, so this is the inverse of bytesToString
    	// only for strings that pass isISOLatin1; 'A' gives 65, and 0x141 gives 0x41.
    	int j = str.length();
        byte[] result = new byte[j];
        for(int i = 0; i < j; i++)
            result[i] = (byte)str.charAt(i);
        return result;
    }
    
    public static int indexOfIgnoreCases(String target, String str){
        // Lowercases both strings, which can change their lengths for some characters;
        // indexOfIgnoreCase compares fixed-length windows instead.
        return target.toLowerCase().indexOf(str.toLowerCase());
    }
    
    public static int indexOfIgnoreCase(String target, String expr)
	{
		int j = target.length();
		int k = expr.length();
		// Slides a window of expr's length over target and compares each window
		// case-insensitively; i + k <= j keeps every window in range. An empty expr matches at 0.
		for(int i = 0; i + k <= j; i++)
		{
			String substr;
			try {
				substr = target.substring(i, i + k);
			} catch(IndexOutOfBoundsException e) {
				return -1;
			}
			if(substr.equalsIgnoreCase(expr))
				return i;
		}

		return -1;
	}

        public static boolean startsWithIgnoreCase(String target, String expr)
        {
                // Scans the whole target rather than only its start, and is true only when the
                // first match sits at index 0.
                return indexOfIgnoreCase(target, expr) == 0;
        }
        
        public static void parseURL(String subject, String s) throws Exception{                
                try{
                        // Builds a throwaway GetMethod only to see whether s is accepted as a URL
                        // path; the constructor throws for a URI it cannot parse.
                        new GetMethod("http://localhost/" + s);
                }catch(Exception e){
                        // When the whole string is rejected, each character is tried on its own to
                        // name the offending one in the message; a space is reported as "spaces".
                        for (int i=0;i < s.length() ; i++) {
                                char ch = s.charAt(i);
                                try{
                                        new GetMethod("http://localhost/" + ch +"/");
                                }catch(Exception ex){
                                        String exp = ch == ' ' ? "spaces" : ch+"";
                                        throw new Exception("Subject " + subject + " cannot contain " + exp);
                                }
                        }               
                }
                // '@' and '#' are rejected even when GetMethod accepts the path.
                for (int i=0;i < s.length() ; i++) {
                        char ch = s.charAt(i);
                        if (ch == '@' || ch =='#') 
                                throw new Exception("Subject " + subject + " cannot contain " + ch);
                }
        }
        
    public static void parseVariableName(String s) throws IllegalArgumentException {
        // A name needs an ASCII letter first; later characters may be letters, digits, '.', '_',
        // '#', '@' or '$'. Each rule throws IllegalArgumentException with a message naming the
        // problem.
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException("Variable name cannot be empty");
        }

        String pattern = "[a-zA-Z]";
        String start = s.substring(0,1);
        if (Pattern.matches(pattern, start) == false) {
            if (isWhitespace(start)) {
                throw new IllegalArgumentException("Sorry, variable names cannot start with spaces");
            }
            if (Character.isDigit(start.charAt(0))) {
                throw new IllegalArgumentException("Sorry, variable names cannot start with digits");
            }
            throw new IllegalArgumentException("Sorry, variable names cannot start with "+start);
        }
        
        if (s.length()>1) {
            pattern = "[a-zA-Z0-9._#@$]";
            // Pattern.matches must match the whole remainder, and this pattern matches only one
            // character, so remainders of two or more characters always go on to the per-character
            // loop, which does the actual check and accepts any Unicode letter or digit.
            if (Pattern.matches(pattern, s.substring(1)) == false) {
                for (int i=1;i<s.length();i++) {
                    char ch = s.charAt(i);
                    if (Character.isLetterOrDigit(ch) == false && 
                        ch != '.' && ch != '_' && ch != '#' && ch != '@' && ch != '$') {
                        if (isWhitespace(ch+"")) {
                            throw new IllegalArgumentException("Sorry, variable names cannot contain spaces");
                        }
                        throw new IllegalArgumentException ("Sorry, variable names cannot contain "+ch);
                    }
                }
            }
        }
    }


    	
	//NOTE all bets are off regarding surrogate pairs!!! unsupported at this point
	static public int charToInt(char c){
		// Masking yields the unsigned UTF-16 code unit, 0 to 65535.
		return 0xFFFF & c;
  }
  
  static public int intToChar(int c){
		// Keeps only the low 16 bits: 0x10041 becomes 0x41.
		char cc  = (char) (0xFFFF & c);
	  return (int) cc;
  }
	
	static void texTest(String s){
	 // Prints the input next to its TeX escaping, each quoted so that leading or trailing spaces
	 // show.
	 System.out.println("'" + s + "' escaped='" + texEscape(s)+ "'"); 
	}

	public static void main(String[] args) throws Exception
	{   
		// Sample input that contains every character texEscape handles.
		texTest("&&&$\\_{}");
	}
	
	public static boolean isDateFormat(String textfield)
	{   
            // Tries the three formats in turn and returns true on the first match: year alone,
            // year-month, then year-month-day. "2020-05-17" fails the year test, fails year-month
            // because "05-17" does not parse as a month, and passes year-month-day as 2020, 5, 17.
            boolean year = isYearString(textfield);
            if(year)
                return year;
            boolean yearmonth = isYearMonthString(textfield);
            if(yearmonth)
                return yearmonth;
            boolean yearmonthday = isYearMonthDayString(textfield);
            if(yearmonthday)
                return yearmonthday;
            return false;
	}
        
        private static boolean isYearString(String val)
        {
            int year;
            try
            {
                year = Integer.parseInt(val);
            }
            catch(NumberFormatException e)
            {
                year=0;
            }
            // Non-numeric input falls back to 0, so only integers from 1 to 9999 count as a year.
            return(year>0 && year<=9999);
        }
        
        private static boolean isYearMonthString(String val)
        {
           int i= val.indexOf("/");
           // Separators are tried in order '/', '.', '-', and only the first one found splits the
           // value; the year part must be 1 to 4 characters and cannot be empty.
           if(i<0) i= val.indexOf(".");
           if(i<0) i= val.indexOf("-");
           int year=0;
           int month=0;
            if(i>0)
            {
                if (i > 4) return false;
                try
                {
                    year= Integer.parseInt(val.substring(0,i));
                }
                catch(NumberFormatException e)
                {
                    year = 0;
                }
                try
                {
                    month= Integer.parseInt(val.substring(i+1));
                }
                catch(NumberFormatException e)
                {
                    month = 0;
                }
            }
            // A part that fails to parse stays 0 and fails the range check, so "2020/13" and
            // "2020/x" are both false.
            return(year>=1 && year<=9999 && month>=1 && month<=12);
        }
        
        private static boolean isYearMonthDayString(String val)
        {
            // Picks the first of '/', '.' or '-' that splits the value into exactly three tokens;
            // a mix such as "2020/05-17" matches none of them.
            StringTokenizer token = new StringTokenizer(val,"/");
            if(token.countTokens()!=3)
                token = new StringTokenizer(val,".");
            if(token.countTokens()!=3)
                token = new StringTokenizer(val,"-");
            if(token.countTokens()!=3)
                return false;
            
            int year;
            try
            {
                year= Integer.parseInt(token.nextToken());
            }
            catch(Exception e)
            {
                year = 0;
            }
            int month;
            try
            {
                month = Integer.parseInt(token.nextToken());
            }
            catch(Exception e)
            {
                month = 0;
            }
            int day;
            try
            {
                day= Integer.parseInt(token.nextToken());
            }
            catch(Exception e)
            {
                day = 0;
            }
            // The day is only range-checked against 1 to 31 and not against the month, so
            // "2021-02-31" is accepted.
            return(year>=1 && year<=9999 && month>=1 && month<=12 && day>=1 && day<=31);
        }
        
        public static String getStackTrace(Exception e)
        {return getStackTrace(e,false);}
        
        public static String getStackTrace(Exception e, boolean html)
        {
            String startOfLine;
            String endOfLine;
            if(html)
            {
                startOfLine = "&nbsp;&nbsp;&nbsp;at&nbsp;";
                endOfLine = "<BR>\n";
            } else {
                startOfLine = "\tat ";
                endOfLine = "\n";
            }
            // Starts with the message (the text "null" when there is none), followed by one line
            // per frame of e itself; unlike toString(Throwable), causes are not included.
            StringBuffer stacktrace = new StringBuffer(e.getMessage() + endOfLine);
            StackTraceElement[] stack = e.getStackTrace();
            for(StackTraceElement element: stack)
            {
                stacktrace.append(startOfLine);
                stacktrace.append(element.toString());
                stacktrace.append(endOfLine);
            }
            return stacktrace.toString();
        }

        /**
         * Repeats a tab t times; zero or a negative count gives "".
         */
        public static String tabs(int t) { return tabs(t,"\t");}

        public static String spaces(int t) { return tabs(t," ");}

        public static String tabs(int t,String tab) {
        	StringBuffer buf = new StringBuffer();
        	// Concatenates tab t times, so tabs(2,"--") gives "----".
        	for (int i=0;i < t ;i++ ) {buf.append(tab);}
        	return buf.toString();
        }
        
        public static String getList(Vector roots)
	   {
		 // Builds a parenthesised, comma-separated list with each element in single quotes: [a, b]
		 // gives "('a','b')", and an empty Vector gives "()".
		 StringBuffer buf = new StringBuffer();
                 int size = roots.size();
		 buf.append("(");
		 for (int i=0;i < size;i++ ) {
			 if (i!=0) buf.append(",");
			 buf.append("'");
			 buf.append(roots.elementAt(i));
			 buf.append("'");
		 }
		 buf.append(")");
		 return buf.toString();
	}
        
        /**
         * Splits on ';' but treats "&#59;" as a literal semicolon. Example: "a&#59;b;c" gives
         * ["a;b", "c"]. Empty input gives one empty string, and a trailing ';' gives a trailing
         * empty element.
         */
        public static String[] split(String string)
        {
            List<String> result = new ArrayList<String>();
            String escape = "&#59;";
            int semicolon=0;
            // Each search starts at semicolon, which is reset to 0 after a split because the
            // string is cut down to its remainder.
            while((semicolon=string.indexOf(";",semicolon))>-1)
            {
                boolean escaped = false;
                if(semicolon>=4)
                {
                    String current = string.substring(semicolon-4,semicolon+1);
                    if(current.equals(escape))
                    {
                        // Collapses "&#59;" into a literal ';' in place. The new ';' sits at
                        // semicolon-4, so resuming at semicolon-3 skips it. In "a&#59;b;c" the ';'
                        // at 5 collapses, the string becomes "a;b;c", and the search resumes at 2
                        // and finds the real separator at 3.
                        string = string.substring(0,semicolon-4)+";"+string.substring(semicolon+1);
                        escaped = true;
                        semicolon = semicolon-3;
                    }
                }
                if(!escaped)
                {
                    result.add(string.substring(0,semicolon));
                    string = string.substring(semicolon+1);
                    semicolon = 0;
                }
            }
            // Whatever follows the last unescaped separator is always added, so an empty string
            // still gives one element.
            result.add(string);
            return result.toArray(new String[]{});
        }
        
    	static public String tokenise(String s) throws Exception
	    {
		 // Rejoins the whitespace-separated tokens with single spaces, giving the same result as
		 // normalizeWhitespace.
		 StringTokenizer st = new StringTokenizer(s);
        StringBuffer uni = new StringBuffer();
        String token = null;
        while(st.hasMoreTokens()){
                token = st.nextToken();
                uni.append(token);
                if(st.hasMoreTokens()) uni.append(" ");
        }
        return uni.toString();
	}

        public static String getDate()
        {
            // Uses Date.toString, which formats the current time in the default time zone.
            return new Date().toString();
        }


    public static boolean isPunctuacion(char c)
    {
        // Any character that is not a letter or digit counts, whitespace included.
        return !Character.isLetterOrDigit(c);
    }

    public static boolean isNumber(char c)
    {
        return Character.isDigit(c);
    }

    public static boolean isHiphen(String s)
    {
        // Exact match against "-" only; s must be non-null.
        return s.equals("-");
    }
}
