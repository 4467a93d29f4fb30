/*
 * Reads a whole file into a string and writes a string to a file, both through the platform
 * default charset.
 */
package mobi.ixtevan.moneta.helpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileIO 
{
	public static String readFile(String filename) throws IOException 
	{
	    File file = new File(filename);
	    // A missing file gives the four-letter text "null" rather than a null reference, so
	    // callers must compare against that text.
	    if(!file.exists()) return "null";
	    BufferedReader reader = new BufferedReader(new FileReader(file));
	    try {
	        // The whole text is returned, line breaks and all.
	        StringBuilder text = new StringBuilder();
	        char[] buffer = new char[1024];
	        int count;
	        while ((count = reader.read(buffer)) != -1)
	            text.append(buffer, 0, count);
	        return text.toString();
	    } finally {
	        reader.close();
	    }
	    
	}
	
	public static void writeFile(String message, String filename) throws IOException 
	{
	    String str = message;
	    File file = new File(filename);
	    // createNewFile does nothing if the file exists, but the stream below still truncates it,
	    // so the message replaces any old content.
	    file.createNewFile();
	    FileOutputStream fos = new FileOutputStream(file);
	    OutputStreamWriter osw = new OutputStreamWriter(fos); 
	    try {
	        osw.write(str);
	    } finally {
	        osw.close();
	        fos.close();
	    }
	}
	

}
