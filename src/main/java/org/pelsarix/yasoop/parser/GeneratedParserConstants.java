package org.pelsarix.yasoop.parser;

/**
 * Token kind ids double as indexes into tokenImage, so tokenImage[SELECT] is the select keyword at
 * 26. Indexes 1 to 5 are whitespace, and 64 to 77 are punctuation and operators, all without named
 * constants. Renumbering any id breaks this alignment. DEFAULT is a lexical state, not a token
 * kind, so sharing 0 with EOF is fine.
 */
interface GeneratedParserConstants
{
	
	/** End of File. */
	int EOF = 0;
	/** RegularExpression Id. */
	int DIGIT = 6;
	/** RegularExpression Id. */
	int LOWER_CHAR = 7;
	/** RegularExpression Id. */
	int UPPER_CHAR = 8;
	/** RegularExpression Id. */
	int CHAR = 9;
	/** RegularExpression Id. */
	int TRUE = 10;
	/** RegularExpression Id. */
	int FALSE = 11;
	/** RegularExpression Id. */
	int INTEGER = 12;
	/** RegularExpression Id. */
	int DECIMAL = 13;
	/** RegularExpression Id. */
	int DOUBLE = 14;
	/** RegularExpression Id. */
	int EXPONENT = 15;
	/** RegularExpression Id. */
	int INTEGER_POSITIVE = 16;
	/** RegularExpression Id. */
	int DECIMAL_POSITIVE = 17;
	/** RegularExpression Id. */
	int DOUBLE_POSITIVE = 18;
	/** RegularExpression Id. */
	int INTEGER_NEGATIVE = 19;
	/** RegularExpression Id. */
	int DECIMAL_NEGATIVE = 20;
	/** RegularExpression Id. */
	int DOUBLE_NEGATIVE = 21;
	/** RegularExpression Id. */
	int BLANK_NODE_LABEL = 22;
	/** RegularExpression Id. */
	int ANON = 23;
	/** RegularExpression Id. */
	int BASE = 24;
	/** RegularExpression Id. */
	int PREFIX = 25;
	/** RegularExpression Id. */
	int SELECT = 26;
	/** RegularExpression Id. */
	int FROM = 27;
	/** RegularExpression Id. */
	int NAMED = 28;
	/** RegularExpression Id. */
	int WHERE = 29;
	/** RegularExpression Id. */
	int DISTINCT = 30;
	/** RegularExpression Id. */
	int REDUCED = 31;
	/** RegularExpression Id. */
	int UNION = 32;
	/** RegularExpression Id. */
	int OPTIONAL = 33;
	/** RegularExpression Id. */
	int GRAPH = 34;
	/** RegularExpression Id. */
	int SERVICE = 35;
	/** RegularExpression Id. */
	int FILTER = 36;
	/** RegularExpression Id. */
	int SILENT = 37;
	/** RegularExpression Id. */
	int IRIREF = 38;
	/** RegularExpression Id. */
	int PNAME_NS = 39;
	/** RegularExpression Id. */
	int PNAME_LN = 40;
	/** RegularExpression Id. */
	int PN_LOCAL = 41;
	/** RegularExpression Id. */
	int PN_PREFIX = 42;
	/** RegularExpression Id. */
	int PN_CHARS_U = 43;
	/** RegularExpression Id. */
	int PLX = 44;
	/** RegularExpression Id. */
	int PN_CHARS = 45;
	/** RegularExpression Id. */
	int PN_CHARS_BASE = 46;
	/** RegularExpression Id. */
	int PERCENT = 47;
	/** RegularExpression Id. */
	int HEX = 48;
	/** RegularExpression Id. */
	int PN_LOCAL_ESC = 49;
	/** RegularExpression Id. */
	int VAR1 = 50;
	/** RegularExpression Id. */
	int VAR2 = 51;
	/** RegularExpression Id. */
	int VARNAME = 52;
	/** RegularExpression Id. */
	int LANGTAG = 53;
	/** RegularExpression Id. */
	int STRING = 54;
	/** RegularExpression Id. */
	int STRING_STUFF = 55;
	/** RegularExpression Id. */
	int STRING_LIT_CONTENT = 56;
	/** RegularExpression Id. */
	int STRING_LITERAL1 = 57;
	/** RegularExpression Id. */
	int STRING_LITERAL2 = 58;
	/** RegularExpression Id. */
	int STRING_LITERAL_LONG1 = 59;
	/** RegularExpression Id. */
	int STRING_LITERAL_LONG2 = 60;
	/** RegularExpression Id. */
	int ECHAR = 61;
	/** RegularExpression Id. */
	int NIL = 62;
	/** RegularExpression Id. */
	int WS = 63;

	/** Lexical state. */
	int DEFAULT = 0;

	/** Literal token values. */
	String[] tokenImage = { "<EOF>", "\" \"", "\"\\r\"", "\"\\t\"", "\"\\n\"",
			"\"\\f\"", "<DIGIT>", "<LOWER_CHAR>", "<UPPER_CHAR>", "<CHAR>",
			"\"true\"", "\"false\"", "<INTEGER>", "<DECIMAL>", "<DOUBLE>",
			"<EXPONENT>", "<INTEGER_POSITIVE>", "<DECIMAL_POSITIVE>",
			"<DOUBLE_POSITIVE>", "<INTEGER_NEGATIVE>", "<DECIMAL_NEGATIVE>",
			"<DOUBLE_NEGATIVE>", "<BLANK_NODE_LABEL>", "<ANON>", "\"base\"",
			"\"prefix\"", "\"select\"", "\"from\"", "\"named\"", "\"where\"",
			"\"distinct\"", "\"reduced\"", "\"union\"", "\"optional\"",
			"\"graph\"", "\"service\"", "\"filter\"", "\"silent\"",
			"<IRIREF>", "<PNAME_NS>", "<PNAME_LN>", "<PN_LOCAL>",
			"<PN_PREFIX>", "<PN_CHARS_U>", "<PLX>", "<PN_CHARS>",
			"<PN_CHARS_BASE>", "<PERCENT>", "<HEX>", "<PN_LOCAL_ESC>",
			"<VAR1>", "<VAR2>", "<VARNAME>", "<LANGTAG>", "<STRING>",
			"<STRING_STUFF>", "<STRING_LIT_CONTENT>", "<STRING_LITERAL1>",
			"<STRING_LITERAL2>", "<STRING_LITERAL_LONG1>",
			"<STRING_LITERAL_LONG2>", "<ECHAR>", "<NIL>", "<WS>", "\"*\"",
			"\"{\"", "\"}\"", "\".\"", "\"^^\"", "\"(\"", "\")\"", "\"||\"",
			"\"&&\"", "\"=\"", "\"+\"", "\"-\"", "\"/\"", "\"!\"", };

}
