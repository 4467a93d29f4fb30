package mobi.ixtevan.persistance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stores one Serializable with Java object serialization.
 */
public class PersisterSerializable implements Persister
{
	@Override
	public boolean write(File file, Object serializable) 
	{
		// Throws ClassCastException before the try block if the value is not Serializable.
		return write(file, (java.io.Serializable)serializable);
	}

	
	public static PersisterSerializable get() 
	{
		return new PersisterSerializable();
	}
	
	
	public boolean write(File file, java.io.Serializable serializable) 
	{
		boolean result = false;

		// Opening the stream truncates the file, so a failed write leaves it empty or partial; the
		// streams are closed whatever happens.
		try (FileOutputStream fileOutputStream = new FileOutputStream(file);
				ObjectOutputStream output = new ObjectOutputStream(fileOutputStream))
		{
			output.writeObject(serializable);
			output.flush();

			fileOutputStream.flush();

			output.close();			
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
	public java.io.Serializable read(File file) 
	{
		java.io.Serializable result = null;
		
		try (FileInputStream inputStream = new FileInputStream(file);
				ObjectInputStream input = new ObjectInputStream(inputStream))
		{
			result = (java.io.Serializable) input.readObject();
			input.close();
			inputStream.close();
		} 
		catch (Exception e) 
		{
			// A missing, unreadable or wrongly typed file gives null; the streams are closed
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
