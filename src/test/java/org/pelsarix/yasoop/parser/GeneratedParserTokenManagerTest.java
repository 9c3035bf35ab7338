/*
 * Checks that the parser's token manager reads boolean keywords regardless of case, so mixed-case
 * "FaLsE" and lowercase "true" give the FALSE and TRUE token kinds in that order.
 */
package org.pelsarix.yasoop.parser;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class GeneratedParserTokenManagerTest {

	@Test
	public void theBooleanKeywordsMatchInAnyCase() {
		GeneratedParserTokenManager tokens = new GeneratedParserTokenManager(new JavaCharStream(new StringReader("FaLsE true")));
		assertEquals(GeneratedParserConstants.FALSE, tokens.getNextToken().kind);
		assertEquals(GeneratedParserConstants.TRUE, tokens.getNextToken().kind);
	}
}
