/*
 * Reads a text file through FileManager, splits it into lines, and parses each "name=value" line
 * as a float, logging each pair. The whole file is first buffered one byte per char, then split on
 * line endings, and then each line is scanned for its first '='.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.quadbikespro.wrap.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class GameParamsFile
{
	GameParamsFile()
	{

	}

	/**
	 * A value that Float.parseFloat rejects throws NumberFormatException out of this method, since
	 * nothing here catches it.
	 */
	public void LoadFrom(String filePath)
	{
		loadFile(filePath);

        Log.DEBUG_LOG(16,"ParamsFile loadFile OK...");
	}

        protected void loadFile(String filePath)
        {
           StringBuffer fileContent = new StringBuffer();
           InputStream stream = FileManager.OpenFile(filePath);

           try
           {
               // Each byte is widened to one char, so multi-byte UTF-8 sequences are not decoded.
               // A read error stops reading and keeps the bytes read so far.
               int currentByte = stream.read();

               while ( currentByte != -1)
               {
                      fileContent.append((char) currentByte);
                      currentByte = stream.read();
                }
           } catch (IOException e)
           {
                e.printStackTrace();
           }
           try
           {
                stream.close();
           } catch (IOException e)
           {
                      e.printStackTrace();
           }

            Vector fileLines = new Vector();
            StringBuffer lineBuilder = new StringBuffer();
            int contentLength = fileContent.length();

            // Each '\r' or '\n' ends a line, a "\r\n" pair ends only one line, and back-to-back
            // endings add empty lines. For example, "a=1\r\n\nb=2" gives "a=1", "" and "b=2", with
            // the last line added after the loop.
            for(int i=0;i<contentLength;++i)
            {
                char c = fileContent.charAt(i);

                if(c != '\r' && c != '\n')
                {
                    lineBuilder.append(c);
                    continue;
                }

                String lineOfFile = lineBuilder.toString();
                fileLines.addElement(lineOfFile);
                // StringBuffer.delete clamps the end index to the buffer length, so passing the
                // whole content length empties the builder.
                lineBuilder.delete(0,fileContent.length());
                // skip the '\n' of a "\r\n" line ending
                if(c == '\r' && i + 1 < contentLength && fileContent.charAt(i + 1) == '\n')
                {
                    i++;
                }
            }

            if(lineBuilder.length() > 0)
            {
                String lineOfFile = lineBuilder.toString();
                fileLines.addElement(lineOfFile);
                lineBuilder.delete(0,fileContent.length());
            }

            for(int i=0;i<fileLines.size();++i)
            {
                String currentLine = (String)fileLines.elementAt(i);
                int currentLineLength=currentLine.length();
                int paramValueIndex = 0;
                boolean bEqualSignFound = false;
                String paramName = null;
                lineBuilder.delete(0,lineBuilder.length());

                for(int j=0;j<currentLineLength;++j)
                {
                    char c = currentLine.charAt(j);

                    // Only the first '=' splits a line. Lines without one are skipped, and the
                    // builder is cleared at the start of each line.
                    if(c != '=')
                    {
                        lineBuilder.append(c);
                        continue;
                    }

                    paramName = lineBuilder.toString();
                    // The value starts right after the '='; "speed=2.5" gives the name "speed" and
                    // the text "2.5". A line "a=b=c" gives the value text "b=c", which
                    // Float.parseFloat rejects.
                    paramValueIndex = j + 1;
                    lineBuilder.delete(0,lineBuilder.length());
                    bEqualSignFound = true;
                    break;
                }

                if(bEqualSignFound)
                {
                    for(int j=paramValueIndex;j<currentLineLength;++j)
                    {
                        lineBuilder.append(currentLine.charAt(j));
                    }
                    String paramValueString = lineBuilder.toString();
                    // Float.parseFloat ignores surrounding whitespace, so "x= 1.0 " parses, while
                    // the name keeps any spaces. An empty value after '=' throws
                    // NumberFormatException.
                    float paramValue = Float.parseFloat(paramValueString);

                    lineBuilder.delete(0,lineBuilder.length());

                    Log.DEBUG_LOG(16, paramName + " = " + paramValue);
                }
            }
    }
}
