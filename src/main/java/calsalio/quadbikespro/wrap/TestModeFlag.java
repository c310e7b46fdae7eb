/*
 * Global mutable test-mode switch, off by default; the getters return it and its negation.
 */
package calsalio.quadbikespro.wrap;

public class TestModeFlag {
	public static boolean testMode =  false;


	public static boolean isTestMode() {
		return testMode;
	}
	public static boolean isProduction() {
		return !testMode;
	}
	
	

}
