/*
 * Wraps one file in internal storage as a data stream for either reading or writing. The two
 * factories open the file through InternalStorage and return null when it cannot be opened, so
 * callers must check for null. A read store holds only an input stream and a write store only an
 * output stream; close closes whichever exists.
 */
package calsalio.quadbikespro.wrap;

import calsalio.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BGStore 
{
    private String storeName;
    private DataInputStream in;
    private DataOutputStream out;
    
    /**
     * Private, so instances come only from the two factories, each passing one non-null stream.
     */
    private BGStore(InputStream is, OutputStream os, String sName) 
    {
        storeName = sName;
        if(is != null){
            in = new DataInputStream(is);
        }
        if(os != null){
            out = new DataOutputStream(os);
        }
    }
    
    public static boolean checkStoreExists(String storeName) 
    {
        return InternalStorage.CheckFile(storeName);
    }
    
    public static void delete(String storeName)
        {
        InternalStorage.DeleteFile(storeName);
        }
        
    public static BGStore openStoreToRead(String storeName) 
    {
        BGStore bStore = null;
        InputStream is = InternalStorage.ReadFromFile(storeName);
        // ReadFromFile gives null for a missing or unreadable file, so the result is null too.
        if(is != null){
            bStore = new BGStore(is, null, storeName);
        }
        return bStore;    
    }
    
    public static BGStore openStoreToWrite(String storeName) 
    {
        BGStore bStore = null;
        OutputStream os = InternalStorage.WriteToFile(storeName);            
        if(os != null)
        {
            bStore = new BGStore(null, os, storeName);
        }
        return bStore;
    }

    public void close() 
    {
        try
        {
            // Each stream is nulled after closing, so a second close call does nothing.
            if(in != null)
            {
                in.close();
                in = null;
            }
            if(out !=null)
            {
                out.close();
                out = null;
            }
        }
        catch(IOException ex)
        {
            Log.DEBUG_LOG(4, "Failed to close store + name: " + storeName);
            ex.printStackTrace();
        }
    }

    /**
     * Null for a store opened to write.
     */
    public DataInputStream getInStream()
    {
        return in;
    }
    
    /**
     * Null for a store opened to read.
     */
    public DataOutputStream getOutStream()
    {
        return out;
    }
}
