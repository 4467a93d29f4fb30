/*
 * Contract for saving one object to a file and reading it back.
 */
package mobi.ixtevan.persistance;

import java.io.File;

public interface Persister
{
	public boolean write(File file, Object serializable);
	public Object read(File file);
}
