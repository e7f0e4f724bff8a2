/*
 * Checks the escaped sample line that StringUtils.main prints, captured by swapping System.out.
 */
package telnebex.api.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** StringUtils.main prints the TeX-escaped sample. */
public class StringUtilsMainTest {

	@Test
	public void printsEscapedSample() throws Exception {
		PrintStream saved = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			StringUtils.main(new String[0]);
		} finally {
			// System.out is global to the JVM, so finally restores it even when main throws.
			System.setOut(saved);
		}
		assertEquals("'&&&$\\_{}' escaped='\\&\\&\\&\\$$\\backslash$\\_\\{\\}'", buf.toString().trim());
	}
}
