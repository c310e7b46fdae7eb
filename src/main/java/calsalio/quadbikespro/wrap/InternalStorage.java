/*
 * Provides static helpers over the activity's private file area. Every method uses
 * AppActivity.context, which onCreate sets. The file list comes from AppActivity.fileList, which
 * hides four names. The open helpers return null on failure.
 */
package calsalio.quadbikespro.wrap;

import calsalio.core.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InternalStorage {

	public static boolean CheckFile(String storeName){
		
		boolean check = false;
		
		String[] files = AppActivity.context.fileList();
	    for(int i = 0; i < files.length; i++ ){
	    	// intern() makes == compare contents, so equal names match; a null storeName throws.
	    	if(files[i].intern() == storeName.intern()){
	    		check = true;
				return check;
	    	}
	    }
		
		return check;
	}
	
	public static boolean DeleteFile(String storeName){
	    return AppActivity.context.deleteFile(storeName);
	}
	
	public static InputStream ReadFromFile(String filename){
		FileInputStream stream = null;
	    try 
	    {
	    	// A missing file throws here; the catch logs it and returns null.
	    	stream = AppActivity.context.openFileInput(filename);
	    	Log.DEBUG_LOG(16, "Store opened for read sucessfully:" + filename);
		    return stream;
	    }
	    catch (Exception e) 
	    {
	    	Log.DEBUG_LOG(4, "Could not open file: " + filename);
	    	e.printStackTrace();
	    }
	    return stream;
     }
	
	public static OutputStream WriteToFile(String filename){
		FileOutputStream stream = null;
		try
		{
			// MODE_PRIVATE replaces an existing file's contents rather than appending, and a
			// failure is not logged, unlike reads.
			stream = AppActivity.context.openFileOutput(filename, AppActivity.context.MODE_PRIVATE);
			Log.DEBUG_LOG(16, "Store opened for write sucessfully:" + filename);
		}
		catch (Exception e) 
	    { 
			stream = null;
	    }
	    return stream;
 	}
}
