/*
 * Opens bundled assets through the activity's AssetManager, printing an error and returning null
 * on failure. Asset paths are relative, so a leading slash is stripped: "/menu_bg.png" opens
 * "menu_bg.png".
 */
package calsalio.quadbikespro.wrap;

import java.io.InputStream;

public class FileManager {

	public static InputStream OpenFile(String file){
		InputStream iS = null;
		int fail = 0;
		
		// An empty path makes charAt throw here.
		if(file.charAt(0) == '/') {
			file = file.substring(1);
		}
		
			try {
				iS = AppActivity.context.getAssets().open(file);
			}
			catch (Exception e) {
				System.out.println("ERROR: COULD NOT OPEN FILE " + file);
				fail++;
			}
		
		return iS;
	}
	
	public static InputStream OpenFileUpper(String file){
		InputStream iS = null;
		int fail = 0;
		
		if(file.charAt(0) == '/') {
			file = file.substring(1);
		}
		
		// For example, "/menu_bg.png" becomes "MENU_BG.PNG".
		file = file.toUpperCase();
		
			try {
				iS = AppActivity.context.getAssets().open(file);
			}
			catch (Exception e) {
				System.out.println("ERROR: COULD NOT OPEN FILE " + file);
				fail++;
			}
		
		return iS;
	}
}
