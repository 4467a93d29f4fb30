package mobi.ixtevan.persistance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores a single String using Java object serialization, not plain text, so the file is only
 * readable through this class.
 */
public class PersisterString implements Persister
{
	@Override
	public boolean write(File file, Object serializable) 
	{
		// A non-String value throws ClassCastException here, outside the try block.
		return write(file, (String)serializable);
	}

	
	public static PersisterString get() 
	{
		return new PersisterString();
	}
	
	
	public boolean write(File file, String string) 
	{
		boolean result = false;

		// Opening the stream truncates the file, so a failed write leaves it empty or partial; the
		// streams are closed whatever happens.
		try (FileOutputStream fileOutputStream = new FileOutputStream(file);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream))
		{
			objectOutputStream.writeObject(string);
			objectOutputStream.flush();

			fileOutputStream.flush();

			objectOutputStream.close();			
			fileOutputStream.close();
			
			result = true;
		} 
		catch (Exception e) 
		{
			// Any failure, including an Error, is printed and turns into a false result instead of
			// being thrown.
			e.printStackTrace();
		} 
		catch (Error e) 
		{
			e.printStackTrace();
		}

		return result;
	}

	
	@Override
	public String read(File file) 
	{
		String result = null;
		
		try (FileInputStream fileInputStream = new FileInputStream(file);
				ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream))
		{
			result = (String) objectInputStream.readObject();
			objectInputStream.close();
			fileInputStream.close();
		} 
		catch (Exception e) 
		{
			// A missing file or a stored non-String object gives null; the streams are closed
			// either way.
			e.printStackTrace();
		} 
		catch (Error e) 
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
}
