/*
 * Checks that URLUnderscoreReplacer rewrites underscores in an object's ID only for a server that
 * supports it, and which calls it makes to find out.
 */
package telnebex.api;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.junit.Test;

/** URLUnderscoreReplacer asks each object's server for its version, here the stand-in's servers. */
public class URLUnderscoreReplacerTest extends StandInCase {

	static String replaced(String url) throws Exception {
		return URLUnderscoreReplacer.replaceUnderscore(new URL(url)).toString();
	}

	@Test
	public void rewritesOnlyForAServerThatSupportsIt() throws Exception {
		// A Study ID has every underscore turned into "!". A Variable ID has only its first
		// turned, and its query string is kept. The other host's URL stays unchanged. The three
		// rewrites cost only two lookup pairs.
		assertEquals("http://203.0.113.71:80/obj/fStudy/ESS!2010!R1", replaced("http://203.0.113.71:80/obj/fStudy/ESS_2010_R1"));
		assertEquals("http://203.0.113.71:80/obj/fVariable/ESS!2010_V1?x=1", replaced("http://203.0.113.71:80/obj/fVariable/ESS_2010_V1?x=1"));
		assertEquals("http://legacy-host.example:8080/obj/fStudy/ESS_2010_R1", replaced("http://legacy-host.example:8080/obj/fStudy/ESS_2010_R1"));
		assertEquals("[findAll 200, GetBackVersionClient 200, findAll 200, GetBackVersionClient 200]", methods().toString());
	}
}
