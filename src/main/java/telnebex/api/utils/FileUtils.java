package telnebex.api.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers for reading and writing whole files and streams.
 */
public class FileUtils {
    private static Logger logger = Logger.getLogger(FileUtils.class);

    /**
     * Reads the stream to its end in the platform charset and closes it. A null stream, as given
     * for a missing resource, throws.
     */
    public static String readAll(InputStream in) throws IOException {
        return readAll(in, Charset.defaultCharset().name());
    }

    public static String readAll(InputStream in, String charset) throws IOException {
        if (in == null) throw new IOException("No input stream to read");
        try {
            return IOUtils.toString(in, charset);
        } finally {
            in.close();
        }
    }

    /**
     * Writes the text as UTF-8, the default of the XML and RDF files written this way.
     */
    public static void writeAll(File file, String text) throws IOException {
        writeAll(file, text, "UTF-8");
    }

    public static void writeAll(File file, String text, String charset) throws IOException {
        writeAll(file, text.getBytes(charset));
    }

    public static void writeAll(String path, String text, String charset) throws IOException {
        writeAll(new File(path), text, charset);
    }

    public static void writeAll(File file, byte[] data) throws IOException {
        logger.debug("writing " + data.length + " bytes to " + file);
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static byte[] readBinaryFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return IOUtils.toByteArray(in);
        } finally {
            in.close();
        }
    }

    /**
     * Copies to the end of the input; neither stream is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        IOUtils.copy(in, out);
    }

    /**
     * Writes src to dest in GZIP format.
     */
    public static void compress(File src, File dest) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new GZIPOutputStream(new FileOutputStream(dest));
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * HTTP linear whitespace: space, tab, carriage return and line feed.
     */
    public static boolean isWhiteSpace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    public static String textFileToString(String path, String charset) throws IOException {
        return readAll(new FileInputStream(path), charset);
    }

    /**
     * Reads the file in the encoding its XML declaration names, UTF-8 when it names none.
     */
    public static String xmlFileToString(String path) throws Exception {
        return textFileToString(path, XMLUtils.xmlEncoding(new File(path)));
    }

    /**
     * A null suffix gives ".tmp", as in File.createTempFile.
     */
    public static File createTempFile(String prefix, String suffix) throws IOException {
        return File.createTempFile(prefix, suffix);
    }
}
