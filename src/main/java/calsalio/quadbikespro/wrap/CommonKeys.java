/*
 * Public string constants meant to be used as keys in place of repeated literals.
 */
package calsalio.quadbikespro.wrap;

public class CommonKeys {

	public static final String COMMON = "common";
	public static final String USER_LANG = "userLang";
	public static final String LANGUAGES_AVAILABLE = "languagesAvailable";

}
