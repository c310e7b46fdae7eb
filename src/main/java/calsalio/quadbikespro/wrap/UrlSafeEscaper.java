/*
 * Reversible escaping that removes '?' and '&' from a string, with underscore as the escape
 * character. escape doubles each '_', writes '?' as "_q" and writes '&' as "_a"; unescape turns
 * these pairs back into the original characters.
 */
package calsalio.quadbikespro.wrap;

class UrlSafeEscaper {
	private static final char ESCAPE_CHAR = '_';
	private static final char QUESTION_MARK = '?';
	private static final char AMPERSAND = '&';
	private static final char Q_CODE = 'q';
	private static final char A_CODE = 'a';
	
	/**
	 * For example, "a?b_c" becomes "a_qb__c". A null url throws NullPointerException.
	 */
	String escape(String url) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char ch = url.charAt(i);
			switch (ch) {
			case ESCAPE_CHAR:
				builder.append(ESCAPE_CHAR);
				builder.append(ch);
				break;
			case QUESTION_MARK:
				builder.append(ESCAPE_CHAR);
				builder.append(Q_CODE);
				break;
			case AMPERSAND:
				builder.append(ESCAPE_CHAR);
				builder.append(A_CODE);
				break;
			default:
				builder.append(ch);
			}
		}
		return builder.toString();
	}
	
	String unescape(String url) {
		StringBuilder builder = new StringBuilder();
		// True right after an unpaired underscore, so the next '_', 'q' or 'a' is read as an
		// escaped character. For example, "a_qb__c" becomes "a?b_c" again.
		boolean gotChar = false;
		for (int i = 0; i < url.length(); i++) {
			char ch = url.charAt(i);
			switch (ch) {
			case ESCAPE_CHAR:
				if (gotChar) {
					builder.append(ch);
					gotChar = false;
				} else {
					// A lone underscore at the end is dropped, because no character follows it.
					gotChar = true;
				}
				break;
			case Q_CODE:
				if (gotChar) {
					builder.append(QUESTION_MARK);
					gotChar = false;
				} else {
					builder.append(ch);
				}
				break;
			case A_CODE:
				if (gotChar) {
					builder.append(AMPERSAND);
					gotChar = false;
				} else {
					builder.append(ch);
				}
				break;
			default:
				builder.append(ch);
			}
		}
		return builder.toString();
	}
}
